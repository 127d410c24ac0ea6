package sylalio.merchantedition.boss.experiencereportsfragment.epayreportacitivty.model;

import sylalio.merchantedition.boss.bean.EPayBean;
import sylalio.merchantedition.ePos.entity.TableInfo;

import java.util.List;

/**
 * Results of the e-pay report requests; error() carries no detail.
 */
public interface ErCallbackListener {

    void returnEpayData(EPayBean epayBean);

    void returnCategoryData(List<TableInfo> floors);

    /**
     * Called when the report response cannot be parsed or its request failed.
     */
    void error();
}
