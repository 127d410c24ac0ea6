/*
 * View callbacks for an e-pay report screen: payment data as an EPayBean, a TableInfo category
 * list, or a bare error signal.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.epayreportacitivty.view;

import sylalio.merchantedition.boss.bean.EPayBean;
import sylalio.merchantedition.ePos.entity.TableInfo;

import java.util.List;

public interface ErView {


    void returnEpayData(EPayBean epayBean);

    void returnCategoryData(List<TableInfo> list);

    void error();
}
