/*
 * Presenter for the experience screen that forwards the view's FragmentManager and pager to
 * ExperienceActivityModelImp, which installs the pages. It also acts as the model's
 * ExperienceCallbackListener by passing itself to getdata. A fragment callback becomes a bare
 * fragment() call on the view, and the fragment itself is dropped.
 */
package sylalio.merchantedition.boss.experienceactivity.presenter;

import sylalio.merchantedition.boss.experienceactivity.CustomViewPager;
import sylalio.merchantedition.boss.experienceactivity.model.ExperienceActivityModel;
import sylalio.merchantedition.boss.experienceactivity.model.ExperienceActivityModelImp;
import sylalio.merchantedition.boss.experienceactivity.model.ExperienceCallbackListener;
import sylalio.merchantedition.boss.experienceactivity.view.ExperienceActivityView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class ExperienceActivityPresenterImp  implements ExperienceActivityPresenter, ExperienceCallbackListener{
    private ExperienceActivityView experienceActivityView;
    /**
     * The model is created when the presenter is built, so each presenter owns its own page list.
     */
    private ExperienceActivityModel experienceActivityModel = new ExperienceActivityModelImp();

    public ExperienceActivityPresenterImp(ExperienceActivityView experienceActivityView) {
        this.experienceActivityView = experienceActivityView;
    }

    @Override
    public void sendFragment(FragmentManager fm, CustomViewPager viewPager) {

        experienceActivityModel.getdata(fm,viewPager,this);
    }

    @Override
    public void fragment(Fragment fragment) {
        experienceActivityView.fragment();
    }
}
