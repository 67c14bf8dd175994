/*
 * Shows the privacy agreement page from a bundled asset HTML file in a WebView. The header's back
 * button closes the screen, and the login screen's agreement link opens this page.
 */
package com.brivavan.shoplongnurse.RegisterLogin;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivavan.shoplongnurse.BaseActivity;
import com.brivavan.shoplongnurse.R;

public class AgreementActivity extends BaseActivity {

    private ImageButton headerBack;
    private WebView webView;
    private TextView headerTitle;

    /**
     * Only the header back button is handled here; a click from any other view id does nothing.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.headerBack) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        Window window = this.getWindow();
        // Tints the status bar with the app's main color; Window.setStatusBarColor needs API 21 or
        // later.
        window.setStatusBarColor(getResources().getColor(R.color.mainColor));

        headerBack = findViewById(R.id.headerBack);
        headerBack.setOnClickListener(this.clickListener);

        headerTitle = findViewById(R.id.headerTitle);
        headerTitle.setText("APP用户隐私协议");

        webView = findViewById(R.id.agreement);
        webView.getSettings().setJavaScriptEnabled(true);

        //加载本地的html文件
        webView.loadUrl("file:///android_asset/html/xieyi.html");
    }

}
