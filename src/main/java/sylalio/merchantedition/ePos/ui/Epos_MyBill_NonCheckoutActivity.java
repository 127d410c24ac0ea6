/*
 * Shows an open, unpaid order and lets staff act on it. The order's dishes for Text.code are
 * fetched, rendered with their fee rows, and staff can remind the kitchen, add or refund portions,
 * split chosen items off, delete the bill or go to checkout. Loading follows a fixed chain:
 * getListInfo parses the response into caiList through pareJsonFromLeft, its onFinished builds the
 * adapters, totals and item listeners, and getBackData then appends returned dishes to the same
 * list. The requests read shared static values in Text (order code, company id, language, table
 * id), and split, add and delete all replace Text.code. Deletion first asks the presenter for
 * waiters so that credentials can be collected.
 */
package sylalio.merchantedition.ePos.ui;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.adapter.CostAdapter;
import sylalio.merchantedition.ePos.adapter.myBillInfoAdapter.MyBillInfoAdapter;
import sylalio.merchantedition.ePos.custom.LoadingDialog;
import sylalio.merchantedition.ePos.dialog.NumberDialog;
import sylalio.merchantedition.ePos.dialog.WaiterDialog;
import sylalio.merchantedition.ePos.entity.SplitInfo;
import sylalio.merchantedition.ePos.entity.WaiterInfo;
import sylalio.merchantedition.ePos.entity.myBill.Cai;
import sylalio.merchantedition.ePos.entity.myBill.Cost;
import sylalio.merchantedition.ePos.entity.myBill.DaCai;
import sylalio.merchantedition.ePos.entity.myBill.LabelBean;
import sylalio.merchantedition.ePos.entity.myBill.XiaoCai;
import sylalio.merchantedition.ePos.waiter.presenter.WaiterPre;
import sylalio.merchantedition.ePos.waiter.presenter.WaiterPrelmp;
import sylalio.merchantedition.ePos.waiter.view.WaiterView;
import sylalio.merchantedition.eService.ui.Eservice_ShopInfoActivity;
import sylalio.merchantedition.httptool.HttpFactory;
import sylalio.merchantedition.httptool.ZCallback;
import sylalio.merchantedition.toast.ToastUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Activity for an unpaid bill. It is also the WaiterView for waiterPre, which answers delete() by
 * calling returnWaiterData with the waiter list.
 */
public class Epos_MyBill_NonCheckoutActivity extends BaseActivity implements View.OnClickListener, WaiterView {

	private static final String TAG = "JiaoHaoDuanActivity";

	private LinearLayout toCashierLayout_notCheck;
	private MyImageViewOne iv_goBack_notCheck;
	private String where;
	private WaiterPre waiterPre;
	private TextView tv_billNumber_notCheck;
	private LinearLayout gneralRemarksLayout_notCheck;
	private TextView tv_gneralRemarks_notCheck;
	private ListView billInfoListView,costListView;
	/**
	 * One Cai per ordered dish. pareJsonFromLeft rebuilds the list, then getBackData extends it
	 * with returned dishes. split(), the adapter and every per-item listener index into this same
	 * list by position and change the DaCai objects it holds in place.
	 */
	private List<Cai> caiList = new ArrayList<Cai>();
	/**
	 * 菜列表的Adapter
	 */
	private MyBillInfoAdapter billInfoAdapter;
	private TextView tv_subtotal_notCheck;
	private TextView tv_sumPrices_notCheck;

	/**
	 * Static, so one list is shared by every instance of this screen. It is cleared and refilled
	 * from the first dish's fee map each time an order with fees loads.
	 */
	public static List<Cost> costList = new ArrayList<Cost>();
	private CostAdapter costAdapter;
	private ImageView iv_split_bill,iv_delete_bill;//分止账
	/**
	 * True while split mode is on. The split icon flips it and hands it to the adapter, so items
	 * become checkable only in this mode.
	 */
	private boolean isClickSplit = false;
	private LinearLayout linear_split;
	private LoadingDialog loadingDialog;
	/**
	 * Dish whose reminder was last posted. jiexi reads its name when the server accepts the
	 * reminder, so it is set before that request goes out.
	 */
	private Cai pendingCai;

	private TextView tv_tableNumber_myBill;

	/**
	 * Reset to 0 every time an item sheet opens, so refund is the default mode. The field is
	 * shared by all sheets.
	 */
	private int DANDAN=0;//退菜和加菜的标示符   0 为退菜   1 为加菜

	/**
	 * Static two-decimal formatter, set up in initView. For example, 3 becomes "3.00" and 12.5
	 * becomes "12.50". It formats the subtotal and the refund price.
	 */
	public static DecimalFormat formatter ;
	private Dialog dialog;


	/**
	 * 下载sd卡地址
	 */
	private  String mSampleDirPath;
	private  static final String SAMPLE_DIR_NAME = "baiduTTS";
	private  static final String SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female.dat";
	private  static final String SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male.dat";
	private  static final String TEXT_MODEL_NAME = "bd_etts_text.dat";
	private  static final String LICENSE_FILE_NAME = "temp_license_2017-02-03";
	private  static final String ENGLISH_SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female_en.dat";
	private  static final String ENGLISH_SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male_en.dat";
	private  static final String ENGLISH_TEXT_MODEL_NAME = "bd_etts_text_en.dat";

	private  static final String APP_ID = "YOUR_APP_ID";
	private  static final String API_KEY = "YOUR_API_KEY";
	private  static final String SECRET_KEY = "YOUR_SECRET_KEY";
	/**
	 * Shared synthesizer set up by initialTts. Because it is static, it outlives any single
	 * instance of this activity.
	 */
	public static SpeechSynthesizer mSpeechSynthesizer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_epos__my_bill__non_checkout);
		initView();
		//加载dialog
		showLoadDialog();
		// Created before any click can reach delete(), which calls into this presenter.
		waiterPre = new WaiterPrelmp(this);
		//查询菜品
		getListInfo();
		// The labels show the globals at once. onFinished may later replace the table text with
		// the first dish's table id.
		tv_billNumber_notCheck.setText(Text.code);
		tv_tableNumber_myBill.setText(Text.tableNumber);
	}

	/**
	 * 界面初始化
	 */
	private void initView() {
		loadingDialog = new LoadingDialog(this);

		where = getIntent().getStringExtra("where");//从哪个页面来的
		// The pattern #0.00 always keeps two decimals and at least one integer digit, so 0.5 is
		// shown as "0.50".
		String formatString = "#0.00";
		formatter = new DecimalFormat() ;
		formatter.applyPattern(formatString);

		iv_split_bill = (ImageView) findViewById(R.id.iv_split_bill);
		iv_delete_bill = (ImageView) findViewById(R.id.iv_delete_bill);
		iv_delete_bill.setOnClickListener(this);
		linear_split = (LinearLayout) findViewById(R.id.linear_split);
		linear_split.setOnClickListener(this);

		iv_goBack_notCheck = (MyImageViewOne) findViewById(R.id.iv_goBack_notCheck);
		iv_goBack_notCheck.setOnClickListener(this);

		tv_billNumber_notCheck = (TextView) findViewById(R.id.tv_billNumber_notCheck);

		tv_tableNumber_myBill = (TextView) findViewById(R.id.tv_tableNumber_myBill);
		gneralRemarksLayout_notCheck = (LinearLayout) findViewById(R.id.gneralRemarksLayout_notCheck);
		tv_gneralRemarks_notCheck = (TextView)findViewById(R.id.tv_gneralRemarks_notCheck);
		//菜列表
		billInfoListView = (ListView) findViewById(R.id.billInfoListView_notCheck);
		billInfoListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		tv_subtotal_notCheck = (TextView) findViewById(R.id.tv_subtotal_notCheck);
		//费用列表
		costListView = (ListView) findViewById(R.id.costListView_notCheck);
		costListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		tv_sumPrices_notCheck = (TextView) findViewById(R.id.tv_sumPrices_notCheck);

		toCashierLayout_notCheck = (LinearLayout) findViewById(R.id.toCashierLayout_notCheck);
		toCashierLayout_notCheck.setOnClickListener(this);

		iv_split_bill.setOnClickListener(this);
		// With "isCashier", the checkout button is hidden but keeps its space (INVISIBLE). Any
		// other non-null origin removes the split icon. With no extra at all, both controls stay
		// visible.
		if(where!=null){
			if(where.equals("isCashier")){
				toCashierLayout_notCheck.setVisibility(View.INVISIBLE);
			}else{
				iv_split_bill.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// An empty order code means the order was deleted or replaced, for example after split or
		// deleteBill. The screen closes rather than show a bill that is no longer current.
		if(Text.code.equals("")){
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_delete_bill://拆单删除
			delete();
			break;
		case R.id.iv_goBack_notCheck://返回
			// Back leads to the shop info screen unless the caller was the cashier, which is
			// simply left. A null origin also takes the shop info path.
			if("toShopInfo".equals(where)){
				startActivity(new Intent(Epos_MyBill_NonCheckoutActivity.this,Eservice_ShopInfoActivity.class));
				finish();
			}else if("isCashier".equals(where)){
				finish();
			}else{
				startActivity(new Intent(Epos_MyBill_NonCheckoutActivity.this,Eservice_ShopInfoActivity.class));
				finish();
			}
			break;
		case R.id.iv_split_bill://分止账
			// Each press flips split mode and shows or hides the split action. The adapter is told
			// every time so that item checkboxes follow the flag.
			if (isClickSplit){
				isClickSplit = false;
				linear_split.setVisibility(View.GONE);
			}else{
				isClickSplit = true;
				linear_split.setVisibility(View.VISIBLE);
			}
			billInfoAdapter.setClickSplit(isClickSplit);
			break;
		case R.id.linear_split://分止账
			split();
			break;
		case R.id.toCashierLayout_notCheck://结账
			// A press within one second of the last accepted press is ignored, so the cashier
			// screen is not started twice.
			if (isFastDoubleClick()) {

			} else {
				Intent intent = new Intent(Epos_MyBill_NonCheckoutActivity.this,Epos_CashierActivity.class);
				intent.putExtra("toCashier", "myBillNon");
				startActivity(intent);
				finish();
			}

			break;

		default:
			break;
		}
	}

	/**
	 * 删除订单
	 * company_id	Y	int	当前商家主键
	 * code	Y	string	订单号
	 */
	private void delete() {
		// Only shows the loader and requests the waiter list. The deletion itself starts in
		// returnWaiterData once the presenter answers.
		loadingDialog.showLoadingDialog();
		waiterPre.getWaterData();
	}

	/**
	 * Moves the selected dishes, each with its chosen portion count, into a split through
	 * SPLITBILL. The request is sent only if something stays behind: an unselected dish, or a
	 * selected one whose chosen count differs from its part. Example: dish A with part 3 chosen
	 * for 2, and nothing else, sends {A's orders_id: "2"}. Every dish chosen with all of its
	 * portions shows cannot_select_all_items instead.
	 */
	private void split() {
		loadingDialog.showLoadingDialog();
		RequestParams requestParams = new RequestParams(HttpContants.URL + HttpContants.SPLITBILL);
		SplitInfo splitInfo = new SplitInfo();
		splitInfo.setCompany_id(Text.epos_company_id);
		splitInfo.setOrder_code(Text.code);
		Map<String,String> map = new HashMap<>();
		// Becomes true as soon as any dish or portion is left out of the split, and only then is
		// the request sent.
		boolean isAllSelect = false;
		// One map entry per selected dish: its orders_id mapped to the chosen count as text.
		for (Cai cai : caiList){
			if (cai.getDaCai().isSelect()){
				String orders_id = cai.getDaCai().getOrders_id();
				int part = cai.getDaCai().getSplitPart();
				map.put(orders_id,part + "");
			} else {
				isAllSelect = true;
			}
		}
		// A second pass catches partial splits, since a selected dish whose chosen count differs
		// from its part also leaves portions behind. Each part must parse as an integer here.
		for (Cai cai : caiList){
			if(cai.getDaCai().isSelect() && Integer.parseInt(cai.getDaCai().getPart()) != cai.getDaCai().getSplitPart()){
				isAllSelect = true;
			}
		}
		if (isAllSelect){
			splitInfo.setOrders(map);
			String jsonString = new Gson().toJson(splitInfo);
			// The body is the Gson JSON of SplitInfo, sent as JSON content without cookies.
			requestParams.setAsJsonContent(true);
			requestParams.setUseCookie(false);
			requestParams.addHeader("Accept-Language", Text.language);
			requestParams.setBodyContent(jsonString);
			x.http().post(requestParams, new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					try {
						JSONObject object = new JSONObject(result);
						String msg = object.getString("msg");
						String code = object.getString("code");
						// Only msg "1" continues. The response's code is captured and later
						// becomes the current order code.
						if (msg.equals("1")){
							// After success the order is fetched again under the old code. Only
							// when that answer arrives does Text.code switch to the code from the
							// split response and the screen close. The fetched body itself is not
							// read.
							RequestParams requestParams = new RequestParams(HttpContants.URL + HttpContants.GETNEWORDERS_URL);
							requestParams.addBodyParameter("company_id", Text.epos_company_id);
							requestParams.addBodyParameter("code", Text.code);
							requestParams.addHeader("Accept-Language", Text.language);
							x.http().post(requestParams, new Callback.CommonCallback<String>() {

								@Override
								public void onSuccess(String result) {
                                    Text.code = code;
									loadingDialog.dismissLoadingDialog();
									finish();
								}

								@Override
								public void onError(Throwable ex, boolean isOnCallback) {
									loadingDialog.dismissLoadingDialog();
									ToastUtils.toast(getResources().getString(R.string.error));
								}

								@Override
								public void onCancelled(CancelledException cex) {

								}

								@Override
								public void onFinished() {

								}
							});
						} else {
							loadingDialog.dismissLoadingDialog();
							ToastUtils.toast(getResources().getString(R.string.error));
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					loadingDialog.dismissLoadingDialog();
					ToastUtils.toast(getResources().getString(R.string.error));
				}

				@Override
				public void onCancelled(CancelledException cex) {

				}

				@Override
				public void onFinished() {

				}
			});
		} else {
			// Nothing is posted when every portion of every dish is selected.
			loadingDialog.dismissLoadingDialog();
			ToastUtils.toast(getResources().getString(R.string.cannot_select_all_items));
		}
	}




	/**
	 * 获取订单详细信息
	 * 	company_id	Y	int	当前商家主键
	 code	Y	string	订单号
	 */
	public void getListInfo(String code){
		// Refetches the given order code and reparses it into caiList. Unlike getListInfo(), it
		// rebuilds no adapter, totals or listeners, and its error callback does nothing.
		RequestParams requestParams = new RequestParams(HttpContants.URL + HttpContants.GETNEWORDERS_URL);
		requestParams.addBodyParameter("company_id", Text.epos_company_id);
		requestParams.addBodyParameter("code", code);
		requestParams.addHeader("Accept-Language", Text.language);
		x.http().post(requestParams, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				pareJsonFromLeft(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back behaves like the back icon. Any other key goes to the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if("toShopInfo".equals(where)){
			startActivity(new Intent(Epos_MyBill_NonCheckoutActivity.this,Eservice_ShopInfoActivity.class));
			finish();
		}else if("isCashier".equals(where)){
			finish();
		}else{
			startActivity(new Intent(Epos_MyBill_NonCheckoutActivity.this,Eservice_ShopInfoActivity.class));
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 加载自定义的dialog
	 */
	public void showLoadDialog() {
		// Modal wait dialog. Outside touches are ignored and the key listener consumes every key,
		// back included, so only code can close it. getListInfo()'s onFinished is what dismisses
		// it.
		dialog = new Dialog(this, R.style.customDialog);
		dialog.setContentView(R.layout.other_wait_table_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return true;
			}
		});
	}

	/**
	 * 查询 菜品订单
	 */
	public void getListInfo() {
		// Loads the current order Text.code. onSuccess only parses; all UI work is in onFinished,
		// which runs after success and after failure alike. Because of that, the wait dialog
		// always closes and the screen shows whatever caiList then holds.
		RequestParams requestParams = new RequestParams(HttpContants.URL + HttpContants.GETNEWORDERS_URL);
		requestParams.addBodyParameter("company_id", Text.epos_company_id);
		requestParams.addBodyParameter("code", Text.code);
		requestParams.addHeader("Accept-Language", Text.language);
		x.http().post(requestParams, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				pareJsonFromLeft(result);
			}

			// Lets onFinished tell a failed request from an empty order, so the empty-order toast
			// does not follow the error toast.
			private boolean requestFailed = false;

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				requestFailed = true;
				ToastUtils.toast(getResources().getString(R.string.error));
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {
				if (dialog!=null) {
					dialog.dismiss();
				}
				// With dishes present, the dish adapter, general remark, table, totals, fees and
				// item listeners are all built here. Order-level values are taken from the first
				// dish.
				if (caiList!=null && caiList.size()>0) {
					//菜
					billInfoAdapter = new MyBillInfoAdapter(Epos_MyBill_NonCheckoutActivity.this);
					billInfoAdapter.setCaiList(caiList);
					billInfoListView.setAdapter(billInfoAdapter);
					//找出总备注
					for (int i = 0,len = caiList.size(); i < len; i++) {
						Cai cai = caiList.get(i);
						String claim = cai.getDaCai().getClaim();
						// The first dish with a non-empty claim supplies the general remark.
						// Setting i to the size ends the loop, so later claims are never shown.
						if (claim!=null && !"".equals(claim)) {
							gneralRemarksLayout_notCheck.setVisibility(View.VISIBLE);
							tv_gneralRemarks_notCheck.setText(claim);
							i=caiList.size();
						}
					}

					// Totals, table and fee rows are read from the first dish only.
					Cai cai = caiList.get(0);
					//加载table
					if (Text.isDinnerOrSnack!=0) {
						// When Text.isDinnerOrSnack is not 0, the table id comes from the order
						// and is also stored in Text.table_id. getOrderNumber uses that value for
						// new order codes.
						tv_tableNumber_myBill.setText(cai.getDaCai().getTable_id());
						Text.table_id = cai.getDaCai().getTable_id();
					}
					//小账
					try {
						// A missing or non-numeric totprice leaves the subtotal blank. A value of
						// "45.5" shows as "45.50".
						tv_subtotal_notCheck.setText(formatter.format(Double.parseDouble(cai.getDaCai().getTotprice())));
					} catch (NullPointerException | NumberFormatException e) {
						tv_subtotal_notCheck.setText("");
					}
					// The final total is shown exactly as sent, prefixed by the currency text,
					// with no reformatting.
					tv_sumPrices_notCheck.setText(Text.currencyText + cai.getDaCai().getFinaltotprice());

					//费用
					sylalio.merchantedition.ePos.entity.myBill.Class aClass = cai.getDaCai().getaClass();
					// Each entry in objs is a single name-to-price map. pareJsonFromLeft reversed
					// that list, and reversing costList here restores the order in which the JSON
					// keys were read. Without a class object, costList and its adapter are left as
					// they were.
					if (aClass!=null) {
						List<Map<Object, Object>> objs = aClass.getObjs();
						costList.clear();
						for (int i = 0,len = objs.size(); i < len; i++) {
							Map<Object, Object> map = objs.get(i);
							Set<Object> objects = map.keySet();
							Iterator<Object> iterator = objects.iterator();
							while (iterator.hasNext()) {
								Cost cost = new Cost();
								// pareJsonFromLeft stored both keys and values as strings, so
								// these casts hold.
								String key = (String) iterator.next();
								Object value = map.get(key);
								cost.setCostName(key);
								cost.setCostPrice((String)value);
								costList.add(cost);
							}
						}
						Collections.reverse(costList);
						costAdapter = new CostAdapter(Epos_MyBill_NonCheckoutActivity.this);
						costAdapter.setCostList(costList);
						costListView.setAdapter(costAdapter);
					}

					// The listeners capture positions into caiList and change the same DaCai
					// objects that split() later reads.
					billInfoAdapter.setOnItemClickListener(new MyBillInfoAdapter.OnItemClickListener() {

								@Override
								public void onItemCheck(final int position) {
									// Tapping a selected dish unselects it and resets its split
									// count to 0. Tapping an unselected dish selects all of its
									// portions at once, or, when part is above 1, asks how many
									// first.
									final DaCai daCai = caiList.get(position).getDaCai();
									int number = Integer.parseInt(daCai.getPart());
									if (daCai.isSelect()){
										daCai.setSelect(false);
										daCai.setSplitPart(0);
										billInfoAdapter.setCaiList(caiList);
									}else {
										if (number > 1){
											// The dish is marked selected only inside the
											// listener, once a number has been picked, and that
											// number becomes its split count.
											NumberDialog numberDialog = new NumberDialog(Epos_MyBill_NonCheckoutActivity.this.getWindowManager(),Epos_MyBill_NonCheckoutActivity.this,daCai.getPart());
											numberDialog.setOnNumberListener(new NumberDialog.NumberListener() {
												@Override
												public void number(String str) {
													daCai.setSelect(true);
													daCai.setSplitPart(Integer.parseInt(str));
													billInfoAdapter.setCaiList(caiList);
												}
											});
										}else {
											daCai.setSelect(true);
											daCai.setSplitPart(Integer.parseInt(daCai.getPart()));
											billInfoAdapter.setCaiList(caiList);
										}
									}

								}

								@Override
								public void onItemCallClick(final int position) {
									//分单显示dialog
									View view = LayoutInflater.from(Epos_MyBill_NonCheckoutActivity.this).inflate(
											R.layout.dialog_item, null);
									//创建控件
									LinearLayout cuidan = (LinearLayout) view.findViewById(R.id.ll_cuidan);
									// Per-dish action sheet shown at the bottom of the window. It
									// offers a reminder to the kitchen, plus add and refund modes
									// with a minus/plus counter and a confirm button.
									LinearLayout ll_tuidan = (LinearLayout) view.findViewById(R.id.ll_tuidan);
									LinearLayout ll_jiadan = (LinearLayout) view.findViewById(R.id.ll_jiadan);
									Button btn_queding = (Button) view.findViewById(R.id.btn_queding);
									ImageView iv_jian = (ImageView) view.findViewById(R.id.iv_jian);
									ImageView iv_jia = (ImageView) view.findViewById(R.id.iv_jia);
									ImageView iv_adddan = (ImageView) view.findViewById(R.id.iv_adddan);
									ImageView iv_tuidan = (ImageView) view.findViewById(R.id.iv_tuidan);
									final TextView tv_numbers = (TextView) view.findViewById(R.id.tv_numbers);
									//创建对象
									final Dialog dialog = new AlertDialog.Builder(Epos_MyBill_NonCheckoutActivity.this)
											.setView(view).show();
									//显示在窗口底部
									dialog.getWindow().setGravity(Gravity.BOTTOM);
									dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogyuanjiao);

									//上面的减号和加号的逻辑处理
									String s = caiList.get(position).getDaCai().getPart();
									// The counter starts at the dish's part and the mode resets to
									// refund, because DANDAN may still hold the mode from an
									// earlier sheet.
									tv_numbers.setText(s);
									DANDAN=0;

									cuidan.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// Reminder request: reminder "3" is posted with the
											// dish's table, dish and order ids. pendingCai is set
											// first so that jiexi can name the dish in the kitchen
											// push.
											Map<String, String> head = new HashMap<String, String>();
											Map<String, String> body = new HashMap<String, String>();
											body.put("code", Text.code);
											body.put("company_id", Text.epos_company_id);
											pendingCai = caiList.get(position);
											body.put("table_id", caiList.get(position).getDaCai().getTable_id());
											body.put("dish_id", caiList.get(position).getDaCai().getDish_id());
											body.put("orders_id", caiList.get(position).getDaCai().getOrders_id());
											//3 催促
											body.put("reminder", "3");
											HttpFactory.create().postUrlcontext(HttpContants.URL + HttpContants.SERVICEORDER_URL, head,
													body, new ZCallback() {

														@Override
														public void onSuccess(String s) {
															// jiexi closes the sheet and reports the server's
															// answer.
															jiexi(dialog,s);
														}

														@Override
														public void onError(String s) {

														}
													});
										}
									});

									// Both local names alias tv_numbers, so the counter buttons
									// and the confirm button all read the same view.
									TextView tvNumbersRefund = tv_numbers;
									ll_tuidan.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// Switching to refund mode also resets the counter to
											// the dish's part.
											iv_tuidan.setImageResource(R.drawable.refund_selected);
											iv_adddan.setImageResource(R.drawable.adddish_normal);
											String s = caiList.get(position).getDaCai().getPart();
											tvNumbersRefund.setText(s);
											//改变标示符
											DANDAN=0;
										}
									});

									ll_jiadan.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// Switching to add mode changes the icons but keeps
											// whatever count is showing.
											iv_adddan.setImageResource(R.drawable.adddish_selected);
											iv_tuidan.setImageResource(R.drawable.refund_normal);

											//改变标示符
											DANDAN=1;
										}
									});

									TextView tvNumbersAdd = tvNumbersRefund;
									iv_jian.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											String s = tvNumbersAdd.getText().toString();
											int shuzi = Integer.parseInt(s);
											// Minus stops at 0, so 1 goes to 0 and then stays
											// there. The counter text is always parsed as an
											// integer.
											if (shuzi>0) {
												shuzi--;
												tvNumbersAdd.setText(shuzi+"");
											}
										}
									});

									iv_jia.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											String s = tvNumbersAdd.getText().toString();
											int shuzi = Integer.parseInt(s);
											// Plus has no upper bound; 3 simply becomes 4.
											if (shuzi>=0) {
												shuzi++;
												tvNumbersAdd.setText(shuzi+"");
											}
										}
									});

									btn_queding.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// The dish's price string is parsed, and together with
											// the counter text as part it goes to the refund or
											// add request. Both requests reload the order when
											// they finish.
											if(DANDAN==0){
												String price = caiList.get(position).getDaCai().getPrice();
												double price1 = Double.parseDouble(price);

												//退菜调用方法
												retreatDishMethod(dialog,price1,caiList.get(position),tvNumbersAdd.getText().toString());
											}else if(DANDAN==1){
												String price = caiList.get(position).getDaCai().getPrice();
												double price1 = Double.parseDouble(price);

												//加菜调用方法
												addDishMethod(dialog,price1,caiList.get(position),tvNumbersAdd.getText().toString());
											}


										}
									});


								}

							}
					);


				}else{
					//显示toast
					if (!requestFailed) {
						// The empty-order toast appears only when the request did not fail and
						// yielded no dishes.
						showToastDialog(R.layout.no_callservice_dialog);
					}
					// An adapter with no list is still installed, so getBackData has an adapter to
					// refresh.
					billInfoAdapter = new MyBillInfoAdapter(Epos_MyBill_NonCheckoutActivity.this);
					billInfoAdapter.setCaiList(null);
					billInfoListView.setAdapter(billInfoAdapter);

				}
				// Runs last, so returned dishes are appended after the freshly parsed list and the
				// adapter built above shows them.
				getBackData(Text.code);
			}
		});
	}

	/**
	 * 获取退菜
	 * @param year_list_order_code
	 */
	private void getBackData(String year_list_order_code) {
		// Fetches dishes already returned from this order and appends each to caiList as a DaCai
		// marked back with statu "6". Its single name is copied into all three language names. On
		// a parse error the dishes added so far stay, and the adapter is refreshed either way.
		RequestParams requestParams1 = new RequestParams(HttpContants.URL + "Home/OrderReturned/getReturnedOrder");
		requestParams1.addBodyParameter("company_id", Text.epos_company_id);
		requestParams1.addBodyParameter("code", year_list_order_code);
		x.http().post(requestParams1, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				try {
					JSONArray jsonArray = new JSONArray(result);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONArray jsonArray1 = jsonArray.getJSONArray(i);
						// Only the first object of each inner array is read, so side items of
						// returned dishes are not shown.
						JSONObject daCaiObject = (JSONObject) jsonArray1.get(0);
						Cai cai = new Cai();
						DaCai daCai = new DaCai();
						daCai.setName(daCaiObject.getString("name"));
						daCai.setEnname(daCaiObject.getString("name"));
						daCai.setFrname(daCaiObject.getString("name"));
						daCai.setPrice(daCaiObject.getString("price"));
						daCai.setDisprice(daCaiObject.getString("disprice"));
						daCai.setStatu("6");
						daCai.setBack(true);
						daCai.setPart(daCaiObject.getString("part"));
						cai.setDaCai(daCai);
						caiList.add(cai);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				billInfoAdapter.setCaiList(caiList);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}
			@Override
			public void onCancelled(CancelledException cex) {

			}
			@Override
			public void onFinished() {

			}

		});

	}

	/**
	 * 退菜和催促接口调用成功后，解析json
	 * @param s
	 */
	private void jiexi(Dialog dialog, String s) {
		// The calling sheet closes before parsing, so it is dismissed whatever msg says. Only msg
		// "2" also pushes a kitchen message, built from the table text on screen and pendingCai's
		// name, with a Chinese prefix only when the language is "zh".
		if (dialog != null) {
			dialog.dismiss();
		}
		try {
			JSONObject jsonObject = new JSONObject(s);
			String msg = jsonObject.getString("msg");
			// msg为： 0操作失败 1加菜成功 2催菜成功 3已在来的路上 4退菜成功 5已开火，不可退
			if (msg.equals("0")) {
				ToastUtils.toast("操作失败");
			} else if (msg.equals("1")) {
				ToastUtils.toast("加菜成功");
			} else if (msg.equals("2")) {
				ToastUtils.toast("亲，已经催大厨加大火力了！");
				//订单表的台号
				String trim = tv_tableNumber_myBill.getText().toString();
				//这道菜的名字
				String name = pendingCai.getDaCai().getName();
				if (Text.language.equals("zh")) {
					sendPushMessageToEkitchen(trim,",催单, "+name);
				}else{
					sendPushMessageToEkitchen(trim,",Reminder, "+name);
				}
			} else if (msg.equals("3")) {
				ToastUtils.toast("已在来的路上");
			} else if (msg.equals("4")) {
				ToastUtils.toast("退菜成功");
			} else if (msg.equals("5")) {
				ToastUtils.toast("已开火，不可退");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送推送消息到厨房
	 * @param trim
	 * @param ordersId_times
	 */
	public void sendPushMessageToEkitchen(String trim, String ordersId_times) {
		// Posts a text line for the given table with no follow-up. All four callbacks are empty,
		// so callers get no result either way.
		RequestParams requestParams = new RequestParams(HttpContants.URL + HttpContants.EKITCHEN_PUSH_URL);
		requestParams.addBodyParameter("company_id", Text.epos_company_id);
		requestParams.addBodyParameter("table", trim);
		requestParams.addBodyParameter("content", ordersId_times);
		x.http().post(requestParams, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {}

			@Override
			public void onCancelled(CancelledException cex) {}

			@Override
			public void onFinished() {}
		});

	}
	/**
	 * 解析json
	 * @param result
	 */
	public void pareJsonFromLeft(String result) {
		// Replaces caiList with the parsed order. The expected shape is an array of arrays:
		// element 0 of each inner array is the dish and the rest are its side items. getString
		// throws on a missing required key, which stops parsing and keeps only the dishes parsed
		// before it.
		caiList.clear();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONArray jsonArray1 = jsonArray.getJSONArray(i);

				Cai cai = new Cai();
				JSONObject daCaiObject = (JSONObject) jsonArray1.get(0);
				DaCai daCai = new DaCai();
				daCai.setOrders_id(daCaiObject.getString("orders_id"));
				daCai.setCode(daCaiObject.getString("code"));
				daCai.setTable_id(daCaiObject.getString("table_id"));
				daCai.setDish_id(daCaiObject.getString("dish_id"));
				daCai.setPart(daCaiObject.getString("part"));
				daCai.setStatu(daCaiObject.getString("statu"));
				daCai.setClaim(daCaiObject.getString("claim"));
				daCai.setCreate_time(daCaiObject.getString("create_time"));
				daCai.setGarnish_id(daCaiObject.getString("garnish_id"));
				daCai.setGarnish_part(daCaiObject.getString("garnish_part"));
				daCai.setLabel_id(daCaiObject.getString("label_id"));
				daCai.setCompany_id(daCaiObject.getString("company_id"));
				daCai.setDish_claim(daCaiObject.getString("dish_claim"));
				daCai.setType(daCaiObject.getString("type"));
				daCai.setName(daCaiObject.getString("name"));
				//三种语言的名字
				daCai.setEnname(daCaiObject.getString("enname"));
				daCai.setFrname(daCaiObject.getString("frname"));
				daCai.setPrice(daCaiObject.getString("price"));
				daCai.setDisprice(daCaiObject.getString("disprice"));
				daCai.setCategory_id(daCaiObject.getString("category_id"));
				// Discount always starts empty; the response is not read for it.
				daCai.setDiscount("");
				// Optional fields go through isNull, so a missing key or a JSON null skips them
				// instead of aborting the parse.
				if (!daCaiObject.isNull("label")) {
					JSONArray labeArray = daCaiObject.getJSONArray("label");
					List<LabelBean> labelBeanList = new ArrayList<LabelBean>();
					for (int j = 0; j < labeArray.length(); j++) {
						JSONObject jsonObject = labeArray.getJSONObject(j);
						LabelBean labelBean = new LabelBean();
						labelBean.setName(jsonObject.getString("name"));
						labelBean.setEnname(jsonObject.getString("enname"));
						labelBean.setFrname(jsonObject.getString("frname"));
						labelBean.setPrice(jsonObject.getString("price"));
						labelBean.setDisprice(jsonObject.getString("disprice"));
						labelBeanList.add(labelBean);
					}
					daCai.setLabel(labelBeanList);
				}
				if (!daCaiObject.isNull("totprice")) {
					daCai.setTotprice(daCaiObject.getString("totprice"));
				}
				if (!daCaiObject.isNull("serviceprice")) {
					daCai.setServiceprice(daCaiObject.getString("serviceprice"));
				}
				if (!daCaiObject.isNull("servicename")) {
					daCai.setServicename(daCaiObject.getString("servicename"));
				}
				if (!daCaiObject.isNull("teaprice")) {
					daCai.setTeaprice(daCaiObject.getString("teaprice"));
				}
				if (!daCaiObject.isNull("finaltotprice")) {
					daCai.setFinaltotprice(daCaiObject.getString("finaltotprice"));
				}
				if (!daCaiObject.isNull("1")) {
					daCai.setOne(daCaiObject.getString("1"));
				}
				if (!daCaiObject.isNull("2")) {
					daCai.setTwo(daCaiObject.getString("2"));
				}
				//费用项
				if (!daCaiObject.isNull("class")) {
					// Each fee becomes its own single-entry map with its value as text. If keys()
					// yields a then b for {"a":5,"b":2}, the list is [{a:"5"},{b:"2"}], and the
					// reverse below makes it [{b:"2"},{a:"5"}].
					JSONObject jsonObject = (JSONObject) daCaiObject.getJSONObject("class");
					sylalio.merchantedition.ePos.entity.myBill.Class aClass = new sylalio.merchantedition.ePos.entity.myBill.Class();
					List<Map<Object, Object>> mapList = new ArrayList<Map<Object,Object>>();

					Iterator<String> iterator = jsonObject.keys();
					while(iterator.hasNext()){
						Map<Object, Object > map = new HashMap<Object, Object>();
						String key  = iterator.next();
						Object obj = jsonObject.get(key);
						map.put(key, obj.toString());
						mapList.add(map);
					}
					Collections.reverse(mapList);
					aClass.setObjs(mapList);
					daCai.setaClass(aClass);
				}
				cai.setDaCai(daCai);

				// Elements after index 0 are side items. A one-element inner array leaves the
				// dish's side list unset.
				if (jsonArray1.length() > 1) {
					List<XiaoCai> xiaoCaiList = new ArrayList<XiaoCai>();
					for (int j = 1; j < jsonArray1.length(); j++) {
						JSONObject jsonObject = jsonArray1.getJSONObject(j);
						XiaoCai xiaoCai = new XiaoCai();
						xiaoCai.setName(jsonObject.getString("name"));
						xiaoCai.setEnname(jsonObject.getString("enname"));
						xiaoCai.setFrname(jsonObject.getString("frname"));
						xiaoCai.setPrice(jsonObject.getString("price"));
						xiaoCai.setDisprice(jsonObject.getString("disprice"));
						xiaoCai.setPart(jsonObject.getString("part"));
						xiaoCaiList.add(xiaoCai);
					}
					cai.setXiaoCaiList(xiaoCaiList);
				}
				caiList.add(cai);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示自定义dialog
	 */
	public void showToastDialog(int layoutId) {
		// The inflated layout becomes the toast's whole view, centred vertically with no offset.
		View layout = LayoutInflater.from(Epos_MyBill_NonCheckoutActivity.this).inflate(
				layoutId, null);
		Toast toast = new Toast(Epos_MyBill_NonCheckoutActivity.this);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);// 设置Toast垂直居中显示
		toast.setView(layout);
		toast.show();
	}
	//------------------百度语音----------------------------

	private void initialEnv() {
		// Builds the model directory path under external storage once and creates the directory if
		// missing. Each speech, text and licence asset is then copied there; files already present
		// are not overwritten. initialTts reads from this directory, so this must run first.
		if (mSampleDirPath == null) {
			String sdcardPath = Environment.getExternalStorageDirectory().toString();
			mSampleDirPath = sdcardPath + "/" + SAMPLE_DIR_NAME;
		}
		File file = new File(mSampleDirPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		copyFromAssetsToSdcard(false, SPEECH_FEMALE_MODEL_NAME, mSampleDirPath + "/" + SPEECH_FEMALE_MODEL_NAME, this);
		copyFromAssetsToSdcard(false, SPEECH_MALE_MODEL_NAME, mSampleDirPath + "/" + SPEECH_MALE_MODEL_NAME, this);
		copyFromAssetsToSdcard(false, TEXT_MODEL_NAME, mSampleDirPath + "/" + TEXT_MODEL_NAME, this);
		copyFromAssetsToSdcard(false, LICENSE_FILE_NAME, mSampleDirPath + "/" + LICENSE_FILE_NAME, this);
		copyFromAssetsToSdcard(false, "english/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME, mSampleDirPath + "/"
				+ ENGLISH_SPEECH_FEMALE_MODEL_NAME, this);
		copyFromAssetsToSdcard(false, "english/" + ENGLISH_SPEECH_MALE_MODEL_NAME, mSampleDirPath + "/"
				+ ENGLISH_SPEECH_MALE_MODEL_NAME, this);
		copyFromAssetsToSdcard(false, "english/" + ENGLISH_TEXT_MODEL_NAME, mSampleDirPath + "/"
				+ ENGLISH_TEXT_MODEL_NAME, this);
	}


	private void initialTts() {
		// Configures the shared synthesizer with the text model, female speech model and licence
		// file copied by initialEnv. If mSampleDirPath is still null, string concatenation makes
		// these paths start with "null". Every listener callback is empty.
		mSpeechSynthesizer = SpeechSynthesizer.getInstance();
		mSpeechSynthesizer.setContext(this);
		mSpeechSynthesizer.setSpeechSynthesizerListener(new SpeechSynthesizerListener() {
			@Override
			public void onSynthesizeStart(String s) {

			}

			@Override
			public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {

			}

			@Override
			public void onSynthesizeFinish(String s) {

			}

			@Override
			public void onSpeechStart(String s) {

			}

			@Override
			public void onSpeechProgressChanged(String s, int i) {

			}

			@Override
			public void onSpeechFinish(String s) {

			}

			@Override
			public void onError(String s, SpeechError speechError) {

			}
		});

		mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, mSampleDirPath + "/"
				+ TEXT_MODEL_NAME);
		mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, mSampleDirPath + "/"
				+ SPEECH_FEMALE_MODEL_NAME);
		mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_LICENCE_FILE, mSampleDirPath + "/"
				+ LICENSE_FILE_NAME);
		// 请替换为语音开发者平台注册app得到的apikey和secretkey
		mSpeechSynthesizer.setAppId(APP_ID);
		mSpeechSynthesizer.setApiKey(API_KEY, SECRET_KEY);
		mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0"); // 设置发声的人声音，在TtsMode.MIX生效
		mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
		// 授权检测接口(只是通过AuthInfo进行检验授权，不使用时请注释掉)
		AuthInfo authInfo = mSpeechSynthesizer.auth(TtsMode.MIX);
		if (!authInfo.isSuccess()) {
			// 授权失败
			String errorMsg = authInfo.getTtsError().getDetailMessage();
		}
		// Mixed mode is used for both the authorisation check and initialisation. The English
		// models then load from the same directory.
		mSpeechSynthesizer.initTts(TtsMode.MIX);
		// 加载离线英文资源（提供离线英文合成功能）
		mSpeechSynthesizer.loadEnglishModel(mSampleDirPath + "/" + ENGLISH_TEXT_MODEL_NAME, mSampleDirPath
				+ "/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME);


	}



	// 将sample工程需要的资源文件拷贝到SD卡中使用（授权文件为临时授权文件，请注册正式授权）
	public void copyFromAssetsToSdcard(boolean isCover, String source, String dest, Context context) {
		// Copies when isCover is true or the target is missing, so with isCover false an existing
		// file is kept. Data moves in 1024-byte chunks until read returns -1. Each stream is
		// closed in its own try, so a failing close on one does not skip the other. Errors are
		// only printed.
		File file = new File(dest);
		if (isCover || (!isCover && !file.exists())) {
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				is = context.getResources().getAssets().open(source);
				fos = new FileOutputStream(dest);
				byte[] buffer = new byte[1024];
				int size = 0;
				while ((size = is.read(buffer, 0, 1024)) >= 0) {
					fos.write(buffer, 0, size);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}


	@Override
	protected void onStart() {
		super.onStart();
		Text.isStop = 15;
	}


	//---------------------退菜加菜-----------------------
	private static long lastClickTime;
	/**
	 * Returns true for a call within 1000 ms of the last accepted call; only accepted calls update
	 * the static lastClickTime, which all instances share. Example: accepted at 5000, 5600 is
	 * rejected, and 6100 is accepted because 6100 − 5000 = 1100. A gap of 0 is accepted, and so is
	 * the first call, since lastClickTime starts at 0.
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if ( 0 < timeD && timeD < 1000 ) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * 加菜方法
	 * 	company_id	Y	int	当前商家主键
	 oldcode	Y	string	原订单号
	 code	Y	string	新订单号
	 orders_id	Y	int	新订单号
	 part	Y	string	份数
	 table_id	Y	string	当前餐桌号
	 waiter	Y	string	当前默认登陆者
	 language	Y	string	当前语系
	 * @param part
	 *
	 */

	private void addDishMethod(final Dialog dialog, double price, final Cai cai, final String part) {
		// Adds part portions by posting a new order code from getOrderNumber together with the old
		// code. On msg "1", Text.code switches to the new code before the kitchen push. onFinished
		// reloads through getListInfo() after success or failure, so a successful add shows the
		// new order.
		final String code = getOrderNumber();

		RequestParams requestParams2 = new RequestParams(HttpContants.URL + HttpContants.ORDER_URL);
		requestParams2.addBodyParameter("company_id", Text.epos_company_id);
		requestParams2.addBodyParameter("oldcode", Text.code);
		requestParams2.addBodyParameter("code", code);
		requestParams2.addBodyParameter("orders_id", cai.getDaCai().getOrders_id());
		requestParams2.addBodyParameter("part", part);
		requestParams2.addBodyParameter("table_id", cai.getDaCai().getTable_id());
		requestParams2.addBodyParameter("waiter", Text.wariter);
		// The app language is mapped to the server's numeric code. A language not listed here
		// sends no language field.
		if (Text.language.equals("zh")) {
			requestParams2.addBodyParameter("language","0");
		}else if (Text.language.equals("en")) {
			requestParams2.addBodyParameter("language","1");
		}else if (Text.language.equals("zh-TW")) {
            requestParams2.addBodyParameter("language","6");
        }else if (Text.language.equals("th")) {
			requestParams2.addBodyParameter("language","2");
		}else if (Text.language.equals("ja")) {
			requestParams2.addBodyParameter("language","5");
		}else if (Text.language.equals("ko")) {
			requestParams2.addBodyParameter("language","4");
		}else if (Text.language.equals("vi")) {
			requestParams2.addBodyParameter("language","3");
		}else if (Text.language.equals("it")) {
			requestParams2.addBodyParameter("language","8");
		}else if (Text.language.equals("es")) {
			requestParams2.addBodyParameter("language","7");
		}
		requestParams2.addHeader("Accept-Language", Text.language);
		requestParams2.setUseCookie(false);
		requestParams2.setAsJsonContent(true);
		try {
			// The body parameters added above are serialised again as the JSON body.
			requestParams2.setBodyContent(requestParams2.toJSONString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		x.http().post(requestParams2, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				if (dialog != null) {
					dialog.dismiss();
				}
				try {
					JSONObject jsonObject = new JSONObject(result);
					String msg = jsonObject.getString("msg");
					if (msg.equals("0")){
						ToastUtils.toast(getResources().getString(R.string.operationFailedText));
					}else if (msg.equals("1")){
						Text.code = code;
						ToastUtils.toast(getResources().getString(R.string.addsuf));
						//订单表的台号
						String trim = tv_tableNumber_myBill.getText().toString();
						//这道菜的名字
						String name = cai.getDaCai().getName();
						if (Text.language.equals("zh")) {
							sendPushMessageToEkitchen(trim,",加菜, "+name);
						}else{
							sendPushMessageToEkitchen(trim,",add a dish, "+name);
						}
					}else if (msg.equals("2")){
						ToastUtils.toast(getResources().getString(R.string.sucess));
					}else if (msg.equals("3")){
						ToastUtils.toast(getResources().getString(R.string.yzldls));
					}else if (msg.equals("4")){
						ToastUtils.toast(getResources().getString(R.string.sucess));
					}else if (msg.equals("5")){
						ToastUtils.toast(getResources().getString(R.string.ykhbkt));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {
				getListInfo();
			}
		});
	}

	/**
	 * 退菜方法
	 * @param price
	 * 	company_id	Y	int	当前商家主键
	 code	Y	string	订单号
	 table_id	Y	int	餐桌号
	 dish_id	Y	int	data字段中该菜品id（非订单中的id）
	 orders_id	Y	int	data字段中该菜品订单主键（非订单中的id）
	 part	Y	string	退菜份数
	 back	Y	int	5
	 price	Y	double	价格
	 label_id	Y	string	口味id
	 */
	private void retreatDishMethod(final Dialog dialog, double price, final Cai cai, final String part) {

		// Refunds part portions of the dish through SERVICEORDER_URL with back "5". The price is
		// formatted to two decimals (18 becomes "18.00") and the dish's label id is included. Only
		// msg "4" notifies the kitchen, and onFinished reloads the order whatever the outcome.
		RequestParams requestParams3 = new RequestParams(HttpContants.URL + HttpContants.SERVICEORDER_URL);
		requestParams3.addBodyParameter("code", Text.code);
		requestParams3.addBodyParameter("company_id", Text.epos_company_id);
		requestParams3.addBodyParameter("table_id", cai.getDaCai().getTable_id());
		requestParams3.addBodyParameter("dish_id", cai.getDaCai().getDish_id());
		requestParams3.addBodyParameter("orders_id", cai.getDaCai().getOrders_id());
		requestParams3.addBodyParameter("part", part);
		requestParams3.addBodyParameter("back", "5");
		requestParams3.addBodyParameter("price", formatter.format(price));
		requestParams3.addBodyParameter("label_id", cai.getDaCai().getLabel_id());
		x.http().post(requestParams3, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {

				if (dialog != null) {
					dialog.dismiss();
				}
				try {
					JSONObject jsonObject = new JSONObject(result);
					String msg = jsonObject.getString("msg");
					if (msg.equals("0")){
						ToastUtils.toast(getResources().getString(R.string.operationFailedText));
					}else if (msg.equals("1")){
						ToastUtils.toast(getResources().getString(R.string.addsuf));
					}else if (msg.equals("2")){
						ToastUtils.toast(getResources().getString(R.string.yc));
					}else if (msg.equals("3")){
						ToastUtils.toast(getResources().getString(R.string.yzldls));
					}else if (msg.equals("4")){
						ToastUtils.toast(getResources().getString(R.string.tccg));
						//订单表的台号
						String trim = tv_tableNumber_myBill.getText().toString();
						//这道菜的名字
						String name = cai.getDaCai().getName();
						if (Text.language.equals("zh")) {
							sendPushMessageToEkitchen(trim,"退菜"+name);
						}else{
							sendPushMessageToEkitchen(trim,"Retreat food"+name);
						}

					}else if (msg.equals("5")){
						ToastUtils.toast(getResources().getString(R.string.ykhbkt));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {
				getListInfo();
			}
		});
	}

	//随机生成一个订单号
	public String getOrderNumber() {

		// Builds "0" + table id + the 12-digit yyMMddHHmmss time + a 2-digit random number. For
		// example, table "12" and random "47" give a 17-character code that starts "012" and ends
		// "47". If Text.table_id is null, the code contains "null".
		String table_id = Text.table_id;
		String currentTime = getCurrentTime();
		String radomNum = getRadomNum();
		String codeNumber = table_id + currentTime + radomNum;
		codeNumber = "0"+codeNumber;
		return codeNumber;
	}

	//获取当前系统时间
	public String getCurrentTime() {

		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyMMddHHmmss");
		String format = simpleDateFormat.format(new Date(System.currentTimeMillis()));
		return format;
	}

	//获取随机数
	public String getRadomNum() {
		// Math.random()*90+10 lies in [10, 100), and cutting at the decimal point keeps the
		// integer part, so the result is always two digits. For example, 0.5 gives 55.0, which
		// becomes "55".
		String radomnum = Math.random()*90+10+"";
		int indexOf = radomnum.indexOf(".");
		String num = radomnum.substring(0, indexOf);
		return num;
	}
	/************************获取服务员版信息相关***********************************************/
	@Override
	public void returnWaiterData(List<WaiterInfo> waiterInfos) {
		// Answers the waiter request made by delete(). With waiters, deletion waits for the user
		// and password entered in WaiterDialog. With an empty list, the bill is deleted without
		// credentials.
		loadingDialog.dismissLoadingDialog();
		if (waiterInfos.size() > 0){
			WaiterDialog waiterDialog = new WaiterDialog(this,getWindowManager(),waiterInfos);
			waiterDialog.setOnConfirmListener(new WaiterDialog.ConfirmListener() {
				@Override
				public void confirm(String user,String pass) {
					loadingDialog.showLoadingDialog();
					deleteBill(user,pass);
				}
			});
		} else {
			loadingDialog.showLoadingDialog();
			deleteBill("","");
		}

	}

	@Override
	public void successful() {
	}

	@Override
	public void error(String str) {
	}

	/**
	 * Sends an HTTP DELETE for the current order, using the bearer token saved under "token" in
	 * the epos_token preferences (empty if absent). Credentials go into the query only when both
	 * are non-empty, with the password URI-encoded. OkHttp calls back on a background thread, so
	 * UI work is posted with runOnUiThread. A JSON code of "200" shows success, clears Text.code
	 * and closes the screen; a failed call, a non-2xx response or any other code shows the error
	 * toast.
	 */
	private void deleteBill(String admin_id,String password){
		OkHttpClient mClient = new OkHttpClient();
		String string = MyApplication.getInstace().getSharedPreferences("epos_token", MODE_PRIVATE).getString("token", "");

		String path;
		if (admin_id == null || admin_id.equals("") || password == null || password.equals("")){
			path = HttpContants.URL + HttpContants.ORDERS + "?code=" + Text.code;
		} else {
			path = HttpContants.URL + HttpContants.ORDERS + "?code=" + Text.code + "&admin_id=" + admin_id + "&password=" + android.net.Uri.encode(password);
		}
		Request request = new Request.Builder()
				.addHeader("Accept", "application/json")
				.addHeader("Content-Type", "application/json;charset=utf-8")
				.addHeader("Accept-Language", Text.language)
				.addHeader("Authorization", "Bearer " + string)
				.url(path)
				.delete()
				.build();
		mClient.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						loadingDialog.dismissLoadingDialog();
						deleteError();
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				loadingDialog.dismissLoadingDialog();
				if (response != null && response.isSuccessful()){
					String jsonString = response.body().string();
					try {
						JSONObject jsonObject = new JSONObject(jsonString);
						String code = jsonObject.getString("code");
						if (code.equals("200")){
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									deleteSuccessful();
									Text.code = "";
									finish();
								}
							});
						} else {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									deleteError();
								}
							});
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					if (response != null) {
						response.close();
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							deleteError();
						}
					});
				}
			}
		});
	}

	/**
	 * Toast shown after the server confirms a deletion.
	 */
	public void deleteSuccessful(){
		ToastUtils.toast(getResources().getString(R.string.sucess));
	}

	public void deleteError(){
		ToastUtils.toast(getResources().getString(R.string.error));
	}

}
