/*
 * Carries a menu-editing request's outcome to the view as success or failure text.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.menueditingactivity.view;

public interface MenuView {
    void requestSuccess(String string);
    void requestFail(String string);
}
