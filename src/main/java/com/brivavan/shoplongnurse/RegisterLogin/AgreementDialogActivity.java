/*
 * Presents the same bundled agreement page as a consent step with accept and decline buttons, both
 * served by one listener that branches on view id. Accepting stores a hadAgree flag in the private
 * AgreeTag preferences and closes the screen. Declining closes it and sends a finish_guide
 * broadcast.
 */
package com.brivavan.shoplongnurse.RegisterLogin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivavan.shoplongnurse.R;

public class AgreementDialogActivity extends AppCompatActivity {
    private TextView headerTitle;
    private WebView webView;
    Button btn_no;
    Button btn_ok;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            // commit() writes synchronously, so the hadAgree flag is already stored when finish()
            // runs.
            if (view.getId() == R.id.btn_ok) {
                //write to preferences
                SharedPreferences preferences = getSharedPreferences("AgreeTag", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("hadAgree", true);
                editor.commit();
                finish();
            }

            // Declining stores nothing, so any earlier hadAgree value is left untouched.
            if (view.getId() == R.id.btn_no) {
                finish();
                sendBroadcast(new Intent("finish_guide"));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_dialog);

        btn_ok = findViewById(R.id.btn_ok);
        btn_no = findViewById(R.id.btn_no);

        headerTitle = findViewById(R.id.headerTitle);
        headerTitle.setText("APP用户隐私协议");

        webView = findViewById(R.id.agreement);
        webView.getSettings().setJavaScriptEnabled(true);

        //加载本地的html文件
        webView.loadUrl("file:///android_asset/html/xieyi.html");

        // Listeners are attached only after both buttons and the WebView are set up.
        btn_ok.setOnClickListener(clickListener);
        btn_no.setOnClickListener(clickListener);
    }

}
