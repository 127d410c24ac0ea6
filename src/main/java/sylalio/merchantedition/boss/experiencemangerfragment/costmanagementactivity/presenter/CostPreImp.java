/*
 * Presenter for cost management. Each request method forwards its arguments to a CostModelImp with
 * this object as the CostCallback. Each callback hands the model's result to the matching CostView
 * method: godata goes to receivedata, goLineChar to lineChar, and addSucess and addFail to
 * costAddSucess and costAddFail.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.costmanagementactivity.presenter;

import sylalio.merchantedition.boss.bean.CostName;
import sylalio.merchantedition.boss.experiencemangerfragment.costmanagementactivity.model.CostCallback;
import sylalio.merchantedition.boss.experiencemangerfragment.costmanagementactivity.model.CostMode;
import sylalio.merchantedition.boss.experiencemangerfragment.costmanagementactivity.model.CostModelImp;
import sylalio.merchantedition.boss.experiencemangerfragment.costmanagementactivity.view.CostView;

import java.util.List;

/**
 * 成本管理的Presenter层
 * */
public class CostPreImp implements CostPre,CostCallback {
    private CostMode costMode;
    private CostView costView;
    /**
     * The model is created here with no arguments. costView must be set, since every callback uses
     * it.
     */
    public CostPreImp(CostView costView) {
        this.costView = costView;
        costMode = new CostModelImp();
    }
    @Override
    public void send() {//请求
        costMode.getdata(this);
    }
    @Override
    public void sendAdd(String name,String propotion) {//请求添加方法
        costMode.getAdddata(name,propotion,this);
    }
    @Override
    public void sendEdit(String id,String name,String propotion) {
        costMode.getEditdata(id,name,propotion,this);
    }

    @Override
    public void sendLineChar() {//请求柱状图
        costMode.getLineCharData(this);
    }
    //请求删除选项
    @Override
    public void deleteItem(String id) {
        costMode.getDelete(id,this);
    }

    @Override
    public void godata(List<CostName> costName) {
        costView.receivedata(costName);
    }
    /**
     * The chart data stays a raw String here; any parsing is left to the view's lineChar.
     */
    @Override
    public void goLineChar(String data) {
        costView.lineChar(data);
    }
    //添加成功
    @Override
    public void addSucess(String data) {
        costView.costAddSucess(data);
    }
    //添加失败
    @Override
    public void addFail(String data) {
        costView.costAddFail(data);
    }
}
