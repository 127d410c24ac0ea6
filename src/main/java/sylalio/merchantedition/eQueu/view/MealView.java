/*
 * Callbacks for a meal-number screen: order lists for the main and left lists, plus call, success
 * and error notices.
 */
package sylalio.merchantedition.eQueu.view;

import sylalio.merchantedition.eQueu.entity.MealNumberInfo;

import java.util.List;

public interface MealView {
    public void returnMealListData(List<MealNumberInfo.OrdersBean> ordersBeanList);
    public void returnLeftListData(List<MealNumberInfo.OrdersBean> ordersBeanList);
    public void sucess();
    public void returnCallMsg();
    public void error();
}
