/*
 * Header widget contract: supplies its View and reacts to refresh stages, given progress and
 * header height.
 */
package sylalio.merchantedition.pulltorefresh.view;

import android.view.View;

public interface HeadView {

    View getView();

    void normal();

    void begin();

    void progress(float progress, float headHeight);

    void loading();

    void finishing(float progress, float headHeight);
}
