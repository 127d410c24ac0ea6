/*
 * Presenter between a QueueView and QueueModellmp: each request goes to the model with this
 * presenter as the callback, and most results pass straight to the view. Floor results are the
 * exception: names are picked by Text.language, and the isFirst flag from the last
 * getFloorData(boolean) call decides whether the view gets just a default floor or the whole list
 * for a dialog. The view then also gets the full floor list with an "All" entry added at the
 * front.
 */
package sylalio.merchantedition.eQueu.presenter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eQueu.entity.FloorInfo;
import sylalio.merchantedition.eQueu.entity.QueueInfo;
import sylalio.merchantedition.eQueu.model.QueueModelCallBack;
import sylalio.merchantedition.eQueu.model.QueueModellmp;
import sylalio.merchantedition.eQueu.view.QueueView;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class QueuePrelmp implements QueuePre, QueueModelCallBack {
    private QueueView queueView;
    private QueueModellmp queueModellmp;
    /**
     * Set only by getFloorData(boolean); getFloorData(String) leaves it at whatever the last
     * boolean call set.
     */
    private boolean isFirst;
    private Context context;


    public QueuePrelmp(QueueView queueView, Context context) {
        this.queueView = queueView;
        this.context = context;
        queueModellmp = new QueueModellmp(context);
    }

    @Override
    public void getFloorData(boolean b) {
        isFirst = b;
        queueModellmp.getFloorData(this);
    }

    @Override
    public void getAllQueueData() {
        queueModellmp.getAllQueueData(this);
    }

    @Override
    public void setSortQueueData(String s) {
        queueModellmp.setSortQueueData(s,this);
    }

    @Override
    public void getFloorData(String name) {
        queueModellmp.getFloorData(name,this);
    }

    @Override
    public void setQueueStates(String s, String s1) {
        queueModellmp.setQueueStates(s,s1,this);
    }

    @Override
    public void getHistoryData() {
        queueModellmp.getHistoryData(this);
    }

    @Override
    public void getPerson() {
        queueModellmp.getPerson(this);
    }

    @Override
    public void queueCall(String s, String s1, String s2) {
        queueModellmp.queueCall(s,s1,s2,this);
    }

    @Override
    public void returnFloorData(final List<FloorInfo> floorInfoList) {
        List<String> floorList = new ArrayList<>();
        for (FloorInfo floorInfo : floorInfoList) {
            // "zh" uses name, "en" uses enname, and any other language, such as "fr" or "de",
            // falls back to frname.
            if (Text.language.equals("zh")) {
                floorList.add(floorInfo.getName());
            } else if (Text.language.equals("en")){
                floorList.add(floorInfo.getEnname());
            }else  floorList.add(floorInfo.getFrname());
        }
        if (isFirst) {
            // On a first load only the first floor becomes the default, and nothing is sent when
            // there are no floors.
            if (floorList.size() > 0)
                queueView.returnDefaultFloor(floorList.get(0));
        } else {
            queueView.returnDialogFloorData(floorList);
        }

        // Synthetic "All" entry, marked selected, for the current company, with the same localized
        // text in all three name fields.
        FloorInfo floorInfo = new FloorInfo();
        floorInfo.setSelect(true);
        floorInfo.setCompany_id(Text.equeue_company_id);
        floorInfo.setName(context.getResources().getString(R.string.AllText));
        floorInfo.setEnname(context.getResources().getString(R.string.AllText));
        floorInfo.setFrname(context.getResources().getString(R.string.AllText));
        // Inserting at index 0 changes the list the model passed in; the name list built above
        // does not include this entry.
        floorInfoList.add(0, floorInfo);
        queueView.returnFloorData(floorInfoList);
    }

    @Override
    public void returnQueueData(List<QueueInfo> queueInfos) {
            queueView.returnQueueData(queueInfos);
    }

    @Override
    public void returnMsg(String msg) {
        // As in the meal presenter, only "1" counts as success.
        if(msg.equals("1"))
            queueView.sucess();
        else queueView.error();
    }

    @Override
    public void returnPersonNumber(List<String> personNumbers) {
            queueView.returnPersonNumber(personNumbers);
    }

    /**
     * Single-item form, passed through unchanged.
     */
    @Override
    public void returnQueueData(QueueInfo queueInfo) {
        queueView.returnQueueData(queueInfo);
    }


    @Override
    public void sendPushMessage() {
        queueModellmp.sendPushMessage(this);
    }

    /**
     * Unauthorized replies from the model are only forwarded; clearing login state is left to the
     * view.
     */
    @Override
    public void unauthorized() {
        queueView.unauthorized();
    }
}
