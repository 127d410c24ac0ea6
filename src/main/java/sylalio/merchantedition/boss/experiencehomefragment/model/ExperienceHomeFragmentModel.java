/*
 * Contract for loading home data and line chart data, reporting through EHFCallbackListener.
 */
package sylalio.merchantedition.boss.experiencehomefragment.model;

public interface ExperienceHomeFragmentModel {
    void  getdata(EHFCallbackListener eHFCallbackListener);

    void  getLineCharData(EHFCallbackListener eHFCallbackListener);
}
