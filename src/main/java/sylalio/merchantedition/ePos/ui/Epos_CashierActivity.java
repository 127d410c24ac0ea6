/*
 * Runs checkout for the bill in Text.code. onCreate resets the shared static totals, builds five
 * payment entries whose list indices match CASH through ALIPAY, and fetches the bill total.
 * Amounts typed for cash or card, or confirmed by WeChat or Alipay, gather in paymentList, and
 * showAmounts redraws the subtotal, discount, amount due and change from it. A discount passes
 * through DiscountDialog, the staff list and an optional password check, then goes to the server,
 * which returns the new total. Confirming sends every amount per method to the pay endpoint once
 * the sum received covers the total.
 */
package sylalio.merchantedition.ePos.ui;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.adapter.MoreListAdapter;
import sylalio.merchantedition.ePos.adapter.payMentAdapter.RecyclerPayment;
import sylalio.merchantedition.ePos.custom.LoadingDialog;
import sylalio.merchantedition.ePos.dialog.DiscountDialog;
import sylalio.merchantedition.ePos.dialog.WaiterDialog;
import sylalio.merchantedition.ePos.entity.DaZhe;
import sylalio.merchantedition.ePos.entity.Payament;
import sylalio.merchantedition.ePos.entity.WaiterInfo;
import sylalio.merchantedition.ePos.entity.vipInfo.VipInfo;
import sylalio.merchantedition.ePos.ui.epos_cashieractivity.presenter.PresenterImp;
import sylalio.merchantedition.ePos.ui.epos_cashieractivity.view.Epos_cashierView;
import sylalio.merchantedition.ePos.waiter.presenter.WaiterPrelmp;
import sylalio.merchantedition.ePos.waiter.view.WaiterView;
import sylalio.merchantedition.toast.ToastUtils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 收银台：账单应收（otherTotalPrice，已减折扣），支付方式（现金、银行卡、会员余额、微信、支付宝），每种方式收到的金额，
 * 还差多少 / 找零，折扣（DiscountDialog，有员工时要员工密码授权），会员登录 / 开会员（会员余额付款在 Epos_MembershipActivity），
 * 确认结账（pay）。由未结账账单（toCashier="myBillNon"）或账单列表（toCashier="queryBill"）打开。
 */
public class Epos_CashierActivity extends BaseActivity implements Epos_cashierView, WaiterView, View.OnClickListener {

    /**
     * Indices into paymentList; they hold only because onCreate adds the five entries in exactly
     * this order.
     */
    public static final int CASH = 0, BANK = 1, MEMBER = 2, WECHAT = 3, ALIPAY = 4;
    /**
     * Request code for the member screen, checked in onActivityResult together with result code 5.
     */
    private static final int MEMBERSHIP_CODE = 1;

    /**
     * Public and static so that code outside this activity can reach the payment state. onCreate
     * replaces it with a fresh list for each checkout.
     */
    public static List<Payament> paymentList = new ArrayList<>();
    public static TextView tv_totalPrice_cashier;//还需支付
    /**
     * Starts as the fetched subtotal and is replaced by the server's total when a discount
     * succeeds. onCreate resets it to 0.
     */
    public static double otherTotalPrice;//应收（已减折扣）
    public static RecyclerView.Adapter adapter;//已收金额
    /**
     * Only the server's discount answer sets it; it is shown and sent but never subtracted
     * locally.
     */
    public static double discountPrice;//折扣金额
    public static TextView tv_giveChange;//找零 / 还差
    public static TextView tv_smallChange;

    private ImageView iv_goBack_cashier;
    private TextView tv_billNumber_cashier, tv_tableNumber_cashier, tv_sumPrice_cashier, tv_discount_cashier,
            tv_discountPrice_cashier, tv_enter_cashier, tv_confirm_cashier, tv_bill_cashier;
    private EditText edt_amount_cashier;
    private RecyclerView rv_payMethod_cashier, rv_received_cashier;
    private MoreListAdapter moreListAdapter;
    private LinearLayout memberLayout_cashier;
    private EditText edt_memberPhone_cashier, edt_memberName_cashier, edt_memberPass_cashier, edt_memberCard_cashier;
    private TextView tv_memberLogin_cashier, tv_memberRegist_cashier, tv_memberCard_cashier;

    private PresenterImp presenter;
    private WaiterPrelmp waiterPrelmp;
    private DecimalFormat formatter;
    /**
     * Index of the chosen method; enterAmount accepts typed input only while it is CASH or BANK.
     */
    private int selected = CASH;
    /**
     * Taken from getNeworders; while it is 0 or less, checkout is refused.
     */
    private double subTotal;//折扣前
    private String discountValue = "";
    /**
     * True for an amount discount, sent as dtype 2; false for a percentage, sent as dtype 1.
     */
    private boolean discountIsAmount;
    /**
     * Waiter who authorizes the discount, sent as admin_id; it stays empty when the shop has no
     * staff.
     */
    private String discountStaff = "";
    /**
     * Mobile of the member opened last, sent with the payment; empty when no member was opened.
     */
    private String memberMobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epos__cashier);
        // Locale.US symbols force a dot as the decimal separator, so an amount such as 12.50
        // parses back the same way and reaches the server the same whatever the device locale.
        formatter = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
        presenter = new PresenterImp(this);
        waiterPrelmp = new WaiterPrelmp(this);
        // Statics outlive the activity, so they are reset before a new checkout; otherwise the
        // last bill's totals and discount reason would carry over.
        otherTotalPrice = 0;
        discountPrice = 0;
        Text.discountReason = "";
        paymentList = new ArrayList<>();
        // These five additions define the CASH, BANK, MEMBER, WECHAT and ALIPAY indices; cash
        // starts selected to match selected = CASH.
        paymentList.add(new Payament(getString(R.string.CashText), 0.0, true));
        paymentList.add(new Payament(getString(R.string.BankcardText), 0.0, false));
        paymentList.add(new Payament(getString(R.string.MembershipText), 0.0, false));
        paymentList.add(new Payament(getString(R.string.WeChatText), 0.0, false));
        paymentList.add(new Payament(getString(R.string.AliPayText), 0.0, false));
        initView();
        // initView must run first because getBillTotal's callback calls showAmounts, which writes
        // to the views and the adapter set up there.
        getBillTotal();
    }

    private void initView() {
        iv_goBack_cashier = (ImageView) findViewById(R.id.iv_goBack_cashier);
        tv_billNumber_cashier = (TextView) findViewById(R.id.tv_billNumber_cashier);
        tv_tableNumber_cashier = (TextView) findViewById(R.id.tv_tableNumber_cashier);
        tv_sumPrice_cashier = (TextView) findViewById(R.id.tv_sumPrice_cashier);
        tv_discount_cashier = (TextView) findViewById(R.id.tv_discount_cashier);
        tv_discountPrice_cashier = (TextView) findViewById(R.id.tv_discountPrice_cashier);
        tv_totalPrice_cashier = (TextView) findViewById(R.id.tv_totalPrice_cashier);
        tv_giveChange = (TextView) findViewById(R.id.tv_giveChange);
        tv_smallChange = (TextView) findViewById(R.id.tv_smallChange);
        edt_amount_cashier = (EditText) findViewById(R.id.edt_amount_cashier);
        tv_enter_cashier = (TextView) findViewById(R.id.tv_enter_cashier);
        tv_confirm_cashier = (TextView) findViewById(R.id.tv_confirm_cashier);
        tv_bill_cashier = (TextView) findViewById(R.id.tv_bill_cashier);
        rv_payMethod_cashier = (RecyclerView) findViewById(R.id.rv_payMethod_cashier);
        rv_received_cashier = (RecyclerView) findViewById(R.id.rv_received_cashier);
        memberLayout_cashier = (LinearLayout) findViewById(R.id.memberLayout_cashier);
        edt_memberPhone_cashier = (EditText) findViewById(R.id.edt_memberPhone_cashier);
        edt_memberName_cashier = (EditText) findViewById(R.id.edt_memberName_cashier);
        edt_memberPass_cashier = (EditText) findViewById(R.id.edt_memberPass_cashier);
        edt_memberCard_cashier = (EditText) findViewById(R.id.edt_memberCard_cashier);
        tv_memberLogin_cashier = (TextView) findViewById(R.id.tv_memberLogin_cashier);
        tv_memberRegist_cashier = (TextView) findViewById(R.id.tv_memberRegist_cashier);
        tv_memberCard_cashier = (TextView) findViewById(R.id.tv_memberCard_cashier);
        for (View v : new View[]{iv_goBack_cashier, tv_discount_cashier, tv_enter_cashier, tv_confirm_cashier, tv_bill_cashier,
                tv_memberLogin_cashier, tv_memberRegist_cashier, tv_memberCard_cashier}) {
            v.setOnClickListener(this);
        }
        // Bill and table numbers are read from the shared Text state once, at creation.
        tv_billNumber_cashier.setText(Text.code);
        tv_tableNumber_cashier.setText(Text.tableNumber);

        moreListAdapter = new MoreListAdapter(paymentList, this);
        // Five columns put all the payment methods on one row.
        rv_payMethod_cashier.setLayoutManager(new GridLayoutManager(this, 5));
        rv_payMethod_cashier.setAdapter(moreListAdapter);
        moreListAdapter.setOnItemClickListener(new MoreListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectPayment(position);
            }
        });
        // Both adapters share paymentList, so a selection or amount changed in one shows in the
        // other after a notify.
        adapter = new RecyclerPayment(paymentList, this);
        rv_received_cashier.setLayoutManager(new LinearLayoutManager(this));
        rv_received_cashier.setAdapter(adapter);
    }

    /**
     * Sums the amount received for every method; cash 20 and card 15.5 give 35.5. Being static, it
     * is also readable from outside the activity.
     */
    public static double getTotalPriceInPayMent() {
        double sum = 0;
        for (Payament payament : paymentList) {
            sum += payament.getPrice();
        }
        return sum;
    }

    private void selectPayment(int position) {
        selected = position;
        // Exactly one entry ends up selected, which keeps the grid highlight in step with the
        // selected field.
        for (int i = 0; i < paymentList.size(); i++) {
            paymentList.get(i).setSelect(i == position);
        }
        moreListAdapter.notifyDataSetChanged();
        // The member login fields show only while the member method is picked.
        memberLayout_cashier.setVisibility(position == MEMBER ? View.VISIBLE : View.GONE);
        // Picking WeChat or Alipay starts the payment request at once, for the amount still due as
        // displayed.
        if (position == WECHAT || position == ALIPAY) {
            requestCodePay(position);
        }
    }

    //应收、已收、还差 / 找零
    private void showAmounts() {
        double paid = getTotalPriceInPayMent();
        tv_sumPrice_cashier.setText(formatter.format(subTotal));
        tv_discountPrice_cashier.setText(formatter.format(discountPrice));
        // The amount due never shows below zero; any overpayment appears as change instead.
        tv_totalPrice_cashier.setText(formatter.format(Math.max(0, otherTotalPrice - paid)));
        // Example: with a total of 80, paying 100 shows change of 20.00 and paying 50 shows a
        // balance of 30.00. An exact payment takes the balance branch and shows 0.00.
        if (paid > otherTotalPrice) {
            tv_giveChange.setText(getResources().getString(R.string.give_change));
            tv_smallChange.setText(formatter.format(paid - otherTotalPrice));
        } else {
            tv_giveChange.setText(getResources().getString(R.string.balance));
            tv_smallChange.setText(formatter.format(otherTotalPrice - paid));
        }
        // Redraws the received list, whose rows read their amounts from paymentList.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goBack_cashier:
                finish();
                break;
            case R.id.tv_enter_cashier:
                enterAmount();
                break;
            case R.id.tv_discount_cashier:
                showDiscountDialog();
                break;
            case R.id.tv_confirm_cashier:
                confirmCheckout();
                break;
            case R.id.tv_bill_cashier:
                Intent intent = new Intent(this, Epos_MyBill_NonCheckoutActivity.class);
                // The extra tells the bill screen that it was opened from the cashier.
                intent.putExtra("where", "isCashier");
                startActivity(intent);
                break;
            // Member lookup, signup and card lookup each answer through their own success
            // callback, and all of those lead to openMember.
            case R.id.tv_memberLogin_cashier:
                presenter.send(edt_memberPhone_cashier.getText().toString().trim());
                break;
            case R.id.tv_memberRegist_cashier:
                presenter.sendRegistered(edt_memberPass_cashier.getText().toString().trim(),
                        edt_memberName_cashier.getText().toString().trim(), edt_memberPhone_cashier.getText().toString().trim(), "");
                break;
            case R.id.tv_memberCard_cashier:
                presenter.sendRegistCn(edt_memberCard_cashier.getText().toString().trim());
                break;
        }
    }

    //现金、银行卡：输入收到的金额
    private void enterAmount() {
        String s = edt_amount_cashier.getText().toString().trim();
        // The other methods get their amounts elsewhere, so typed input is ignored for them.
        if (selected != CASH && selected != BANK) {
            return;
        }
        double amount;
        try {
            // Empty or non-numeric text shows a message and leaves the amount unchanged.
            amount = Double.parseDouble(s);
        } catch (NumberFormatException e) {
            ToastUtils.toast(getResources().getString(R.string.no_price_text));
            return;
        }
        // Replaces the method's amount rather than adding to it: entering 30 and then 20 for cash
        // leaves 20.
        paymentList.get(selected).setPrice(amount);
        edt_amount_cashier.setText("");
        showAmounts();
    }

    //账单金额
    private void getBillTotal() {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.GETNEWORDERS_URL);
        params.addBodyParameter("company_id", Text.epos_company_id);
        params.addBodyParameter("code", Text.code);
        params.addHeader("Accept-Language", Text.language);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The answer is an array whose first element is an array of bill rows. The
                    // first row's finaltotprice becomes the subtotal, the amount due and
                    // Text.totalPrice.
                    JSONObject first = new JSONArray(result).getJSONArray(0).getJSONObject(0);
                    subTotal = Double.parseDouble(first.getString("finaltotprice"));
                    otherTotalPrice = subTotal;
                    Text.totalPrice = subTotal;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.toast(getResources().getString(R.string.operationFailedText));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so the screen is drawn either way, with zeros
                // when loading failed.
                showAmounts();
            }
        });
    }

    //折扣：有员工时先要员工密码
    private void showDiscountDialog() {
        final DiscountDialog discountDialog = new DiscountDialog(getWindowManager(), this);
        discountDialog.setOnClickListener(new DiscountDialog.onClickListener() {
            @Override
            public void onClick(String discount, boolean IsDisCountRate) {
                // IsDisCountRate is true in the dialog's amount mode (currency sign) and false in its percent mode.
                if (discount == null || "".equals(discount)) {
                    // Empty input is ignored, and the dialog stays open.
                    return;
                }
                discountValue = discount;
                discountIsAmount = IsDisCountRate;
                discountDialog.closeDialog();
                // The discount is not applied yet; the staff list decides whether a password check
                // comes first, and the flow continues in returnWaiterData.
                waiterPrelmp.getWaterData();
            }
        });
    }

    @Override
    public void returnWaiterData(List<WaiterInfo> waiterInfos) {
        // With no staff, the discount is requested at once without authorization; otherwise a
        // staff member must be picked and verified.
        if (waiterInfos == null || waiterInfos.isEmpty()) {
            discountStaff = "";
            requestDiscount();
            return;
        }
        WaiterDialog waiterDialog = new WaiterDialog(this, getWindowManager(), waiterInfos);
        waiterDialog.setOnConfirmListener(new WaiterDialog.ConfirmListener() {
            @Override
            public void confirm(String waiter, String pass) {
                // The name is stored before verification, and the discount request waits for
                // successful().
                discountStaff = waiter;
                waiterPrelmp.verifyStaffPassword(waiter, pass);
            }
        });
    }

    @Override
    public void successful() {
        // The password was accepted, so the discount is sent with the verified staff id.
        requestDiscount();
    }

    @Override
    public void error(String error) {
        // A failed check sends no request; the chosen discount stays stored in discountValue.
        ToastUtils.toast(getResources().getString(R.string.refund_password_error_text));
    }

    //折扣请求：服务器按账单算折后价（DaZhe）
    private void requestDiscount() {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.DISCOUNT);
        params.addBodyParameter("company_id", Text.epos_company_id);
        params.addBodyParameter("code", Text.code);
        params.addBodyParameter("discount", discountValue);
        // dtype 2 is the amount form and 1 the percentage form, matching the dialog mode that was
        // chosen.
        params.addBodyParameter("dtype", discountIsAmount ? "2" : "1");
        params.addBodyParameter("reason", Text.discountReason);
        params.addBodyParameter("admin_id", discountStaff);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DaZhe daZhe = null;
                try {
                    // Gson reports bad JSON with unchecked exceptions; catching them here makes a
                    // bad answer end in the failure message.
                    daZhe = new Gson().fromJson(result, DaZhe.class);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // Only msg 1 with content changes the totals. Both the discount and the amount due
                // are replaced by the server's numbers, so repeating a discount does not stack
                // locally.
                if (daZhe != null && daZhe.getMsg() == 1 && daZhe.getContent() != null) {
                    discountPrice = daZhe.getContent().getDiscountprice();
                    otherTotalPrice = daZhe.getContent().getTotalprice();
                    showAmounts();
                } else {
                    ToastUtils.toast(getResources().getString(R.string.operationFailedText));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.toast(getResources().getString(R.string.operationFailedText));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //微信、支付宝：请求付款服务并等待回复，已付款时把金额记入该付款方式
    private void requestCodePay(final int position) {
        // The amount requested is the amount due as displayed, for example 30.00, so showAmounts
        // must already have run for the current totals.
        final String price = tv_totalPrice_cashier.getText().toString();
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        // The loading dialog covers the screen until onFinished closes it after any outcome.
        loadingDialog.showLoadingDialog();
        RequestParams params = new RequestParams(HttpContants.URL
                + (position == WECHAT ? HttpContants.EPOS_WECHATPAY_URL : HttpContants.EPOS_ALIPAY_URL));
        params.addBodyParameter("company_id", Text.epos_company_id);
        params.addBodyParameter("code", Text.code);
        params.addBodyParameter("price", price);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if ("1".equals(new JSONObject(result).optString("msg"))) {
                        // The same text is parsed back with the US-locale formatter and added to
                        // what this method already holds, so two payments of 10.00 total 20.00.
                        paymentList.get(position).setPrice(paymentList.get(position).getPrice() + formatter.parse(price).doubleValue());
                        showAmounts();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any answer other than msg 1, including unparsable text, counts as not paid and
                // leaves the amounts unchanged.
                ToastUtils.toast(getResources().getString(R.string.not_paid_text));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.toast(getResources().getString(R.string.not_paid_text));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                loadingDialog.dismissLoadingDialog();
            }
        });
    }

    //确认结账
    private void confirmCheckout() {
        final double paid = getTotalPriceInPayMent();
        // Comparing whole cents avoids floating-point drift: 0.1 + 0.2 rounds to 30 cents and
        // still meets a 0.30 total. A subtotal of 0 or less, as after a failed load, also blocks
        // checkout.
        if (Math.round(paid * 100) < Math.round(otherTotalPrice * 100) || subTotal <= 0) {
            ToastUtils.toast(getResources().getString(R.string.MonetarylimitationText));
            return;
        }
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.PAY_URL);
        params.addBodyParameter("company_id", Text.epos_company_id);
        params.addBodyParameter("code", Text.code);
        // Amounts go as two-decimal US-formatted strings: the subtotal before discount, the
        // discounted total and the discount itself.
        params.addBodyParameter("price", formatter.format(subTotal));
        params.addBodyParameter("finalprice", formatter.format(otherTotalPrice));
        params.addBodyParameter("discount", formatter.format(discountPrice));
        params.addBodyParameter("reason", Text.discountReason);
        // Each method's amount is read by its fixed index, so the list order set in onCreate must
        // not change.
        params.addBodyParameter("trade_money", formatter.format(paymentList.get(CASH).getPrice()));
        params.addBodyParameter("trade_bank_money", formatter.format(paymentList.get(BANK).getPrice()));
        params.addBodyParameter("trade_vip_money", formatter.format(paymentList.get(MEMBER).getPrice()));
        params.addBodyParameter("trade_weichat_money", formatter.format(paymentList.get(WECHAT).getPrice()));
        params.addBodyParameter("trade_alipay_money", formatter.format(paymentList.get(ALIPAY).getPrice()));
        // Change is paid minus due, for example 100 - 80 = 20.00.
        params.addBodyParameter("change", formatter.format(paid - otherTotalPrice));
        params.addBodyParameter("mobile", memberMobile);
        params.addHeader("Accept-Language", Text.language);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String msg = "";
                try {
                    msg = new JSONObject(result).optString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if ("1".equals(msg)) {
                    ToastUtils.toast(getResources().getString(R.string.sucess));
                    // Clearing Text.code ends this bill in the shared state before moving on to
                    // the bill list. On any other answer the screen stays open, so the cashier can
                    // try again.
                    Text.code = "";
                    startActivity(new Intent(Epos_CashierActivity.this, Epos_QueryBillActivity.class));
                    finish();
                } else {
                    ToastUtils.toast(getResources().getString(R.string.operationFailedText));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.toast(getResources().getString(R.string.operationFailedText));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //会员：登录 / 开卡 / 查卡成功后打开会员页
    private void openMember(String data) {
        VipInfo vipInfo = null;
        try {
            JSONObject object = new JSONObject(data);
            // Only msg 1 with a non-null data object yields a member; anything else, including a
            // parse failure, shows member not found.
            if ("1".equals(object.optString("msg")) && !object.isNull("data")) {
                vipInfo = new Gson().fromJson(object.getJSONObject("data").toString(), VipInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (vipInfo == null) {
            ToastUtils.toast(getResources().getString(R.string.member_not_found_text));
            return;
        }
        // The member is stored in the shared Text state before the member screen starts, and the
        // mobile is kept to send with the payment.
        Text.vipInfo = vipInfo;
        memberMobile = vipInfo.getMobile();
        startActivityForResult(new Intent(this, Epos_MembershipActivity.class), MEMBERSHIP_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws only when the member screen finishes with result code 5 and pay set to 1; any
        // other return leaves the display as it was.
        if (requestCode == MEMBERSHIP_CODE && resultCode == 5 && data != null && "1".equals(data.getStringExtra("pay"))) {
            showAmounts();
        }
    }

    /**
     * Login, signup, registration and card lookup all succeed into the same openMember parsing.
     */
    @Override
    public void onSuccess(String data) {
        openMember(data);
    }

    @Override
    public void onError(String data) {
        // Errors from all four member requests show the same general failure message.
        ToastUtils.toast(getResources().getString(R.string.operationFailedText));
    }

    @Override
    public void onSuccessRegist(String data) {
        openMember(data);
    }

    @Override
    public void onErrorRegist(String data) {
        ToastUtils.toast(getResources().getString(R.string.operationFailedText));
    }

    @Override
    public void onSuccessRegistered(String data) {
        openMember(data);
    }

    @Override
    public void onErrorRegistered(String data) {
        ToastUtils.toast(getResources().getString(R.string.operationFailedText));
    }

    @Override
    public void onSuccessCn(String data) {
        openMember(data);
    }

    @Override
    public void onErrorCn(String data) {
        ToastUtils.toast(getResources().getString(R.string.operationFailedText));
    }
}
