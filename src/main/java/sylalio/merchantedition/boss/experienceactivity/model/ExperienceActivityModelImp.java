/*
 * Builds the experience screen's pages and attaches them to the supplied pager through an
 * ExperienceActivityAdapter backed by the given FragmentManager. The pages are, in order,
 * ExperienceHomeFragment, ExperienceReportFragment, ExperienceManagementFragment and
 * ExperienceSetingFragment, so their pager positions are 0 to 3.
 */
package sylalio.merchantedition.boss.experienceactivity.model;

import sylalio.merchantedition.boss.adapter.ExperienceActivityAdapter;
import sylalio.merchantedition.boss.experienceactivity.CustomViewPager;
import sylalio.merchantedition.boss.fragment.ExperienceHomeFragment;
import sylalio.merchantedition.boss.fragment.ExperienceManagementFragment;
import sylalio.merchantedition.boss.fragment.ExperienceReportFragment;
import sylalio.merchantedition.boss.fragment.ExperienceSetingFragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ExperienceActivityModelImp  implements ExperienceActivityModel{
    private List<Fragment> list;

    @Override
    public void getdata(FragmentManager fm, CustomViewPager viewPager, final ExperienceCallbackListener experienceCallbackListener) {

        initAdapter(fm,viewPager);
    }

    /**
     * Each call creates new fragment instances and replaces the list, so the pager gets a new
     * adapter instead of reusing earlier pages.
     */
    private void initAdapter(FragmentManager fm, ViewPager viewPager) {
        list=new ArrayList<>();
        list.add(new ExperienceHomeFragment());
        list.add(new ExperienceReportFragment());
        list.add(new ExperienceManagementFragment());
        list.add(new ExperienceSetingFragment());
        ExperienceActivityAdapter experienceActivityAdapter=new ExperienceActivityAdapter(fm,list);
        viewPager.setAdapter(experienceActivityAdapter);
    }
}
