/*
 * Video call screen that only sets the activity_video_call layout and holds no call logic of its
 * own.
 */
package com.brivavan.shoplongnurse;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 视频通话：推送的通话通知打开的界面。
 */
public class VideoCallActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_call);
	}
}
