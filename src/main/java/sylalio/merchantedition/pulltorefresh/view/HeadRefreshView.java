/*
 * Shows the refresh state in an inflated header. normal and begin show the pull-down prompt with
 * the spinner hidden, progress switches between the pull-down and release prompts, loading shows
 * the spinner, and finishing hides it and shows the finish text. The methods only set the text and
 * the spinner's visibility; which one runs when is decided by the caller of the HeadView
 * interface.
 */
package sylalio.merchantedition.pulltorefresh.view;

import sylalio.merchantedition.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Default header of PullToRefreshLayout: a line of text and a spinner while refreshing.
 */
public class HeadRefreshView extends FrameLayout implements HeadView {
    private final TextView text;
    private final ProgressBar progressBar;

    public HeadRefreshView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pull_refresh_head, this, true);
        text = (TextView) findViewById(R.id.tv_refresh);
        progressBar = (ProgressBar) findViewById(R.id.pb_refresh);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void normal() {
        progressBar.setVisibility(GONE);
        text.setText(R.string.refresh_pull_down);
    }

    @Override
    public void begin() {
        normal();
    }

    @Override
    public void progress(float progress, float headHeight) {
        // Reaching the header height already counts as released: with headHeight 120, progress 119
        // shows the pull-down prompt and 120 shows the release prompt.
        text.setText(progress >= headHeight ? R.string.refresh_release : R.string.refresh_pull_down);
    }

    @Override
    public void loading() {
        progressBar.setVisibility(VISIBLE);
        text.setText(R.string.refresh_loading);
    }

    @Override
    public void finishing(float progress, float headHeight) {
        progressBar.setVisibility(GONE);
        text.setText(R.string.refresh_finish);
    }
}
