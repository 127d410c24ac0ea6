/*
 * Integer codes for the two refresh kinds, 10 and 11. The annotation is kept only in source.
 */
package sylalio.merchantedition.pulltorefresh;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class State {

    public static final int REFRESH = 10;

    public static final int LOADMORE = 11;

    @Retention(RetentionPolicy.SOURCE)
    public @interface REFRESH_STATE {
    }

}
