/*
 * Creates an account from a login name, password and phone. The submit handler validates the
 * inputs, and reg_do posts a timestamped, signed JSON body to Elderly/RegFromApp tagged with
 * sequence 1. receive_data_json then shows a message and closes the screen when a result with that
 * tag arrives.
 */
package com.brivavan.shoplongnurse.RegisterLogin;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brivavan.shoplongnurse.BaseActivity;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.common.MyCommon;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
    private EditText et_loginName, et_pwd, et_rePwd, et_phone;
    private Button btn_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        bind_var();
        bind_event();
    }

    private void bind_var() {
        et_loginName = findViewById(R.id.et_loginName);
        et_pwd = findViewById(R.id.et_pwd);
        et_rePwd = findViewById(R.id.et_rePwd);
        et_phone = findViewById(R.id.et_phone);
        btn_submit = findViewById(R.id.btn_submit);
    }

    private void bind_event() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //注册
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All four inputs are trimmed before the checks, so passwords are compared and
                // sent without surrounding spaces.
                String loginName = et_loginName.getText().toString().trim();
                String phone = et_phone.getText().toString().trim();
                String pwd = et_pwd.getText().toString().trim();
                String rePwd = et_rePwd.getText().toString().trim();

                // Checks stop at the first failure: name, password, length, then match. The phone
                // is never checked, so an empty phone is sent as an empty string.
                if (loginName.equals("")) {
                    Toast.makeText(mContext, "输入账号", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (pwd.equals("")) {
                    Toast.makeText(mContext, "输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Length counts characters after trimming: "ab" is rejected and "abc" passes.
                if (pwd.length() < 3) {
                    Toast.makeText(mContext, "密码长度太短", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The comparison is exact and case-sensitive, so "abc" and "ABC" do not match.
                if (!pwd.equals(rePwd)) {
                    Toast.makeText(mContext, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }

                reg_do(loginName, pwd, phone);
            }
        });

    }

    private void reg_do(String loginName, String pwd, String phone) {
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);
        JSONObject mJson = new JSONObject();
        // A failed put is only printed; the request is still posted with whatever fields were
        // added.
        try {
            mJson.put("timeStr", timestr);
            mJson.put("sign", sign);
            mJson.put("loginName", loginName);
            mJson.put("pwd", pwd);
            mJson.put("phone", phone);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = MyCommon.getHttpUrl("Elderly/RegFromApp");
        com_post_data_json(url, mJson, 1);
    }

    /**
     * Any result tagged 1 is treated as success; the response content is not inspected before the
     * message is shown and the screen finishes.
     */
    protected void receive_data_json(Object result, int sequence) {
        if (sequence == 1) {
            try {
                JSONObject mJson = (JSONObject) result;

                show_msg("注册成功，请登陆");

                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
