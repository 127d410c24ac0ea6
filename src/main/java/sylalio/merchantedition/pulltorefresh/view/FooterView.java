/*
 * Footer widget contract: supplies its View and reacts to load-more stages, given progress and
 * bottom height.
 */
package sylalio.merchantedition.pulltorefresh.view;

import android.view.View;

public interface FooterView {

    View getView();

    void normal();

    void begin();

    void progress(float progress, float bottomHeight);

    void loading();

    void finishing(float progress, float bottomHeight);
}
