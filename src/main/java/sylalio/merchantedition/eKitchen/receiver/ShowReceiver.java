/*
 * Shows each incoming push broadcast to kitchen staff in four ways: an overlay dialog at the top
 * of the screen, a notification, speech, and a follow-up "Epos_QueryBillActivity" broadcast. The
 * title and content come as intent extras, which DemoIntentService.sendPushBroadcast fills. The
 * speech path depends on Text.language: "zh-TW" builds a one-off TextToSpeech that shuts itself
 * down, and "zh" and every other language use MyApplication.mSpeechSynthesizer. Each onReceive
 * replaces the myDialog and speaker fields, so they hold only the latest dialog and engine.
 */
package sylalio.merchantedition.eKitchen.receiver;

import sylalio.merchantedition.MyCustom.MyStyleTextView;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.app.Text;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class ShowReceiver extends BroadcastReceiver {
    private Dialog myDialog;
    private MediaPlayer mediaPlayer;
    /**
     * Fetched again on every onReceive before anything uses it.
     */
    private NotificationManager manager;//通知的管理器
    private TextToSpeech speaker;


    //通过TextToSpeech类实例化一个对象,你得到的这个示例就可以用来合成语音了。
    @Override
    public void onReceive(final Context context, Intent intent) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle bundle = intent.getExtras();
        //获取广播中带的参数
        String title = bundle.getString("title", "");
        final String content = bundle.getString("content", "");

        // Only content of exactly one space is skipped; anything else, including the empty
        // default, runs the whole sequence below.
        if (!content.equals(" ")) {

            //1.震动 linghting 等
            //2. 语音播报
            //3.左上角图标提醒
            //4.在顶部弹出结果

            myDialog = new Dialog(context, R.style.customDialog);
            // With a null parent the layout's root params are ignored; the window gravity set
            // below does the positioning.
            View view = LayoutInflater.from(context).inflate(R.layout.notice_dialog, null);
            MyStyleTextView tv_content = (MyStyleTextView) view.findViewById(R.id.tv_content_message_dialog);
            tv_content.setText(content);
            myDialog.setContentView(view);
            // The user cannot dismiss the dialog by tapping outside it, so the timer below is what
            // closes it.
            myDialog.setCanceledOnTouchOutside(false);
            // A system alert window lets the dialog show from a receiver context, where no
            // activity window is available.
            // Since Android 8 an app may no longer use TYPE_SYSTEM_ALERT; its overlay type is
            // TYPE_APPLICATION_OVERLAY.
            myDialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            Window w = myDialog.getWindow();
            WindowManager.LayoutParams lp = w.getAttributes();
            // Pins the dialog to the top centre; the unchanged attributes are then applied again.
            w.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            w.setAttributes(lp);
            myDialog.show();

            // A new Timer is made per broadcast and runs its task on its own thread after 2000 ms.
            // The task reads the field when it runs, so if a second broadcast came within those 2
            // s, the newer dialog is the one dismissed.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (myDialog != null) myDialog.dismiss();
                }
            }, 2000);

            Notification.Builder builder = new Notification.Builder(context);
            // DEFAULT_ALL asks for the default sound, vibration and lights, and auto-cancel
            // removes the notification when it is tapped.
            builder.setSmallIcon(R.mipmap.icon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setDefaults(Notification.DEFAULT_ALL);
            builder.setAutoCancel(true);
            // Since Android 8 a notification without a channel is not shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists does not change its importance, so
                // repeating this on every broadcast is harmless.
                manager.createNotificationChannel(new NotificationChannel("ekitchen", "eKitchen", NotificationManager.IMPORTANCE_HIGH));
                builder.setChannelId("ekitchen");
            }
            Notification notification = builder.getNotification();
            // The id is fixed at 3, so each message replaces the previous notification instead of
            // stacking.
            manager.notify(3, notification);

            // 获取实例

            if (Text.language.equals("zh-TW")) {
                speaker = new TextToSpeech(MyApplication.getInstace().getApplicationContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        // Copies the field into a final local so the listener callbacks below can
                        // refer to this engine.
                        final TextToSpeech tts = speaker;
                        if (status != TextToSpeech.SUCCESS) {
                            tts.shutdown();
                            return;
                        }
                        // Cantonese for Hong Kong; setLanguage's result is not checked, so an
                        // unsupported locale still falls through to speak.
                        Locale locale = new Locale("yue", "HKG");
                        tts.setLanguage(locale);
                        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                            @Override
                            public void onStart(String utteranceId) {
                            }

                            @Override
                            public void onDone(String utteranceId) {
                                // The instance is used for one utterance only, so it is shut down
                                // once that utterance finishes or fails.
                                tts.shutdown();
                            }

                            @Override
                            public void onError(String utteranceId) {
                                tts.shutdown();
                            }
                        });
                        HashMap<String, String> params = new HashMap<String, String>();
                        // With this older speak overload, the progress listener is only called for
                        // utterances that carry an utterance id.
                        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "ekitchen");
                        // A failed queue means onDone and onError will never come, so the engine
                        // is shut down here instead.
                        if (tts.speak("云厨提醒，" + content, TextToSpeech.QUEUE_ADD, params) != TextToSpeech.SUCCESS) {
                            tts.shutdown();
                        }
                    }
                });
            } else if (Text.language.equals("zh")) {
                // Mandarin gets the same spoken prefix as the Cantonese path, through the
                // application's shared synthesizer.
                MyApplication.mSpeechSynthesizer.speak("云厨提醒，"+ content);

            } else {
                MyApplication.mSpeechSynthesizer.speak(content);
            }

            // Sent through the application context to whatever receivers listen for this action.
            Intent intent2 = new Intent();
            intent2.setAction("Epos_QueryBillActivity");
            MyApplication.getInstace().sendBroadcast(intent2);
        }

    }

    public MediaPlayer getFromResouce(Context context) {
        // The player is stopped straight away, so a caller must prepare it again before start will
        // play.
        mediaPlayer = MediaPlayer.create(context, R.raw.dida);
        mediaPlayer.stop();
        return mediaPlayer;
    }

    public void showDialogOther(int Layout) {
        // Uses the application context and the same overlay window type as onReceive, because
        // there is no activity here. The timer closes whichever dialog the field holds after 1500
        // ms.
        myDialog = new Dialog(MyApplication.getInstace().getApplicationContext(), R.style.customDialog);
        myDialog.setContentView(Layout);
        myDialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        myDialog.show();

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                myDialog.dismiss();
            }
        }, 1500);
    }
}
