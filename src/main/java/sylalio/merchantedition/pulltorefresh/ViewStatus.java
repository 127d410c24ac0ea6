/*
 * Integer codes 0 to 3 for the layout a view shows: content, loading, empty or error. Its
 * annotation is retained only in source.
 */
package sylalio.merchantedition.pulltorefresh;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewStatus {

    public static final int CONTENT_STATUS = 0;//内容
    public static final int LOADING_STATUS = 1;//加载中
    public static final int EMPTY_STATUS = 2;//空布局
    public static final int ERROR_STATUS = 3;//错误

    @Retention(RetentionPolicy.SOURCE)
    public @interface VIEW_STATUS {
    }

}
