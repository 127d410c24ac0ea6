/*
 * Requests for the home data and for the line chart data.
 */
package sylalio.merchantedition.boss.experiencehomefragment.presenter;

public interface ExperienceHomeFragmentPresenter {
  void  send();

  void  sendLineChar();
}
