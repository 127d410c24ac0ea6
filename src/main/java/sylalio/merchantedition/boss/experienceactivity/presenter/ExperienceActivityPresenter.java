/*
 * Contract a view uses to have the presenter set up the pager's fragment pages.
 */
package sylalio.merchantedition.boss.experienceactivity.presenter;

import sylalio.merchantedition.boss.experienceactivity.CustomViewPager;

import android.support.v4.app.FragmentManager;

public interface ExperienceActivityPresenter {

    void  sendFragment(FragmentManager fm, CustomViewPager viewPager);
}
