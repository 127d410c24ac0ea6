/*
 * Shows the management menu of the experience edition as a list of entries. Each entry opens its
 * own management screen: goods, stores, staff, cost and bills. initView binds the entries and sets
 * the title. It also sends the clicks of all the entries and of the back button to one onClick.
 * onClick picks a target by view id.
 */
package sylalio.merchantedition.boss.fragment;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.MyCustom.MyStyleTextView;
import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.activity.BillManagementActivity;
import sylalio.merchantedition.boss.activity.CommoditManagementActivity;
import sylalio.merchantedition.boss.activity.CostManagementActivity;
import sylalio.merchantedition.boss.activity.StaffManagementActivity;
import sylalio.merchantedition.boss.activity.StationManagementActivity;
import sylalio.merchantedition.start.StartActivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * 体验版，管理，main
 */

public class ExperienceManagementFragment extends BaseFragment  implements View.OnClickListener{


    /**
     * Bound in initView; every one of them except title is registered with this fragment as its
     * click listener.
     */
    MyImageViewOne ivGoBack;
    TextView title;
    MyStyleTextView mtvExperiencemanagementfragmentCommodityManagement;
    MyStyleTextView mtvExperiencemanagementfragmentSameManagement;
    MyStyleTextView mtvExperiencemanagementfragmentStaffManagement;
    MyStyleTextView mtvExperiencemanagementfragmentCostingManagement;
    MyStyleTextView tv_order;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_experience_management;
    }

    /**
     * Each clickable view must be registered here, otherwise onClick never sees its id.
     */
    @Override
    protected void initView(View view) {
        ivGoBack = (MyImageViewOne) view.findViewById(R.id.iv_goBack);
        ivGoBack.setOnClickListener(this);
        title = (TextView) view.findViewById(R.id.title);
        mtvExperiencemanagementfragmentCommodityManagement = (MyStyleTextView) view.findViewById(R.id.mtv_experiencemanagementfragment_commodity_management);
        mtvExperiencemanagementfragmentSameManagement = (MyStyleTextView) view.findViewById(R.id.mtv_experiencemanagementfragment_same_management);
        mtvExperiencemanagementfragmentStaffManagement = (MyStyleTextView) view.findViewById(R.id.mtv_experiencemanagementfragment_staff_management);
        mtvExperiencemanagementfragmentCostingManagement = (MyStyleTextView) view.findViewById(R.id.mtv_experiencemanagementfragment_costing_management);
        tv_order = (MyStyleTextView) view.findViewById(R.id.tv_order);
        mtvExperiencemanagementfragmentCommodityManagement.setOnClickListener(this);
        mtvExperiencemanagementfragmentSameManagement.setOnClickListener(this);
        mtvExperiencemanagementfragmentStaffManagement.setOnClickListener(this);
        mtvExperiencemanagementfragmentCostingManagement.setOnClickListener(this);
        tv_order.setOnClickListener(this);

        title.setText(R.string.management);
    }

    @Override
    public void onClick(View v) {
        // Shared by every menu case; the back case uses its own intent because it also finishes
        // the activity.
        Intent intent;
        // Ids not listed below fall through with no action.
        switch (v.getId()){
            case R.id.iv_goBack:
                // Opens the start screen and finishes the host activity, so pressing back does not
                // return to this menu.
                Intent intentback = new Intent(getActivity(), StartActivity.class);
                startActivity(intentback);
                getActivity().finish();
                break;
            case R.id.mtv_experiencemanagementfragment_commodity_management:
                //商品管理
                intent = new Intent(getActivity(), CommoditManagementActivity.class);
                startActivity(intent);
                break;
            case R.id.mtv_experiencemanagementfragment_same_management:
                //门店管理
                intent = new Intent(getActivity(), StationManagementActivity.class);
                startActivity(intent);
                break;
            case R.id.mtv_experiencemanagementfragment_staff_management:
                //员工管理
                intent = new Intent(getActivity(), StaffManagementActivity.class);
                startActivity(intent);
                break;
            case R.id.mtv_experiencemanagementfragment_costing_management:
                //成本管理
                intent = new Intent(getActivity(), CostManagementActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_order://单据管理
                intent = new Intent(getActivity(), BillManagementActivity.class);
                startActivity(intent);
                break;
        }
    }


}
