/*
 * Receives a message, one MealNumberInfo result, or a call-completed signal.
 */
package sylalio.merchantedition.eQueu.model;

import sylalio.merchantedition.eQueu.entity.MealNumberInfo;

public interface MealModelCallback {
    void returnMsg(String msg);
    void returnMealListData(MealNumberInfo meal);
    void returnCallMsg();
}
