/*
 * View callbacks for the home data, the line chart and their failures.
 */
package sylalio.merchantedition.boss.experiencehomefragment.view;

public interface ExperienceHomeFragmentView {
    void  gethomeSuccess(String string);
    void  lineCharSuccess(String string);
    void  getFail(String string);
    void  gethomeFail(String string);
}
