/*
 * Inflates the activity_get_pwd layout and nothing else; it binds no views and sets up no
 * listeners or requests.
 */
package com.brivavan.shoplongnurse.RegisterLogin;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brivavan.shoplongnurse.R;

public class GetPwdActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_pwd);
    }
}
