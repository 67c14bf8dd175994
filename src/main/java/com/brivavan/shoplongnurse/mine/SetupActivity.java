/*
 * Settings screen with a back button, a link to the agreement screen, a version label, and two
 * confirm dialogs. Confirming logout sends a signed LoginOut request, then runs the screen
 * manager's popAllActivity. It also clears the stored FrontUser data, opens LoginActivity and
 * finishes this screen. Confirming the cancel-account dialog runs the same local steps but sends
 * no request. The LoginOut reply comes back to receive_data_json under index 1.
 */
package com.brivavan.shoplongnurse.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivavan.shoplongnurse.BaseActivity;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.RegisterLogin.AgreementActivity;
import com.brivavan.shoplongnurse.RegisterLogin.LoginActivity;
import com.brivavan.shoplongnurse.common.CustomDialog;
import com.brivavan.shoplongnurse.common.MyCommon;
import com.brivavan.shoplongnurse.common.xj_AM_Base;

import org.json.JSONObject;

public class SetupActivity extends BaseActivity{
    // 全局变量
    private TextView tv_xieyi;
    private TextView tv_version;
    private TextView tv_tuichu;
    private TextView tv_zhuxiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);

        // 获取静态变量 和 静态控件
        bind_var();

        // 交互事件（跳转\弹框等）
        bind_event();
    }

    private void bind_var() {
        tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_tuichu = (TextView) findViewById(R.id.tv_tuichu);
        tv_zhuxiao = (TextView) findViewById(R.id.tv_zhuxiao);
    }

    // 交互事件（跳转\弹框等）
    private void bind_event() {
        // 返回
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, AgreementActivity.class);
                startActivity(intent);
            }
        });
        tv_tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tuichu();
            }
        });
        tv_zhuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhuxiao();
            }
        });
        // The version label is filled once, when the handlers are bound.
        tv_version.setText("版本号：" + MyCommon.getVersionName(mContext));
    }

    protected void tuichu() {
        // Confirm runs the logout steps; Cancel only closes the dialog.
        new CustomDialog.Builder(mContext).setTitle("提示").setMessage("确认退出吗?")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The server is told first, while the stored userCode is still there.
                        tuichu_do();
                        xj_AM_Base.getScreenManager().popAllActivity();
                        // Removes the stored FrontUser data, so a later read of data_str here no
                        // longer has this user.
                        MyCommon.clear_sp(SetupActivity.this, "FrontUser");
                        Intent intent = new Intent(SetupActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // LoginActivity is started before this screen finishes.
                        finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    // 数据回调
    @Override
    protected void receive_data_json(Object data, int what) {
        // Index 1 matches the LoginOut request from tuichu_do; the reply body is not read, and the
        // only effect is setting clickEnable back to true after tuichu_do cleared it.
        if (what == 1) {
            try {
                clickEnable = true;
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }

    protected void zhuxiao() {
        // Same dialog layout as tuichu, but confirming skips tuichu_do, so the server gets no
        // LoginOut request.
        new CustomDialog.Builder(mContext).setTitle("提示").setMessage("确认注销吗?")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Runs popAllActivity, clears the stored user, opens LoginActivity and
                        // finishes this screen, in the same order as the logout path.
                        xj_AM_Base.getScreenManager().popAllActivity();
                        MyCommon.clear_sp(SetupActivity.this, "FrontUser");
                        Intent intent = new Intent(SetupActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private void tuichu_do() {
        String timestr = MyCommon.getTimestr();
        // The sign is computed from the timestr that is sent with it.
        String sign = MyCommon.getSign(timestr);

        String userCode = "";
        // If the stored data is gone or unparsable, the error is printed and the request goes out
        // with an empty userCode.
        String spStr = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        try {
            JSONObject spObj = new JSONObject(spStr);
            userCode = spObj.getJSONObject("user").getString("userCode");
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("timeStr", timestr);
            obj.put("from", "table");
            obj.put("sign", sign);
            obj.put("userCode", userCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clickEnable = false;
        String url = MyCommon.getHttpUrl("User/LoginOut");
        // Index 1 routes the reply to the what == 1 branch of receive_data_json.
        com_post_data_json_hidden(url, obj, 1);
    }

}
