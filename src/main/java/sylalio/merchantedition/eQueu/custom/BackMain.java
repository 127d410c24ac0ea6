/*
 * Counts down from a given time and, when it runs out, either finishes the ShowNumberActivity
 * passed as context (tag negative, the default) or opens AdvertisementActivity (tag 1). timeStart
 * and timeStop keep isStart in step with the timer, so repeated starts don't restart the
 * countdown. Each tick forwards the remaining milliseconds to an optional listener.
 */
package sylalio.merchantedition.eQueu.custom;

import sylalio.merchantedition.eQueu.ui.AdvertisementActivity;
import sylalio.merchantedition.eQueu.ui.ShowNumberActivity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

public class BackMain extends CountDownTimer {
    private long countDownInterval;
    private long millisInFuture;
    private boolean isStart = false;
    private Context context;
    /**
     * Stays -1 with the three-argument constructor; any non-negative value other than 1 makes
     * onFinish do nothing.
     */
    private int tag = -1;

    /**
     * 默认 返回到ShowNumberActivity 如果tag=1 直接返回到广告画面
     *
     * @param millisInFuture    倒计时总时间
     * @param countDownInterval 每隔多久返回一次
     * @param context
     */
    public BackMain(long millisInFuture, long countDownInterval, Context context, int tag) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.tag = tag;
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public BackMain(long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;

    }

    /**
     * 暂停
     */
    public void timeStop() {
        // Cancelling is harmless when the timer is not running, so timeStop can be called in any
        // state.
        cancel();
        if (isStart) {
            isStart = false;
        }
    }

    /**
     * 开始
     */
    public void timeStart() {
        // Without this check a second call would restart the countdown from the full time;
        // onFinish and timeStop clear the flag so it can start again.
        if (!isStart) {
            start();
            isStart = true;
        }
    }

    /**
     * 是否存在
     *
     * @param start 存在为true
     */
    public void setStart(boolean start) {
        // Setting true while the timer is not running makes timeStart do nothing until the flag is
        // cleared.
        isStart = start;
    }

    @Override
    public void onFinish() {
        isStart = false;
        // A negative tag needs the context to be a ShowNumberActivity, or the cast throws
        // ClassCastException.
        if (tag < 0) {
            ((ShowNumberActivity) context).finish();
        } else if (tag == 1) {
            context.startActivity(new Intent(context, AdvertisementActivity.class));
        }

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With no listener set, ticks are ignored.
        if (onTickListener!=null){
            long time=millisUntilFinished;
            onTickListener.getTime(time);
        }
    }
    private onTickListener onTickListener;
    public void setOnTickListener(BackMain.onTickListener onTickListener){
        this.onTickListener=onTickListener;
    }

    public interface onTickListener{
        void getTime(long time);
    }
}
