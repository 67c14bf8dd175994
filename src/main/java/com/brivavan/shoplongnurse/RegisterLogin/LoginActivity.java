/*
 * Signs a user in by phone and password, and registers the device with the push service whose name
 * matches OSUtils.getOSName(), so the push token can go out with the login. onCreate binds the
 * views, registers a receiver for xiaomi and huawei token broadcasts, recreates the notification
 * channels and starts push registration. Tokens then arrive asynchronously in per-service fields
 * through callbacks, a worker thread or that receiver. On login, dl_json posts a timestamped,
 * signed JSON body carrying the current token. receive_data_json stores the response, makes sure a
 * local provider row exists and holds the user code, and opens the home screen chosen by userType.
 */
package com.brivavan.shoplongnurse.RegisterLogin;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.coloros.mcssdk.PushManager;
import com.coloros.mcssdk.callback.PushAdapter;
import com.coloros.mcssdk.callback.PushCallback;
import com.coloros.mcssdk.mode.SubscribeResult;
import com.huawei.hms.aaid.HmsInstanceId;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.brivavan.shoplongnurse.BaseActivity;
import com.brivavan.shoplongnurse.BaseTabElderlyActivity;
import com.brivavan.shoplongnurse.BaseTabInsActivity;
import com.brivavan.shoplongnurse.BaseTabMedActivity;
import com.brivavan.shoplongnurse.BaseTabNurseActivity;
import com.brivavan.shoplongnurse.BaseTabNurseaideActivity;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.common.MyCommon;
import com.brivavan.shoplongnurse.common.OSUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    private EditText et_phone, et_pwd;
    private Button btn_dl;
    private TextView tv_reg,tv_getPwd,AgreeText;

    private CheckBox cb_gou;

    //////推送//////////

    private String huawei_appid="YOUR_HUAWEI_APP_ID";
    /**
     * Written from the worker thread in getHuaweiToken and from TokenReceiver on the main thread;
     * volatile makes the latest write visible to getToken at login.
     */
    private volatile String huawei_token="";

    private String oppo_appKey="YOUR_OPPO_APP_KEY";
    private String oppo_appSecret="YOUR_OPPO_APP_SECRET";
    /**
     * Set only by the OPPO register callback when its code is 0; otherwise it stays empty.
     */
    private String oppo_token="";

    private static String xiaomi_APP_ID = "YOUR_XIAOMI_APP_ID";
    private static String xiaomi_APP_KEY = "YOUR_XIAOMI_APP_KEY";
    /**
     * Filled only by TokenReceiver from the xiaomi_get_token_tag broadcast; getToken also returns
     * it for the "other" device case.
     */
    private String xiaomi_token="";

    //Vivo 推送
    private String vivo_token="";

    /**
     * Only onRegister does anything: code 0 means success, and its string is kept as the OPPO
     * token. Failures and every other callback are ignored.
     */
    private PushCallback mPushCallback = new PushAdapter() {
        @Override
        public void onRegister(int code, String s) {
            if (code == 0) {
                Log.e("oppo regid",s);
                oppo_token=s;
            }
        }

        @Override
        public void onUnRegister(int i) {
        }

        @Override
        public void onGetPushStatus(int code, int status) {
        }

        @Override
        public void onGetNotificationStatus(int code, int status) {
        }

        @Override
        public void onSetPushTime(int i, String s) {
        }

        @Override
        public void onGetAliases(int i, List<SubscribeResult> list) {
        }

        @Override
        public void onSetAliases(int i, List<SubscribeResult> set) {
        }

        @Override
        public void onUnsetAliases(int i, List<SubscribeResult> list) {
        }

        @Override
        public void onSetTags(int i, List<SubscribeResult> list) {
        }

        @Override
        public void onUnsetTags(int i, List<SubscribeResult> list) {
        }

        @Override
        public void onGetTags(int i, List<SubscribeResult> list) {
        }
    };

    TokenReceiver token_receiver;
    //////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Views must be bound before bind_event runs, because the listeners it attaches
        // dereference these fields.
        bind_var();
        bind_event();

        // Registered before initPushSdk so the receiver already exists when the xiaomi or huawei
        // token broadcast arrives. It must stay paired with the unregisterReceiver in onDestroy.
        // Only senders that hold the app's signature permission (the app itself) reach it.
        token_receiver = new TokenReceiver();
        IntentFilter filter = new IntentFilter();                    //创建意图过滤器
        filter.addAction("xiaomi_get_token_tag");        // 通过action进行注册
        filter.addAction("huawei_get_token_tag");
        registerReceiver(token_receiver, filter, getPackageName() + ".permission.PUSH_TOKEN", null);

        init_something();

        //推送服务注册
        initPushSdk();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here is required; a receiver still registered after the activity is
        // destroyed leaks it, and the platform reports an error.
        unregisterReceiver(token_receiver);
    }

    /**
     * Looks up every view this screen uses; each id must exist in activity_login, or bind_event
     * fails with a NullPointerException.
     */
    private void bind_var() {
        et_phone = findViewById(R.id.et_phone);
        et_pwd = findViewById(R.id.et_pwd);
        btn_dl = findViewById(R.id.btn_dl);
        tv_reg = findViewById(R.id.tv_reg);
        tv_getPwd=findViewById(R.id.tv_getPwd);
        AgreeText=findViewById(R.id.sendAgree);
        cb_gou=findViewById(R.id.cb_gou);
    }

    private void bind_event() {

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //登录
        btn_dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both inputs are trimmed, so surrounding spaces are dropped before sending and an
                // all-space entry counts as empty.
                String phone = et_phone.getText().toString().trim();
                String pwd = et_pwd.getText().toString().trim();

                // Checks run in order: phone, then password, then the terms checkbox. The first
                // failure shows one toast and returns, so no request is sent.
                if (phone.equals("")) {
                    Toast.makeText(mContext, "输入账号", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (pwd.equals("")) {
                    Toast.makeText(mContext, "输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                boolean bChecked=cb_gou.isChecked();
                if (!bChecked)
                {
                    Toast.makeText(mContext, "请阅读并勾选用户条款", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Sends whatever token is held at this moment; registration is asynchronous, so a
                // login made before a token arrives sends an empty regId.
                dl_json(phone, pwd);
            }
        });

        // Opens the agreement page on top of this screen without finishing it.
        AgreeText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent ag=new Intent();
                ag.setClass(mContext, AgreementActivity.class);
                startActivity(ag);
            }
        });

        tv_reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Registration opens as a separate screen on top; this screen stays in the back
                // stack.
                startActivity(new Intent(mContext, RegisterActivity.class));
            }
        });

        tv_getPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    //业务的普通通知
    private void init_something(){
        //创建自定义声音通知渠道
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            //先删除渠道后创建
            mNM.deleteNotificationChannel("business");
            // A channel's sound, lights and vibration cannot change once it exists, so deleting
            // business first makes these settings take effect on every launch. This also resets
            // any changes the user made to that channel.
            NotificationChannel channel=new NotificationChannel("business", "商家通知", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("商家通知描述");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            Uri music = Uri.parse("android.resource://"+this.getPackageName()+"/raw/business");
            channel.setSound(music, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            channel.enableVibration(true);
            // The pattern alternates off and on durations in milliseconds, starting with a delay:
            // 100 off, 200 on, 300 off, and so on.
            channel.setVibrationPattern( new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400} );
            mNM.createNotificationChannel(channel);
            // The chat channel is never deleted first, so a later run that creates it again leaves
            // its existing behaviour as it was.
            mNM.createNotificationChannel(new NotificationChannel("chat", "视频通话", NotificationManager.IMPORTANCE_HIGH));
        }
    }

    /**
     * 推送服务注册
     */
    private void initPushSdk(){
        //设备名称(xiaomi huawei vivo oppo other)
        Log.e("Device Name", OSUtils.getOSName());

        // getOSName is called again for each check. A name matching none of the five strings
        // registers no push service.
        if (OSUtils.getOSName().equals("huawei"))
            getHuaweiToken();

        if (OSUtils.getOSName().equals("xiaomi")){
            if (shouldInit()) {
                MiPushClient.registerPush(this, xiaomi_APP_ID, xiaomi_APP_KEY);
            }
        }

        if (OSUtils.getOSName().equals("oppo"))
        {
            init_oppo_push();
        }

        if (OSUtils.getOSName().equals("vivo"))
        {
            init_vivo_push();
        }

        // Devices reported as "other" also register with MiPush under the same id and key, and
        // getToken returns xiaomi_token for them.
        if (OSUtils.getOSName().equals("other")){
            if (shouldInit()) {
                MiPushClient.registerPush(this, xiaomi_APP_ID, xiaomi_APP_KEY);
            }
        }
    }

    //华为
    private void getHuaweiToken() {
        // The HMS getToken call blocks, so it runs on a new thread. A thrown exception is only
        // printed and leaves huawei_token unchanged.
        new Thread() {
            @Override
            public void run() {
                try {
                    huawei_token= HmsInstanceId.getInstance(LoginActivity.this).getToken(huawei_appid, "HCM");
                    Log.e("huawei_token",huawei_token);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //小米：仅在主进程中注册
    private boolean shouldInit() {
        // Returns true only when a running process with this pid has exactly the package name,
        // which is the default process; processes with a suffixed name return false.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Static, so a Context alone is enough to re-register MiPush; unlike initPushSdk, it skips the
     * OS-name and main-process checks.
     */
    public static void reInitPush(Context ctx) {
        MiPushClient.registerPush(ctx, xiaomi_APP_ID, xiaomi_APP_KEY);
    }

    //OPPO 推送
    private void init_oppo_push()
    {
        // A failed register is only printed; oppo_token then stays empty, and login sends an empty
        // regId.
        try {
            //register方法的参数:1.上下文 2.appKey 3.appSecret 4.mPushCallback
            PushManager.getInstance().register(this, oppo_appKey, oppo_appSecret, mPushCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //vivo 推送
    private void init_vivo_push()
    {
        //注册推送
        PushClient.getInstance(getApplicationContext()).initialize();
        //打开推送开关
        PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
            // Only state 0 counts as success; then the regId is read and kept as vivo_token, and
            // otherwise the token stays empty.
            @Override
            public void onStateChanged(int state) {
                //推送开关开启状态
                if (state == 0) {
                    //推送开关开启成功
                    //vivo推送开关已开启，获取推送消息的注册regId
                    String regId = PushClient.getInstance(mContext).getRegId();
                    vivo_token=regId;
                    Log.e("sss",regId);
                }
            }
        });
    }

    //根据手机品牌获取对应推送token
    private String getToken()
    {
        // Returns the field that matches the OS name; "other" shares the xiaomi token, and an
        // unrecognised name yields an empty string.
        if (OSUtils.getOSName().equals("huawei"))
            return huawei_token;

        if (OSUtils.getOSName().equals("xiaomi"))
            return xiaomi_token;

        if (OSUtils.getOSName().equals("oppo"))
            return oppo_token;

        if (OSUtils.getOSName().equals("vivo"))
            return vivo_token;

        if (OSUtils.getOSName().equals("other"))
            return xiaomi_token;

        return "";
    }


    private void dl_json(String phone, String pwd) {
        // sign is derived from this exact timestr, so both must come from the same call and be
        // sent together.
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);

         String os=OSUtils.getOSName();
         String regid=getToken();

        // If a put fails, the exception is printed and the partly filled object is still posted.
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("timeStr", timestr);
            mJson.put("sign", sign);
            mJson.put("phone", phone);
            mJson.put("password", pwd);
            mJson.put("os",os);
            mJson.put("regId",regid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = MyCommon.getHttpUrl("User/LoginLongNurs");
        // Sequence 1 tags this request; receive_data_json acts only on results carrying that
        // number.
        com_post_data_json(url, mJson, 1);
    }

    /**
     * For sequence 1, it reads user.userType and user.userCode. A missing field or a failed cast
     * jumps to the catch, which skips storage and navigation and leaves this screen open.
     */
    protected void receive_data_json(Object result, int sequence) {
        if (sequence == 1) {
            try {
                JSONObject mJson = (JSONObject) result;
                JSONObject user_obj = mJson.getJSONObject("user");
                int userType=user_obj.getInt("userType");
                String userCode=user_obj.getString("userCode");
                // The whole response, not just the user object, is saved as a string under
                // data_str.
                String datajson_str=mJson.toString();

                //将登录信息存储
                SharedPreferences preferences = getSharedPreferences("FrontUser",  Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("data_str",datajson_str);
                editor.commit();

                //如果内部数据库表中还没有记录，就插入一条
                init_database(userCode);

                //更新内部数据库个人信息
                update_database(userCode);

                // userType 1, 6, 7, 8 and 9 each open a different home screen. Any other value,
                // such as 2, opens nothing, yet finish() below still closes this screen.
                if (userType == 1)
                    startActivity(new Intent(mContext, BaseTabElderlyActivity.class));
                if (userType == 6)
                    startActivity(new Intent(mContext, BaseTabInsActivity.class));
                if (userType == 7)
                    startActivity(new Intent(mContext, BaseTabMedActivity.class));
                if (userType == 8)
                    startActivity(new Intent(mContext, BaseTabNurseActivity.class));
                if (userType == 9)
                    startActivity(new Intent(mContext, BaseTabNurseaideActivity.class));

                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inserts the single local row only when the table is empty, storing Tag as the text of db_tag
     * with empty chat fields. A later login by another user finds that row and leaves it, so
     * update_database is what changes UserCode.
     */
    private void init_database(String user_code)
    {
        Uri usersUri = Uri.parse("content://"
                + MyCommon.db_authority + "/" + MyCommon.db_table_name);
        Cursor c = getContentResolver().query(usersUri, null, null, null,
                null);

        // Counts every row in the table, not just rows for this user, so any existing row skips
        // the insert.
        if (c.getCount() == 0) {
            ContentValues values = new ContentValues();
            values.put("Tag", MyCommon.db_tag.toString());
            values.put("UserCode", user_code);
            values.put("Chat", "[]");
            values.put("ChatCurrentUserCode", "");
            values.put("ChatPageIsTop", "");
            values.put("ChatType","");
            getContentResolver().insert(usersUri, values);
        }

        c.close();
    }

    /**
     * Rewrites only UserCode on the row addressed by appending db_tag to the table URI; the chat
     * fields set at insert time stay as they are.
     */
    private void update_database(String user_code)
    {
        ContentValues values = new ContentValues();
        values.put("UserCode", user_code);

        Uri uri = ContentUris.withAppendedId(Uri.parse("content://"
                        + MyCommon.db_authority + "/" + MyCommon.db_table_name),
                MyCommon.db_tag);

        getContentResolver().update(uri,values, null, null);
    }

    ///////////////// 权限
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    List<String> mPermissionList = new ArrayList<>();
    private final int mRequestCode = 100;//权限请求码
    AlertDialog mPermissionDialog;

    /**
     * 权限判断和申请
     */
    private void initPermission() {
        // Cleared on each call, so only the permissions still missing now are counted.
        mPermissionList.clear();//清空没有通过的权限
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限
            }
        }
        //申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // Requests the full permissions array, not just the missing ones; mPermissionList only
            // decides whether to ask at all.
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        }
    }

    //请求权限后回调的方法
    //int requestCode 是我们自己定义的权限请求码
    //String[] permissions 是我们请求的权限名称数组
    //int[] grantResult 是我们在弹出页面后是否允许权限的标识数组，数组的长度对应的是权限名称数组的长度，数组的数据0表示允许权限，-1表示我们点击了禁止权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One denial is enough to show the settings dialog. All granted
        // runs initPushSdk again, which repeats push registration.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasPermissionDismiss = false;//有权限没有通过
        if (mRequestCode == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                }
            }
            //如果有权限没有被允许
            if (hasPermissionDismiss) {
                showPermissionDialog();//提示用户去系统设置中授予权限
            }else{
                initPushSdk();
            }
        }
    }

    //显示提示信息
    private void showPermissionDialog() {
        // The dialog is built once and reused; later calls show the same instance again.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            // Opens this app's system settings page, where the permissions can be
                            // granted by hand.
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                        }
                    })
                    .create();
        }
        mPermissionDialog.show();
    }

    //关闭对话框
    private void cancelPermissionDialog() {
        mPermissionDialog.cancel();
    }

    /**
     * An inner class, so it can write this activity's token fields directly; registered without a
     * handler, its onReceive runs on the main thread.
     */
    public class TokenReceiver extends BroadcastReceiver {
        //定义内部类接收器
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // The action decides which field gets the token extra; a repeated broadcast overwrites
            // the earlier value.
            if(intent.getAction().equals("huawei_get_token_tag")){
                huawei_token=bundle.getString("token");
                Log.e("huawei_token",huawei_token);
            }
            if(intent.getAction().equals("xiaomi_get_token_tag")){
                xiaomi_token=bundle.getString("token");
                Log.e("xiaomi_token",xiaomi_token);
            }
        }
    }
}
