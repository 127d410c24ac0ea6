/*
 * Presenter for the experience home fragment that starts the model's two loads and relays their
 * results to the view. It passes itself as the EHFCallbackListener, so each model callback arrives
 * here. Each result is forwarded with its string unchanged to the view method of matching meaning.
 */
package sylalio.merchantedition.boss.experiencehomefragment.presenter;

import sylalio.merchantedition.boss.experiencehomefragment.model.EHFCallbackListener;
import sylalio.merchantedition.boss.experiencehomefragment.model.ExperienceHomeFragmentModel;
import sylalio.merchantedition.boss.experiencehomefragment.model.ExperienceHomeFragmentModelImp;
import sylalio.merchantedition.boss.experiencehomefragment.view.ExperienceHomeFragmentView;

public class ExperienceHomeFragmentPresenterImp  implements ExperienceHomeFragmentPresenter,EHFCallbackListener{
    private ExperienceHomeFragmentView experienceHomeFragmentView;
    private ExperienceHomeFragmentModel experienceHomeFragmentModel=new ExperienceHomeFragmentModelImp();

    public ExperienceHomeFragmentPresenterImp(ExperienceHomeFragmentView experienceHomeFragmentView) {
        this.experienceHomeFragmentView = experienceHomeFragmentView;
    }

    @Override
    public void send() {
        experienceHomeFragmentModel.getdata(this);
    }

    @Override
    public void sendLineChar() {
        experienceHomeFragmentModel.getLineCharData(this);
    }

    @Override
    public void lineCharSuccess(String string) {
        experienceHomeFragmentView.lineCharSuccess(string);
    }

    /**
     * fail goes to getFail and homefail goes to gethomeFail, so the view tells the two failure
     * sources apart only by which method is called.
     */
    @Override
    public void fail(String string) {
        experienceHomeFragmentView.getFail(string);
    }

    @Override
    public void homesuccess(String string) {
        experienceHomeFragmentView.gethomeSuccess(string);
    }

    @Override
    public void homefail(String string) {
        experienceHomeFragmentView.gethomeFail(string);
    }
}
