/*
 * Presenter that creates its own ErModellmp and passes itself as the ErCallbackListener. A view
 * call to getData or getCategory goes to the model, and the parsed result or failure comes back
 * through returnEpayData, returnCategoryData or error to the ErView given at construction. It
 * keeps no state besides these two references and does not transform the data.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.epayreportacitivty.presenter;

import sylalio.merchantedition.boss.bean.EPayBean;
import sylalio.merchantedition.boss.experiencereportsfragment.epayreportacitivty.model.ErCallbackListener;
import sylalio.merchantedition.boss.experiencereportsfragment.epayreportacitivty.model.ErModel;
import sylalio.merchantedition.boss.experiencereportsfragment.epayreportacitivty.model.ErModellmp;
import sylalio.merchantedition.boss.experiencereportsfragment.epayreportacitivty.view.ErView;
import sylalio.merchantedition.ePos.entity.TableInfo;

import java.util.List;

public class ErPrelmp implements ErPre, ErCallbackListener {


    private ErView erView;
    private ErModel erModel;

    public ErPrelmp(ErView erView) {
        this.erView = erView;
        erModel = new ErModellmp();
    }

    @Override
    public void getData(String startTime, String endTime, String table_id) {
        // table_id may be null; the model then sends no table filter.
        erModel.getData(startTime, endTime, table_id, this);
    }

    @Override
    public void getCategory() {
        erModel.getCategory(this);
    }

    @Override
    public void returnEpayData(EPayBean epayBean) {
        erView.returnEpayData(epayBean);
    }

    @Override
    public void returnCategoryData(List<TableInfo> floors) {
        erView.returnCategoryData(floors);
    }

    @Override
    public void error() {
        erView.error();
    }
}
