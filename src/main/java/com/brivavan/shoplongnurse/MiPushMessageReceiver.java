/*
 * Handles Xiaomi push SDK callbacks: command and registration results, pass-through messages, and
 * notification arrival and taps. A successful registration is rebroadcast with its token under the
 * action "xiaomi_get_token_tag". When a notification arrives, a background thread plays a bundled
 * alert sound through the shared player for as long as a small state file, 11.txt under
 * files/longnurs, holds tag 0. Tapping the notification writes tag 1 to that file, which ends the
 * loop at its next check. The file text has the form "tag-count", and in this class only
 * out_write, read_tag and read_count touch it.
 */
package com.brivavan.shoplongnurse;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.brivavan.shoplongnurse.common.OSUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class MiPushMessageReceiver extends PushMessageReceiver {
    /**
     * Results of the last successful commands, set by onCommandResult and onReceiveRegisterResult;
     * mTopic and mAlias are also set from incoming pass-through messages.
     */
    private String mRegId;
    private String mTopic;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;
    /**
     * Resets the shared player and plays the given asset range. The descriptor is closed once the
     * data source is set, and prepare runs synchronously on the calling thread. An IOException is
     * printed and the sound is skipped.
     */
    public void play(AssetFileDescriptor fileDescriptor){
        try {
            player.reset();
            player.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(),fileDescriptor.getLength());
            fileDescriptor.close();
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Stops only if a sound is playing; the player stays usable, and a later play resets it first.
     */
    public void stop(){
        if(player.isPlaying()){
            player.stop();
        }
    }
    /**
     * One player per receiver instance, shared by play and stop. The sound loop releases it when
     * it ends.
     */
    private MediaPlayer player = new MediaPlayer();
    //写数据
    public void writeFileSdcardFile(String fileName,String write_str) throws IOException{
        // Overwrites the file with the string encoded in the platform default charset, since
        // FileOutputStream truncates old content. Errors are printed and swallowed, so callers
        // never receive the declared IOException.
        try{

            FileOutputStream fout = new FileOutputStream(fileName);
            byte [] bytes = write_str.getBytes();

            fout.write(bytes);
            fout.close();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    //读数据
    public String readFileSdcardFile(String fileName) throws IOException{
        String res="";
        // Reads the whole file in one read into a buffer sized by available(). On any error it
        // returns what was read before the failure, which is the empty string if the file could
        // not be opened.
        try{

            FileInputStream fin = new FileInputStream(fileName);

            int length = fin.available();

            byte [] buffer = new byte[length];
            fin.read(buffer);

            res = new String(buffer);

            fin.close();
        }catch(Exception e){
            e.printStackTrace();

        }
        return res;
    }
    /**
     * Makes content the whole text of path/filename, creating the folder if needed. If the folder
     * holds more than one entry, every entry with another name is deleted first. Example: with
     * {11.txt, a.txt}, a.txt is removed; with only {a.txt}, nothing is removed.
     */
    void out_write(String path,String filename,String content){
        File cachePath = new File(path);
        File[] files=cachePath.listFiles();
        if(files!=null&&files.length>1)
        {
            for(File f:files){
                if(!f.getName().equals(filename)){
                    f.delete();
                }
            }
        }
        File folder = new File(path);
        Log.e("path", path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File f  = new File(path+ File.separator+filename);
        if (!f.exists()) {
            try {
                writeFileSdcardFile(path+ File.separator+filename,"");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try{
            writeFileSdcardFile(path+ File.separator+filename,content);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Parses the number before the first '-' in the state file, so "0-3" gives 0. Any failure,
     * including a missing or empty file, yields 1, which the sound loop treats as stop.
     */
    int read_tag(String path){
        int ret;
        try {
            String[] sp=readFileSdcardFile(path).split("-");
            ret=Integer.parseInt(sp[0]);
        }catch (Exception e){
            e.printStackTrace();
            ret=1;
        }
        return ret;
    }
    /**
     * Parses the number after the first '-', so "0-3" gives 3. A missing file, or text without
     * '-', yields 0.
     */
    int read_count(String path){
        int ret;
        try{
            String[] sp=readFileSdcardFile(path).split("-");
            ret=Integer.parseInt(sp[1]);
        }catch (Exception e){
            e.printStackTrace();
            ret=0;
        }
        return ret;
    }

    /**
     * Posts a notification on channel "chat" with the message title and description. For "other",
     * a tap opens BaseTabActivity. For "xiaomi", the VideoCallActivity intent is passed as the
     * full-screen intent with the high-priority flag set.
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {

        // Topic takes precedence: the alias is stored only when the message has no topic.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Log.e("ssss1",message.getContent()+message.getTitle()+message.getDescription());
        String title = message.getTitle();
        String body = message.getDescription();
        if(OSUtils.getOSName().equals("other")){
            Intent localIntent=new Intent(context,VideoCallActivity.class);
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            Intent push_localIntent = new Intent(context, BaseTabActivity.class);
            // Seeded with 1, so nextInt() returns the same value on every call. Notifications
            // posted here share one id, and each replaces the one before.
            Random random = new Random(1);
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any existing matching pending intent
            // before this one is created.
            PendingIntent push_pi = PendingIntent.getActivity(context, 0, push_localIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);


            NotificationManager push_manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder push_builder = new NotificationCompat.Builder(context, "chat")
                    .setSmallIcon(R.mipmap.noti)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setContentIntent(push_pi)
                    .setAutoCancel(true);
            push_manager.notify(random.nextInt(), push_builder.build());
        }
        if(OSUtils.getOSName().equals("xiaomi")) {
            Random random = new Random(1);
            Intent localIntent=new Intent(context,VideoCallActivity.class);
            PendingIntent push_pi = PendingIntent.getActivity(context, 0, localIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);


            NotificationManager push_manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder push_builder = new NotificationCompat.Builder(context, "chat")
                    .setSmallIcon(R.mipmap.noti)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setFullScreenIntent(push_pi, true)
                    .setAutoCancel(true);
            push_manager.notify(random.nextInt(), push_builder.build());
        }
    }

    /**
     * Writes "1-0" to the state file before opening xj_SplashActivity. Tag 1 makes the sound loop
     * started in onNotificationMessageArrived exit at its next check, which comes after its
     * current 33-second sleep. NEW_TASK is needed to start an activity from a receiver's context.
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.e("noti clicked",message.getContent());
        String saveFilePath = context.getFilesDir().getAbsolutePath() + "/longnurs";
        if(OSUtils.getOSName().equals("other")){
            String data = message.getContent();
            JSONObject sinData;
            try {
                sinData = new JSONObject(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            out_write(saveFilePath,"11.txt","1-0");
            Intent toSplash = new Intent(context, xj_SplashActivity.class);
            toSplash.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(toSplash);
        }
        if(OSUtils.getOSName().equals("xiaomi")) {
            String data = message.getContent();
            JSONObject sinData;
            try {
                sinData = new JSONObject(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            out_write(saveFilePath,"11.txt","1-0");
            Intent toSplash = new Intent(context, xj_SplashActivity.class);
            // Only this branch tells the splash screen which state file was used.
            toSplash.putExtra("fileName","11.txt");
            toSplash.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(toSplash);
        }
    }

    /**
     * Resets the state file to "0-0", then starts a thread that plays audio/didi.mp3 from assets,
     * raises the count and sleeps, for as long as the tag reads 0. Trace without a tap: the count
     * goes 1 through 6, and at 6 the check count > 5 writes "1-0". The sound plays six times, and
     * the loop ends after the sixth sleep, about 198 seconds after arrival.
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.e("noti arrived",message.getContent()+message.getTitle()+message.getDescription());
        String saveFilePath = context.getFilesDir().getAbsolutePath() + "/longnurs";
        if(OSUtils.getOSName().equals("other")){
            String data = message.getContent();
            JSONObject sinData;
            try {
                sinData = new JSONObject(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            out_write(saveFilePath,"11.txt","0-0");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The file is reread on each pass, so a "1-0" from the click handler, or a
                    // read failure, ends the loop.
                    while(read_tag(saveFilePath+ File.separator+"11.txt")==0) {
                        try {
                            play(context.getAssets().openFd("audio/didi.mp3"));
                            int readCount = read_count(saveFilePath+ File.separator+"11.txt");
                            // Writes the raised count back while keeping tag 0.
                            out_write(saveFilePath,"11.txt","0-" + (readCount+1));
                            if(read_count(saveFilePath+ File.separator+"11.txt")>5){
                                out_write(saveFilePath,"11.txt","1-0");
                            }
                            // 5500 * 6 = 33000 ms between plays. An interrupt lands in the catch
                            // below, and the loop carries on.
                            Thread.sleep(5500*6);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    player.release();
                }
            }).start();

        }
        // Same state-file reset and sound loop as the "other" branch above.
        if(OSUtils.getOSName().equals("xiaomi")) {
            String data = message.getContent();
            JSONObject sinData;
            try {
                sinData = new JSONObject(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            out_write(saveFilePath,"11.txt","0-0");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while(read_tag(saveFilePath+ File.separator+"11.txt")==0) {
                        try {
                            play(context.getAssets().openFd("audio/didi.mp3"));
                            int readCount = read_count(saveFilePath+ File.separator+"11.txt");
                            out_write(saveFilePath,"11.txt","0-" + (readCount+1));
                            if(read_count(saveFilePath+ File.separator+"11.txt")>5){
                                out_write(saveFilePath,"11.txt","1-0");
                            }
                            Thread.sleep(5500*6);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    player.release();
                }
            }).start();

        }
    }

    /**
     * Takes up to two command arguments, null where absent. On result code 0 it stores the first,
     * or both for accept-time, in the matching field. A successful register also broadcasts
     * "xiaomi_get_token_tag" with the id as extra "token", as onReceiveRegisterResult does.
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                Log.e("RegId1",cmdArg1);
                Intent intent = new Intent();

                intent.setAction("xiaomi_get_token_tag");

                intent.putExtra("token",mRegId);

                context.sendBroadcast(intent);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
        else {
            message.getReason();
        }

    }

    /**
     * Acts only on the register command. On success it stores the first argument as the
     * registration id and broadcasts it the same way as onCommandResult; a failure changes
     * nothing.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                Log.e("RegId2",cmdArg1);
                Intent intent = new Intent();

                intent.setAction("xiaomi_get_token_tag");

                intent.putExtra("token",mRegId);

                context.sendBroadcast(intent);

            }
        } else {
            message.getReason();
        }

    }


    /**
     * Runs the SDK's own handling first. Then, when both the device and the app's target SDK are
     * at API 23 or higher, it opens PermissionActivity, which reads the requested names from the
     * "permissions" extra.
     */
    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            Intent intent = new Intent();
            intent.putExtra("permissions", permissions);
            intent.setComponent(new ComponentName(context.getPackageName(), PermissionActivity.class.getCanonicalName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        }
    }

    /**
     * hh is a 12-hour clock with no AM/PM marker, so 14:05:09 on 3 March gives "03-03 02:05:09".
     */
    private static String getSimpleDate() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }



    /**
     * Joins the items with single spaces and one space at each end: {"a", "b"} gives " a b ", and
     * an empty array gives " ".
     */
    public String arrayToString(String[] stringArray) {
        String ret = " ";
        for (String string : stringArray) {
            ret += string + " ";
        }
        return ret;
    }
}
