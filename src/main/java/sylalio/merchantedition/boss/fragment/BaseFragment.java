package sylalio.merchantedition.boss.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the boss fragments: inflates getLayoutId() and hands the view to initView().
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    protected abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    /** An amount as the server sends it; an empty or missing one counts as 0. */
    protected float parseMoney(String money) {
        return TextUtils.isEmpty(money) ? 0f : Float.parseFloat(money);
    }
}
