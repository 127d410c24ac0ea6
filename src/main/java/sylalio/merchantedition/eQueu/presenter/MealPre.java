/*
 * Meal-number actions: load the list, call an order, pass one, load history.
 */
package sylalio.merchantedition.eQueu.presenter;

public interface MealPre {
    void getListData();

    void orderCall(String s1, String s2);

    void requestPass(String s3);

    void getHistoryData();

}
