/*
 * Shows the load-more state in an inflated footer. normal, begin and finishing show the pull-up
 * prompt with the spinner hidden, progress switches between the pull-up and release prompts, and
 * loading shows the spinner with the loading text.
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
 * Default footer of PullToRefreshLayout: a line of text and a spinner while loading.
 */
public class LoadMoreView extends FrameLayout implements FooterView {
    private final TextView text;
    private final ProgressBar progressBar;

    public LoadMoreView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pull_refresh_footer, this, true);
        text = (TextView) findViewById(R.id.tv_load);
        progressBar = (ProgressBar) findViewById(R.id.pb_load);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void normal() {
        progressBar.setVisibility(GONE);
        text.setText(R.string.load_pull_up);
    }

    @Override
    public void begin() {
        normal();
    }

    @Override
    public void progress(float progress, float bottomHeight) {
        // Reaching the footer height already counts as released: 80 of 80 shows the release
        // prompt, and 79 of 80 shows the pull-up prompt.
        text.setText(progress >= bottomHeight ? R.string.load_release : R.string.load_pull_up);
    }

    @Override
    public void loading() {
        progressBar.setVisibility(VISIBLE);
        text.setText(R.string.load_loading);
    }

    @Override
    public void finishing(float progress, float bottomHeight) {
        // Unlike the header, the footer shows no finish text and goes straight back to its idle
        // look.
        normal();
    }
}
