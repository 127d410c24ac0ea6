/*
 * Declares meal-number operations that report results through the supplied MealModelCallback,
 * since every method returns void; each takes a token.
 */
package sylalio.merchantedition.eQueu.model;

public interface MealModel {
    void getListData(String token, MealModelCallback mealModelCallback);
    void getHistoryData(String token, MealModelCallback mealModelCallback);
    void orderCall(String token, String callTimes, String voice,MealModelCallback mealModelCallback);
    void requestPass(String token, String id,  MealModelCallback mealModelCallback);
}
