/*
 * Runs the screen where a customer picks an area and a party size, may enter a phone number, and
 * takes a queue number, then prints a ticket on a USB printer and on a Bluetooth printer. Area and
 * party-size choices come back from the queue presenter as lists shown in SelectPopuwindow
 * pop-ups. The issued number arrives in returnQueueData, which opens ShowNumberActivity and runs
 * both print routines. A broadcast receiver registered in onCreate opens and closes matching USB
 * printers as they are attached, detached or granted permission, and stores them in mUsbDev1 or
 * mUsbDev2. Shop name and the Bluetooth service are shared through static fields of Text, and when
 * Text.isEqueueBanner is set, touches and lifecycle calls stop and restart backMain's timer.
 */
package sylalio.merchantedition.eQueu.ui;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.bluetooth.BluetoothService;
import sylalio.merchantedition.bluetoothtool.PrintUtils;
import sylalio.merchantedition.ePos.custom.LoadingDialog;
import sylalio.merchantedition.ePos.entity.Company;
import sylalio.merchantedition.eQueu.custom.BackMain;
import sylalio.merchantedition.eQueu.custom.Constant;
import sylalio.merchantedition.eQueu.dialog.BlueToothDialog;
import sylalio.merchantedition.eQueu.dialog.PasswordDialog;
import sylalio.merchantedition.eQueu.entity.FloorInfo;
import sylalio.merchantedition.eQueu.entity.QueueInfo;
import sylalio.merchantedition.eQueu.popuwindow.SelectPopuwindow;
import sylalio.merchantedition.eQueu.presenter.LoginPre;
import sylalio.merchantedition.eQueu.presenter.LoginPrelmp;
import sylalio.merchantedition.eQueu.presenter.QueuePre;
import sylalio.merchantedition.eQueu.presenter.QueuePrelmp;
import sylalio.merchantedition.eQueu.view.LoginView;
import sylalio.merchantedition.eQueu.view.QueueView;
import sylalio.merchantedition.start.StartActivity;
import sylalio.merchantedition.toast.ToastUtils;
import sylalio.merchantedition.utils.Utils;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.printsdk.cmd.PrintCmd;
import com.printsdk.usbsdk.UsbDriver;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @Description: 排队取号
 */
public class TakeNumberActivity extends BaseActivity implements View.OnClickListener,LoginView,QueueView{

	private RelativeLayout rela_parent;
	
	private ImageView iv_goBack_getNumber;
	private RelativeLayout selectAreaLayout;
	private RelativeLayout howManyPeopleLayout;
	
	private TextView tv_peopleNumber;
	private TextView tv_areaName;
	
	private EditText edt_phoneNumber;
	
	private ImageView iv_getQueueNumber;
	
	private ImageView iv_more;
	
	private LinearLayout getNumberBottom;
	private LinearLayout queueLayoutBottom;
	
	private BluetoothService service;
	
	//取号
	private QueuePre queuePre;
	
	
	//打印机
	private static final String ACTION_USB_PERMISSION = "com.usb.sample.USB_PERMISSION";
	
	/**
	 * Vendor and product IDs that mark a USB device as this screen's printer; the receiver and
	 * printConnStatus accept a device only when its vendor is VENDORID and its product is one of
	 * the three PIDs.
	 */
	private final static int VENDORID = 1305;
	private final static int PID11 = 8211;
	private final static int PID13 = 8213;
	private final static int PID15 = 8215;
	
	private BackMain backMain;
	
	private LoginPre loginPre;
	//加载Dialog
	private LoadingDialog loadingDialog;
	/*
	 * cutter 代表切刀模式*/
	private int cutter = 0;
	
	/**
	 * Created in getUsbDriverService during onCreate, before the receiver is registered, and used
	 * for every USB open, close, status read and write.
	 */
	private UsbDriver mUsbDriver;
	private UsbManager mUsbManager;
	/**
	 * Opened printers by product: a PID11 device is kept in mUsbDev1, a PID13 or PID15 device in
	 * mUsbDev2; each is cleared on detach and closed in onDestroy.
	 */
	UsbDevice mUsbDev1;
	UsbDevice mUsbDev2;
	
	//多国语言
	String receive = "";
	/**
	 * These message fields stay empty until getMsgByLanguage fills them in onCreate; checkStatus
	 * toasts one of them for each status code.
	 */
	String state = "";
	String normal = "";
	String notConnectedOrNotPopwer = "";
	String notMatch = "";
	String printerHeadOpen = "";
	String cutterNotReset = "";
	String printHeadOverheated = "";
	String blackMarkError = "";
	String paperExh = "";
	String paperWillExh = "";
	String abnormal = "";
	
	/*
	 * Receive BroadCast USB Message
	 * 处理USB打印机插入、拔出和授权结果
	 * */
	BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Three broadcasts are handled: attach opens the device if the driver's usbAttached
			// check passes, detach closes it, and the permission result opens it only when the
			// grant extra is true; devices failing the vendor/product test are ignored in all
			// three.
			String action = intent.getAction();
			if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
				//判断是否进行了授权
				if(mUsbDriver.usbAttached(intent)){
					UsbDevice usbDev = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
					if ((usbDev.getProductId() == PID11 && usbDev.getVendorId() == VENDORID)
					    ||(usbDev.getProductId() == PID13 && usbDev.getVendorId() == VENDORID)
					    ||(usbDev.getProductId() == PID15 && usbDev.getVendorId() == VENDORID)) {
					    // Only a successful open records the device, so a failed open leaves
					    // mUsbDev1 and mUsbDev2 as they were.
					    if (mUsbDriver.openUsbDevice(usbDev)) {
					    	//记录通讯设备
					    	if(usbDev.getProductId() == PID11){
					    		mUsbDev1 =  usbDev ;
					    	}else{
					    		mUsbDev2 = usbDev;
					    	}
					    }
					}
				}
			}else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
				UsbDevice usbDev = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
				if ((usbDev.getProductId() == PID11 && usbDev.getVendorId() == VENDORID)
				    ||(usbDev.getProductId() == PID13 && usbDev.getVendorId() == VENDORID)
				    ||(usbDev.getProductId() == PID15 && usbDev.getVendorId() == VENDORID)) {
					// The device is closed before its field is cleared, and any accepted product
					// other than PID11 clears mUsbDev2.
					mUsbDriver.closeUsbDevice(usbDev);
					//初始化记录
					if(usbDev.getProductId() == PID11){
			    		mUsbDev1 = null;
			    	}else{
			    		mUsbDev2 = null;
			    	}
				}
			}else if(ACTION_USB_PERMISSION.equals(action)){
				// A denied grant only shows a toast, and the device stays unopened.
				synchronized (this) {
					//选择设备上的授权
					UsbDevice usbDev = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
					if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
						if ((usbDev.getProductId() == PID11 && usbDev.getVendorId() == VENDORID)
						    ||(usbDev.getProductId() == PID13 && usbDev.getVendorId() == VENDORID)
						    ||(usbDev.getProductId() == PID15 && usbDev.getVendorId() == VENDORID)) {
						    if (mUsbDriver.openUsbDevice(usbDev)) {
						    	//通讯记录设备
						    	if(usbDev.getProductId() == PID11){
				    		    	mUsbDev1 =  usbDev ;
				    		    }else{
				    		    	mUsbDev2 = usbDev;
				    		    }
						    }
						}
					}else{
						ToastUtils.toast("permission denied for device");
					}
				}
			}
		}
		
	};

	/**
	 * Order matters: initView binds the views that initData later uses, getUsbDriverService
	 * creates mUsbDriver and registers the receiver before anything reads the printer, and
	 * getMsgByLanguage fills the status texts that checkStatus toasts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_take_number);
		//实例化
		initView();
		getUsbDriverService();
		//获取语言对应的打印消息
		getMsgByLanguage();
		//初始化数据
		initData();
		
		
	}
	/**
	 * 
	 * @Description: 初始化数据
	 */
	private void initData(){
		// backMain is built with 60000, 1000 and this activity; its timer is started or stopped
		// only where Text.isEqueueBanner is true. The login presenter's answers arrive through the
		// LoginView callbacks below.
		backMain = new BackMain(60000, 1000, TakeNumberActivity.this,1);
		
		service = Text.service;
		loadingDialog = new LoadingDialog(this);
		
		//登陆
		loginPre = new LoginPrelmp(this, this);
		//查询登陆状态
		loginPre.getLoginState();
		//获取开启密码
		loginPre.getOpenPassword();
		//保证点击电话输入栏时候，字体显示出来
		queuePre = new QueuePrelmp(this, this);
		// The hint is emptied while the field has focus and put back from resources when focus
		// leaves, for instance when onResume calls clearFocus.
		edt_phoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					edt_phoneNumber.setHint("");
				}else{
					edt_phoneNumber.setHint(getResources().getString(R.string.enterYourMobileNumberText));
				}
				
			}
		});
	}
	
	
	/**
	 * Every touch event other than ACTION_UP stops backMain's timer and ACTION_UP restarts it, so
	 * with the banner flag set the timer runs only while the screen is untouched. The event is
	 * still passed to super so the views receive it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev){
		int action = ev.getAction();
		if(action == MotionEvent.ACTION_UP){
			if(Text.isEqueueBanner){
				backMain.timeStart();
			}
		}else{
			if(Text.isEqueueBanner){
				backMain.timeStop();
			}
		}
		boolean onTouch = super.dispatchTouchEvent(ev);
		return onTouch;
		
	}
	
	
	@Override  
    public boolean onTouchEvent(MotionEvent event) {  
		return super.onTouchEvent(event);     
    }
	
	
	/**
	 * Only Back goes through back(), which opens the password dialog or leaves; the key is
	 * consumed so the default handling does not finish the screen as well.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * 
	 * @Description: 初始化界面
	 */
	private void initView(){
		rela_parent = (RelativeLayout) findViewById(R.id.rela_parent);
		iv_goBack_getNumber = (ImageView) findViewById(R.id.iv_goBack_getNumber);
		tv_peopleNumber = (TextView) findViewById(R.id.tv_peopleNumber);
		tv_areaName = (TextView) findViewById(R.id.tv_areaName);
		getNumberBottom = (LinearLayout) findViewById(R.id.getNumberBottom);
		queueLayoutBottom = (LinearLayout)findViewById(R.id.queueLayoutBottom);
		
		iv_more = (ImageView) findViewById(R.id.iv_more);
		edt_phoneNumber = (EditText) findViewById(R.id.edt_phoneNumber);
		selectAreaLayout = (RelativeLayout) findViewById(R.id.selectAreaLayout);
		howManyPeopleLayout = (RelativeLayout) findViewById(R.id.howManyPeopleLayout);
		iv_getQueueNumber = (ImageView) findViewById(R.id.iv_getQueueNumber);
		selectAreaLayout.setOnClickListener(this);
		howManyPeopleLayout.setOnClickListener(this);
		iv_getQueueNumber.setOnClickListener(this);
		iv_more.setOnClickListener(this);
		queueLayoutBottom.setOnClickListener(this);
		getNumberBottom.setOnClickListener(this);
		iv_goBack_getNumber.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// The two pop-up requests show the loading dialog first; the matching presenter callback,
		// or error(), dismisses it.
		switch (v.getId()) {
		//点击多少人取号
		case R.id.howManyPeopleLayout:
			loadingDialog.showLoadingDialog();//加载Dialog
			queuePre.getPerson();
			break;
		//区域
		case R.id.selectAreaLayout:
			loadingDialog.showLoadingDialog();//加载Dialog
			queuePre.getFloorData(false);
			break;
		case R.id.iv_getQueueNumber:
			//小铃铛
			
			
			String floorNum = tv_areaName.getText().toString();
			String personNum = tv_peopleNumber.getText().toString();
			String phoneNum = edt_phoneNumber.getText().toString();
			if(floorNum.equals(getResources().getString(R.string.SelectAreaText))){
				Toast.makeText(this, getResources().getString(R.string.SelectAreaText), Toast.LENGTH_LONG).show();
				return;
			}
			if(personNum.equals(getResources().getString(R.string.howManyPeopleText))){
				Toast.makeText(this, getResources().getString(R.string.howManyPeopleText), Toast.LENGTH_LONG).show();
				return;
			}
			loadingDialog.showLoadingDialog();//加载Dialog
			queuePre.queueCall(floorNum, personNum, phoneNum);
			break;
		case R.id.iv_goBack_getNumber:
			back();
			break;
		case R.id.iv_more:
			Intent intent3 = new Intent(this, MoreActivity.class);
			startActivity(intent3);
			overridePendingTransition(R.anim.translate_enter1, R.anim.stay);
			// finish() makes MoreActivity replace this screen, unlike ShowNumberActivity below,
			// which opens on top of it.
			finish();
			break;
		case R.id.queueLayoutBottom:
			//展示排队人数界面，然后清除定时任务，从当前活动开始定时
			if(Text.isEqueueBanner){
				backMain.setStart(false);
			}
			Intent intent2 = new Intent(this, ShowNumberActivity.class);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}
	@Override
	public void LoginUnauthorized() {
		
	}
	@Override
	public void LoginSucess() {
		//发送推送
		queuePre.sendPushMessage();
	}
	@Override
	public void LoginSecondSucess() {
		
	}
	@Override
	public void LoginError(String error) {
		
	}
	/**
	 * Both login outcomes fetch the shop name, so Text.shopName is refreshed whether or not the
	 * device is logged in.
	 */
	@Override
	public void isLogin(String  auth_code) {
		getShopName();
	}
	@Override
	public void noLogin() {
		getShopName();
	}
	@Override
	public void loginOutSuccess() {
		
	}
	@Override
	public void loginOutError(String error) {
		
	}
	@Override
	public void returnFloorData(List<FloorInfo> floorInfoList) {
		
	}
	/**
	 * A default floor replaces the placeholder, so the area check in onClick then passes without
	 * the user choosing an area.
	 */
	@Override
	public void returnDefaultFloor(String floor) {
		System.out.println(Text.shopName);
		tv_areaName.setText(floor);
	}
	@Override
	public void returnQueueData(List<QueueInfo> queueInfos) {
		
	}
	@Override
	public void sucess() {
		
	}
	/**
	 * Any presenter failure only dismisses the loading dialog; labels and fields keep their
	 * values.
	 */
	@Override
	public void error() {
		loadingDialog.dismissLoadingDialog();
	}
	/**
	 * A new pop-up anchored on the tapped layout is made for each answer; choosing an item writes
	 * it into the label that onClick later reads.
	 */
	@Override
	public void returnDialogFloorData(List<String> floorList) {
		loadingDialog.dismissLoadingDialog();//取消Dialog
		SelectPopuwindow selectPopuwindow = new SelectPopuwindow(selectAreaLayout, TakeNumberActivity.this, floorList);
		selectPopuwindow.setOnItemClickListener(new SelectPopuwindow.ItemClickListener() {
			
			@Override
			public void onItemClick(String item) {
				tv_areaName.setText(item);
			}
		});
	}
	
	@Override
	public void returnPersonNumber(List<String> personNumbers) {
		loadingDialog.dismissLoadingDialog();//取消Dialog
		SelectPopuwindow selectPopuwindow1 = new SelectPopuwindow(howManyPeopleLayout, TakeNumberActivity.this, personNumbers);
		selectPopuwindow1.setOnItemClickListener(new SelectPopuwindow.ItemClickListener() {
			
			@Override
			public void onItemClick(String item) {
				tv_peopleNumber.setText(item);
			}
		});
	}
	
	
	
	/**
	 * After a number is issued, the loading dialog closes, ShowNumberActivity opens over this
	 * screen without finishing it, a push is sent, and the ticket is printed on the USB printer
	 * held in mUsbDev1 and then on the Bluetooth printer; each print routine checks its own
	 * printer first.
	 */
	@Override
	public void returnQueueData(QueueInfo queueInfo) {
		loadingDialog.dismissLoadingDialog();//取消Dialog
		Toast.makeText(this, getResources().getString(R.string.sucess), Toast.LENGTH_SHORT).show();
		
		if(Text.isEqueueBanner){
			backMain.setStart(false);
		}
		Intent intent = new Intent(this, ShowNumberActivity.class);
		startActivity(intent);
		queuePre.sendPushMessage();
		//打印小票
		printUsbNumber(mUsbDev1, queueInfo);
		printBluetoothNumber(queueInfo);
		
		
	}
	/**
	 * An unauthorized answer triggers defaultLogin; the number request itself is not repeated
	 * here.
	 */
	@Override
	public void unauthorized() {
		loadingDialog.dismissLoadingDialog();
		loginPre.defaultLogin();
	}
	
	/**
	 * 
	 * @Description: USB打印机打印
	 */
	private void printUsbNumber(UsbDevice usbDev, QueueInfo queueInfo){
		// Printing goes ahead only when checkStatus returns 0, which happens for status 0 (normal)
		// and 8 (paper nearly out); every other status, including -1 when the first query gets no
		// reply, stops here after the toast.
		int iStatus = -1;
		iStatus = getPrinterStatus(usbDev);
		int iRet = -1;
		iRet = checkStatus(iStatus);
		if(iRet != 0){
			return;
		}
		
		
		// Commands are sent one at a time in print order, so each size or bold setting applies to
		// the text written after it. Any exception ends the ticket at that point and shows its
		// message.
		try{
			//设置不加粗
			mUsbDriver.write(PrintCmd.SetBold(0), usbDev);
			//居中对齐
			mUsbDriver.write(PrintCmd.SetAlignment(1), usbDev);
			//倍宽
			mUsbDriver.write(PrintCmd.SetSizetext(1, 1), usbDev);
			//打印门店名称
			mUsbDriver.write(PrintCmd.PrintString(Text.shopName, 0),usbDev);
			//恢复普通大小
			mUsbDriver.write(PrintCmd.SetSizetext(0, 0), usbDev);	
			
			
			mUsbDriver.write(PrintCmd.PrintString(PrintUtils.printLine()+"\n", 0),usbDev);
			mUsbDriver.write(PrintCmd.PrintString(getResources().getString(R.string.NumberOfPeople)+"\n", 0),usbDev);
			//设置不加粗
			mUsbDriver.write(PrintCmd.SetBold(0), usbDev);
			mUsbDriver.write(PrintCmd.PrintString(queueInfo.getPersonNum()+"\n", 0),usbDev);
			//设置加粗
			mUsbDriver.write(PrintCmd.SetBold(1), usbDev);
			mUsbDriver.write(PrintCmd.PrintString(getResources().getString(R.string.ReservedCellPhoneNumberText)+"\n", 0),usbDev);
			//设置不加粗
			mUsbDriver.write(PrintCmd.SetBold(0), usbDev);
			mUsbDriver.write(PrintCmd.PrintString(queueInfo.getMobile()+"\n", 0),usbDev);
			//设置加粗
			mUsbDriver.write(PrintCmd.SetBold(1), usbDev);
			// Double size (2,2) is used for the queue number only; size goes back to (0,0) right
			// after it, while bold stays on through the area line.
			mUsbDriver.write(PrintCmd.SetSizetext(2, 2), usbDev);
			mUsbDriver.write(PrintCmd.PrintString(queueInfo.getQueueNumber()+"\n", 0),usbDev);
			mUsbDriver.write(PrintCmd.SetSizetext(0, 0), usbDev);
			mUsbDriver.write(PrintCmd.PrintString(queueInfo.getArea()+"  " + getResources().getString(R.string.left) + " " + queueInfo.getWaitperson() + " " + getResources().getString(R.string.people) + "\n", 0),usbDev);
			mUsbDriver.write(PrintCmd.SetBold(0), usbDev);
			mUsbDriver.write(PrintCmd.PrintString(PrintUtils.printLine()+"\n", 0),usbDev);
			// The trailing newlines add blank lines before setFeedCut feeds further and cuts.
			mUsbDriver.write(PrintCmd.PrintString(getResources().getString(R.string.suport)+"\n\n\n\n\n", 0),usbDev);
			setFeedCut(cutter, usbDev);
			
			
		}catch (Exception e) {
			ToastUtils.toast(e.getMessage());
		}
		
		
	}
	
	/**
	 * Feeds five lines, then cuts with iMode; printUsbNumber passes the cutter field, which is 0
	 * here.
	 */
	private void setFeedCut(int iMode, UsbDevice usbDev) {
		mUsbDriver.write(PrintCmd.PrintFeedline(5), usbDev);// 走纸5行
		mUsbDriver.write(PrintCmd.PrintCutpaper(iMode), usbDev);// 切纸

	}
	
	/**
	 * 
	 * @Description: 蓝牙打印机
	 */
	private void printBluetoothNumber(QueueInfo queueInfo){
		// The printer connected last (also from the dialog this screen opens) is the one in Text.
		service = Text.service;
		sendBluetoothMessage("\n");
		// No service, or one not connected (sendBluetoothMessage has then offered the dialog once).
		if (service == null || service.getState() != 3) return;
		//设置倍宽
		service.printSize(2);
		//居中
		service.printCenter();
		//输出店名
		sendBluetoothMessage(Text.shopName+"\n");
		//正常打印
		service.printSize(3);
		//输出分隔线
		sendBluetoothMessage(PrintUtils.printLine()+"\n");
		//文字居中
		service.printSize(3);
		// Size 3 is set before the labels and lines and size 2 before the shop name, party size,
		// phone and queue number; the queue number reuses the size 2 set for the phone line, and
		// printCenter is repeated before most blocks.
		service.printCenter();
		//输出排队人数
		sendBluetoothMessage(getResources().getString(R.string.NumberOfPeople)+"\n\n");
		//输出用餐人数，字体放大
		service.printSize(2);
		sendBluetoothMessage(queueInfo.getPersonNum() + "\n\n");
		//文字居中
		service.printSize(3);
		service.printCenter();
		//输入预留电话内容
		sendBluetoothMessage(getResources().getString(R.string.ReservedCellPhoneNumberText)+"\n\n");
		//输出电话号码
		service.printSize(2);
		service.printCenter();
		sendBluetoothMessage(queueInfo.getMobile()+"\n\n");
		//输出排队号码
		sendBluetoothMessage(queueInfo.getQueueNumber()+"\n");
		//正常打印
		service.printSize(3);
		//文字居中
		service.printCenter();
		//输出区域、前面人数
		sendBluetoothMessage(queueInfo.getArea()+" " + getResources().getString(R.string.left) + " " + 
		queueInfo.getWaitperson() + " " + getResources().getString(R.string.people) + "\n");
		//正常打印
		service.printSize(3);
		service.printCenter();
		//输出一条分隔线
		sendBluetoothMessage(PrintUtils.printLine()+"\n");
		//输出技术支持
		service.printSize(3);
		service.printCenter();
		sendBluetoothMessage(getResources().getString(R.string.suport)+"\n\n\n\n\n");
	}
	
	/**
	 * 
	 * @Description: 发送蓝牙打印消息
	 */
	private void sendBluetoothMessage(String message){
		// A null service makes the call do nothing, and a service in any state other than 3 opens
		// a new BlueToothDialog on each call and writes nothing; printBluetoothNumber sends a lone
		// newline first so an unconnected printer gives a single dialog. Non-empty text is encoded
		// with the charset named by Text.encode before service.write.
		if (service == null)
			return;
		if (service.getState() != 3) {
			//提示蓝牙没有连接的自定义Dialog
			new BlueToothDialog(getWindowManager(), TakeNumberActivity.this);
			return;
		}
		
		
		// Check that there's actually something to send
		if (message.length() > 0) {
			// Get the message bytes and tell the BluetoothService to write
			byte[] send = message.getBytes(Charset.forName(Text.encode));
			service.write(send);
		}
	}
	
	
	
	
	/**
	 * Unregisters the receiver registered in getUsbDriverService and closes whichever of the two
	 * recorded printers is still set.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mUsbReceiver != null){
			unregisterReceiver(mUsbReceiver);
		}
		if(mUsbDev1 != null){
			mUsbDriver.closeUsbDevice(mUsbDev1);
		}
		if(mUsbDev2 != null){
			mUsbDriver.closeUsbDevice(mUsbDev2);
		}
	}
	
	/**
	 * Every return to this screen resets the form to the placeholder texts that onClick checks. It
	 * then asks for floor data with the flag true (the area tap passes false) and tries to open a
	 * USB printer through printConnStatus. It restarts backMain when the banner flag is set. A
	 * false result from printConnStatus is only written to standard output.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		tv_areaName.setText(getResources().getString(R.string.SelectAreaText));
		tv_peopleNumber.setText(getResources().getString(R.string.howManyPeopleText));
		edt_phoneNumber.setText("");
		edt_phoneNumber.clearFocus();
		//获取分区
		queuePre.getFloorData(true);
		if(!printConnStatus()){
			System.out.println("打印机没连上,请联系工作人员");
		}
		if(Text.isEqueueBanner){
			backMain.timeStart();
		}
		
	}
	
	/**
	 * onPause and onStop both stop the timer, so it does not run while another screen covers this
	 * one.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if(Text.isEqueueBanner){
			backMain.timeStop();
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		if(Text.isEqueueBanner){
			backMain.timeStop();
		}
	}
	
	/**
	 * Gives the driver a broadcast PendingIntent carrying ACTION_USB_PERMISSION and registers
	 * mUsbReceiver for that action plus attach and detach, so permission results come back to the
	 * same receiver.
	 */
	private void getUsbDriverService(){
		mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        mUsbDriver = new UsbDriver(mUsbManager, this);
		PendingIntent permissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);
		mUsbDriver.setPermissionIntent(permissionIntent); 
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_USB_PERMISSION);
		filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
		filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
		registerReceiver(mUsbReceiver, filter);
	}
	
	/**
	 * 
	 * @param usbDev
	 * @return
	 * 
	 * 0,正常
	 * 1,未连接或未上电
	 * 2,不匹配
	 * 3,打印头打开
	 * 4,切刀未复位
	 * 5,打印头过热
	 * 6,黑标错误
	 * 7,缺纸
	 * 8,即将缺纸
	 * 
	 */
	private int getPrinterStatus(UsbDevice usbDev) {

		// The four status queries run in order and the first nonzero result is returned. A query
		// whose read yields no bytes leaves iRet unchanged: on the first query that returns -1,
		// while on a later one the 0 from the previous query carries on. Example: query 1 checks
		// to 0 and query 2 to a nonzero code, so that code is returned and queries 3 and 4 are
		// never sent.
		int iRet = -1;
		
		byte[] bRead1 = new byte[1];
		byte[] bWrite1 = PrintCmd.GetStatus1();
		if ((mUsbDriver.read(bRead1, bWrite1, usbDev)) > 0)
			iRet = PrintCmd.CheckStatus1(bRead1[0]);
		if (iRet != 0)
			return iRet;

		byte[] bRead2 = new byte[1];
		byte[] bWrite2 = PrintCmd.GetStatus2();
		if ((mUsbDriver.read(bRead2, bWrite2, usbDev)) > 0)
			iRet = PrintCmd.CheckStatus2(bRead2[0]);
		if (iRet != 0)
			return iRet;

		byte[] bRead3 = new byte[1];
		byte[] bWrite3 = PrintCmd.GetStatus3();
		if ((mUsbDriver.read(bRead3, bWrite3, usbDev)) > 0)
			iRet = PrintCmd.CheckStatus3(bRead3[0]);
		if (iRet != 0)
			return iRet;

		byte[] bRead4 = new byte[1];
		byte[] bWrite4 = PrintCmd.GetStatus4();
		if ((mUsbDriver.read(bRead4, bWrite4, usbDev)) > 0)
			iRet = PrintCmd.CheckStatus4(bRead4[0]);

		return iRet;
	}

	/**
	 * Maps a getPrinterStatus code to one of the language-dependent messages and always toasts it,
	 * even for a normal printer. Only 0 and 8 return 0; 2 has no case of its own, so it and -1 get
	 * the abnormal message and return -1.
	 */
	private int checkStatus(int iStatus) {
		int iRet = -1;
		StringBuilder sMsg = new StringBuilder();
		switch (iStatus) {
		case 0:
			sMsg.append(normal);
			iRet = 0;
			break;
		case 1:
			sMsg.append(notConnectedOrNotPopwer);
			break;
		case 3:
			sMsg.append(printerHeadOpen);
			break;
		case 4:
			sMsg.append(cutterNotReset);
			break;
		case 5:
			sMsg.append(printHeadOverheated);
			break;
		case 6:
			sMsg.append(blackMarkError);
			break;
		case 7:
			sMsg.append(paperExh);
			break;
		case 8:
			sMsg.append(paperWillExh);
			iRet = 0;
			break;
		default:
			sMsg.append(abnormal);
		}

		ToastUtils.toast(sMsg.toString());
		return iRet;

	}
	
	
	/**
	 * 
	 * @Description: 根据语言
	 */
	private void getMsgByLanguage(){
		// Any language value other than exactly "zh" gets the US texts.
		if(Text.language.equals("zh")){
        	receive = Constant.Receive_CN;
        	state = Constant.State_CN;
        	normal = Constant.Normal_CN;
        	notConnectedOrNotPopwer = Constant.NoConnectedOrNoOnPower_CN;
        	notMatch = Constant.PrinterAndLibraryNotMatch_CN;
        	printerHeadOpen = Constant.PrintHeadOpen_CN;
        	cutterNotReset = Constant.CutterNotReset_CN;
        	printHeadOverheated = Constant.PrintHeadOverheated_CN;
        	blackMarkError = Constant.BlackMarkError_CN;
        	paperExh = Constant.PaperExhausted_CN;
        	paperWillExh = Constant.PaperWillExhausted_CN;
        	abnormal = Constant.Abnormal_CN;
		}else{
			receive = Constant.Receive_US;
			state = Constant.State_US;
        	normal = Constant.Normal_US;
        	notConnectedOrNotPopwer = Constant.NoConnectedOrNoOnPower_US;
        	notMatch = Constant.PrinterAndLibraryNotMatch_US;
        	printerHeadOpen = Constant.PrintHeadOpen_US;
        	cutterNotReset = Constant.CutterNotReset_US;
        	printHeadOverheated = Constant.PrintHeadOverheated_US;
        	blackMarkError = Constant.BlackMarkError_US;
        	paperExh = Constant.PaperExhausted_US;
        	paperWillExh = Constant.PaperWillExhausted_US;
        	abnormal = Constant.Abnormal_US;
		}
	}
	
	/**
	 * When Text.isQueuingSwitch is false, leaving needs the password dialog: a correct password
	 * opens StartActivity and finishes this screen, while dismissing the dialog keeps the user
	 * here. When it is true, StartActivity opens at once. Both the back key and the back icon come
	 * here.
	 */
	private void back(){
		//判断是否是排队开关，若是，直接返回，否则弹出Dialog输入密码
		if(!Text.isQueuingSwitch){
			//弹出Dialog
			PasswordDialog passwordDialog = new PasswordDialog(getWindowManager(),this);
			passwordDialog.setOnConformClickListener(new PasswordDialog.ConformClickListener() {
				
				@Override
				public void onTruePassConformClick() {
					Intent intent = new Intent(TakeNumberActivity.this, StartActivity.class);
					startActivity(intent);
					TakeNumberActivity.this.overridePendingTransition(R.anim.translate_enter1, R.anim.stay);
					TakeNumberActivity.this.finish();
				}
				
				@Override
				public void onDissMiss() {
					
				}
			});
			
		}else{
			Intent intent = new Intent(TakeNumberActivity.this, StartActivity.class);
			startActivity(intent);
			TakeNumberActivity.this.overridePendingTransition(R.anim.translate_enter1, R.anim.stay);
			TakeNumberActivity.this.finish();
		}
	}
	
	/**
	 * 检查USB打印机连接，未连接时尝试打开第一台匹配的设备
	 */
	private boolean printConnStatus()
	{
		// Returns true at once when the driver already reports a connection. Otherwise only the
		// first device matching the vendor and product IDs is tried: missing permission or a
		// failed usbAttached returns false without trying others, and a successful open records
		// the device and sends the clean command. With no matching device the result is false, and
		// a caught exception is toasted and the value reached so far is returned.
		boolean blnRtn = false;
		try				
		{	
			if (!mUsbDriver.isConnected())
			{
				Iterator<UsbDevice> deviceIterator = mUsbManager.getDeviceList().values()
						.iterator();
				UsbDevice usbDev;
				while (deviceIterator.hasNext())
				{
					usbDev = deviceIterator.next();

					if ((usbDev.getProductId() == PID11 && usbDev
							.getVendorId() == VENDORID)
							|| (usbDev.getProductId() == PID13 && usbDev
									.getVendorId() == VENDORID)
							|| (usbDev.getProductId() == PID15 && usbDev
									.getVendorId() == VENDORID))
					{
						if (!mUsbManager.hasPermission(usbDev))
						{
							return blnRtn;
						}

						blnRtn = mUsbDriver.usbAttached(usbDev);
						if (!blnRtn)
						{
							return blnRtn;
						}

						blnRtn = mUsbDriver.openUsbDevice(usbDev);

						if (blnRtn)
						{
							if (usbDev.getProductId() == PID11)
							{
								mUsbDev1 = usbDev;
							}
							else
							{
								mUsbDev2 = usbDev;
							}
							setClean();
						}
						break;
					}
				}
			}
			else
			{
				blnRtn = true;
			}	
		}catch (Exception e){
			ToastUtils.toast(e.getMessage());
		}
		
		return blnRtn;
	}
	
	/**
	 * Writes PrintCmd.SetClean through the driver; it is called only right after printConnStatus
	 * opens a device.
	 */
	private void setClean(){	
		mUsbDriver.write(PrintCmd.SetClean());
	}	
	
	//获取公司名称
	public void getShopName(){
		// Posts the company id with the language as Accept-Language; on success the parsed shop
		// name goes into Text.shopName, which both print routines put at the top of the ticket.
		// Errors and cancellation are ignored, so the previous shop name stays.
		RequestParams params = new RequestParams(HttpContants.URL + HttpContants.SHOWCOMPANY);
		params.addBodyParameter("company_id", Text.equeue_company_id);
		params.addHeader("Accept-Language", Text.language);
		x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String result) {
				Company company = Utils.parseJsonToCompany(result);
				Text.shopName = company.getShopname();
			}
		});
	}
	
	
}
