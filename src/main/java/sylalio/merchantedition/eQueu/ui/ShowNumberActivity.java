/*
 * Shows the live queue of numbers, a per-floor view and a history view in a pull-to-refresh list.
 * Every refresh goes through one refresh listener, which reads isSelectHistory, isSelectAll and
 * floorName to pick the presenter query. A refresh can come from the user, a 10-second timer, a
 * broadcast or a finished action. The presenter answers through the QueueView callbacks, which
 * fill the adapters and re-bind item clicks to the newest list. Calling a number speaks it aloud,
 * and confirming one shows a loading dialog until the next result or error. When
 * Text.isEqueueBanner is set, a BackMain countdown stops while the screen is touched or paused and
 * restarts on release or resume.
 */
package sylalio.merchantedition.eQueu.ui;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.custom.HorizontalListView;
import sylalio.merchantedition.ePos.custom.LoadingDialog;
import sylalio.merchantedition.eQueu.adapter.FloorAdapter;
import sylalio.merchantedition.eQueu.adapter.QueueAdapter;
import sylalio.merchantedition.eQueu.custom.BackMain;
import sylalio.merchantedition.eQueu.dialog.ConformDialog;
import sylalio.merchantedition.eQueu.dialog.DetailsDialog;
import sylalio.merchantedition.eQueu.entity.FloorInfo;
import sylalio.merchantedition.eQueu.entity.QueueInfo;
import sylalio.merchantedition.eQueu.presenter.QueuePre;
import sylalio.merchantedition.eQueu.presenter.QueuePrelmp;
import sylalio.merchantedition.eQueu.view.QueueView;
import sylalio.merchantedition.pulltorefresh.BaseRefreshListener;
import sylalio.merchantedition.pulltorefresh.PullToRefreshLayout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class ShowNumberActivity extends BaseActivity implements QueueView, View.OnClickListener {

    private ListView queueListView;
    private HorizontalListView floorListView;
    private QueueAdapter queueAdapter;
    private FloorAdapter floorAdapter;
    private PullToRefreshLayout pull_to_refresh;
    private LinearLayout getNumberBottom;
    /**
     * 返回页面
     */
    private ImageView iv_goBack_queueLayout, iv_history;
    private TextToSpeech speaker;
    private QueuePre queuePre;
    private LoadingDialog loadingDialog;
    /**
     * When true, refreshes load history, and this overrides the all/floor choice.
     */
    private boolean isSelectHistory = false;
    /**
     * True shows all live entries; false means floorName picks the floor. Set by the floor list,
     * where position 0 means all.
     */
    private boolean isSelectAll = true;
    /**
     * Read only once isSelectAll is false, and a floor tap sets that flag together with this name,
     * so the empty start value is not queried that way.
     */
    private String floorName = "";
    /**
     * Posts a refresh every 10 seconds from a background thread; cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Created with the activity on the main thread, so message 0 sent from the timer thread runs
     * autoRefresh on the UI thread, where views may be touched. Returning false lets the Handler's
     * own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (message.what == 0) {
                pull_to_refresh.autoRefresh();
            }
            return false;
        }
    });
    /**
     * Started or stopped only when Text.isEqueueBanner is true; built in initData during onCreate,
     * so it exists before onResume uses it.
     */
    private BackMain backMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_number);
        initView();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Text.isEqueueBanner) {
            backMain.timeStop();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any event other than ACTION_UP (down, move, cancel) stops the countdown, and lifting the
        // finger starts it again, so it runs only while the screen is left alone.
        if (ev.getAction() != MotionEvent.ACTION_UP) {
            //手指移动的时候计时器复位，重新计时
            if (Text.isEqueueBanner) {
                backMain.timeStop();
            }
        } else {
            if (Text.isEqueueBanner) {
                backMain.timeStart();
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    private void initData() {
        backMain = new BackMain(60 * 1000, 1000, this, 1);
        loadingDialog = new LoadingDialog(this);
        // The presenter reports back through this activity's QueueView methods; this floor request
        // fills the horizontal floor list through returnFloorData.
        queuePre = new QueuePrelmp(this, this);
        queuePre.getFloorData(true);
        pull_to_refresh.autoRefresh();
        // The posted call runs only after initData returns, by which time the refresh listener
        // below is installed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                pull_to_refresh.autoRefresh();
            }
        });
        //刷新监听
        pull_to_refresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                //判断查看状态
                if (isSelectHistory) {  //查看历史记录
                    queuePre.getHistoryData();
                } else if (isSelectAll) {   //查看所有实时数据
                    queuePre.getAllQueueData();
                } else {
                    //按楼层查看
                    queuePre.getFloorData(floorName);
                }
            }

            @Override
            public void loadMore() {

            }
        });
        // Delay 0 gives an immediate refresh, then one every 10000 ms; TimerTask runs off the UI
        // thread, hence the handler message instead of calling autoRefresh here.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 10000);

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (Text.isEqueueBanner) {
            backMain.timeStart();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops new messages, and removeMessages(0) then drops any still
        // queued.
        timer.cancel();
        if (Text.isEqueueBanner) {
            backMain.timeStop();
        }

        handler.removeMessages(0);
        if (speaker != null) {
            speaker.shutdown();
        }
        // Pairs with the registration in initView.
        if (mRefreshBroadcastReceiver != null)
            unregisterReceiver(mRefreshBroadcastReceiver);
    }

    private void initView() {
        //注册广播
        IntentFilter myIntentFilter = new IntentFilter();
        // Any broadcast with this action forces a refresh through mRefreshBroadcastReceiver.
        myIntentFilter.addAction("com.oudicai.myapplication.showReceiver");
        //注册广播
        registerReceiver(mRefreshBroadcastReceiver, myIntentFilter);

        // Only refresh is used, so the listener's loadMore is left empty.
        pull_to_refresh = findViewById(R.id.pull_to_refresh);
        //取消上拉加载更多
        pull_to_refresh.setCanLoadMore(false);
        //返回
        getNumberBottom = (LinearLayout) findViewById(R.id.getNumberBottom);
        iv_goBack_queueLayout = (ImageView) findViewById(R.id.iv_goBack_queueLayout);
        iv_history = (ImageView) findViewById(R.id.iv_history);
        iv_history.setOnClickListener(this);
        getNumberBottom.setOnClickListener(this);
        iv_goBack_queueLayout.setOnClickListener(this);
        queueListView = (ListView) findViewById(R.id.queueListView);
        queueAdapter = new QueueAdapter(this);
        queueListView.setAdapter(queueAdapter);

        floorListView = findViewById(R.id.floorListView);
        floorAdapter = new FloorAdapter(this);
        floorListView.setAdapter(floorAdapter);

    }

    @Override
    public void returnFloorData(final List<FloorInfo> floorInfoList) {
        // The click listener is re-bound on each floor result, so it captures the current list.
        floorAdapter.setFloorInfoList(floorInfoList);
        floorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Clears every selection and then marks the tapped entry, so one floor is
                // highlighted; tapping position 3 sets isSelectAll to false and floorName to that
                // entry's name before refreshing.
                for (FloorInfo floorInfo : floorInfoList) {
                    floorInfo.setSelect(false);
                }
                floorInfoList.get(position).setSelect(true);
                floorAdapter.setFloorInfoList(floorInfoList);
                if (position == 0) {
                    isSelectAll = true;
                    pull_to_refresh.autoRefresh();
                } else {
                    isSelectAll = false;
                    floorName = floorInfoList.get(position).getName();
                    pull_to_refresh.autoRefresh();

                }
            }
        });
    }

    @Override
    public void returnDefaultFloor(String name) {

    }

    @Override
    public void returnQueueData(final List<QueueInfo> queueInfos) {
        // Ends both the loading dialog from a confirm and the pull-to-refresh spinner, whichever
        // started this load.
        loadingDialog.dismissLoadingDialog();
        pull_to_refresh.finishRefresh();
        // The adapter also receives isSelectHistory as it stands when the result arrives.
        queueAdapter.setQueueInfoList(queueInfos, isSelectHistory);

        // An empty list still replaces the adapter contents, and a long toast then says there is
        // nothing queued.
        if (queueInfos.size() <= 0)
            Toast.makeText(this, getResources().getString(R.string.noQueuingInformationText), Toast.LENGTH_LONG).show();

        // Rebound on every result, so a tap opens details for the entry in the newest list; the
        // history flag is read at tap time.
        queueListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                new DetailsDialog(getWindowManager(), ShowNumberActivity.this, queueInfos.get(position), isSelectHistory);
            }
        });

        queueAdapter.setOnItemClickListener(new QueueAdapter.ItemClickListener() {
            @Override
            public void callClick(final String queueNumber, int position) {
                // zh-TW binds one TextToSpeech engine on the first call, speaks in Cantonese once
                // initialisation finishes and reuses it for later calls (released in onDestroy).
                // Other languages use the shared synthesizer.
                if (Text.language.equals("zh-TW") && speaker != null) {
                    speaker.speak("请" + queueNumber + "就位了!", TextToSpeech.QUEUE_ADD, null);
                } else if (Text.language.equals("zh-TW")) {
                    speaker = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            //设置粤语
                            Locale locale2 = new Locale("yue", "HKG");
                            speaker.setLanguage(locale2);
                            speaker.speak("请" + queueNumber + "就位了!", TextToSpeech.QUEUE_ADD, null);
                        }
                    });
                } else if (Text.language.equals("zh")) {
                    MyApplication.mSpeechSynthesizer.speak("请" + queueNumber + "就位了!");
                } else {
                    MyApplication.mSpeechSynthesizer.speak(queueNumber + "please get ready！");
                }

                // Runs after the speech request in whichever language branch was taken.
                queuePre.setSortQueueData(queueNumber);
            }

            @Override
            public void conformClick(final String queueNumber) {
                ConformDialog conformDialog = new ConformDialog(getWindowManager(), ShowNumberActivity.this, getResources().getString(R.string.AreYouSureText));
                conformDialog.setOnConformClickListener(new ConformDialog.ConformClickListener() {
                    @Override
                    public void onConformClick() {
                        // The dialog stays up until returnQueueData ends a refresh, or until
                        // error() is called.
                        loadingDialog.showLoadingDialog();
                        queuePre.setQueueStates("2", queueNumber);
                    }
                });
            }
        });
    }

    @Override
    public void sucess() {
        // Does not dismiss the loading dialog itself; the refresh it starts ends in
        // returnQueueData, which does.
        Toast.makeText(this, getResources().getString(R.string.sucess), Toast.LENGTH_LONG).show();
        pull_to_refresh.autoRefresh();
    }

    @Override
    public void error() {
        // Dismisses the dialog but does not refresh, so the list keeps its last contents.
        Toast.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
        loadingDialog.dismissLoadingDialog();
    }

    @Override
    public void returnDialogFloorData(List<String> floorInfos) {

    }

    @Override
    public void returnPersonNumber(List<String> numbers) {

    }

    @Override
    public void returnQueueData(QueueInfo queueInfo) {
        // A single-entry result is not shown directly; it only starts a refresh of the current
        // view.
        pull_to_refresh.autoRefresh();
    }

    @Override
    public void unauthorized() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The bottom bar and the back arrow both just finish this activity.
            case R.id.getNumberBottom:
                back();
                break;
            case R.id.iv_goBack_queueLayout:
                back();
                break;
            case R.id.iv_history:
                // Toggles history mode and its icon; leaving history returns to whichever all or
                // floor view was last chosen.
                if (!isSelectHistory) {
                    pull_to_refresh.autoRefresh();
                    iv_history.setImageResource(R.drawable.history_s);
                    isSelectHistory = true;
                } else {
                    iv_history.setImageResource(R.drawable.history_n);
                    pull_to_refresh.autoRefresh();
                    isSelectHistory = false;
                }
                break;
        }
    }

    /**
     * Field initializers run before onCreate, so this receiver already exists when initView
     * registers it.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pull_to_refresh.autoRefresh();

        }
    };

    private void back() {
        finish();
    }

}
