/*
 * Contract for installing the experience screen's page adapter on a CustomViewPager, given a
 * fragment manager and a listener.
 */
package sylalio.merchantedition.boss.experienceactivity.model;

import sylalio.merchantedition.boss.experienceactivity.CustomViewPager;

import android.support.v4.app.FragmentManager;

public interface ExperienceActivityModel {

    void getdata(FragmentManager fm, CustomViewPager viewPager, ExperienceCallbackListener experienceCallbackListener);
}
