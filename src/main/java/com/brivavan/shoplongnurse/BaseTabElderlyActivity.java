/*
 * Shows the elderly user's two-tab screen. onCreate sets the status bar colour, tab views,
 * ImageLoader and a Volley queue, then always commits an ElderlyFragment into fl_content with the
 * home tab highlighted. TabClickListener swaps fl_content between a new ElderlyFragment and a new
 * MineFragment through the shared manager and transaction fields, queuing removal of both earlier
 * fragments first. Each time the screen resumes on a device that OSUtils reports as "other", it
 * starts the push service if its process is not running. onDestroy stops the queue.
 */
package com.brivavan.shoplongnurse;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brivavan.shoplongnurse.common.MyCommon;
import com.brivavan.shoplongnurse.common.OSUtils;
import com.brivavan.shoplongnurse.common.xj_AM_Base;
import com.brivavan.shoplongnurse.elderly.ElderlyFragment;
import com.brivavan.shoplongnurse.mine.MineFragment;

/**
 * 基础界面主程序（针对老人）
 * 
 */
public class BaseTabElderlyActivity extends FragmentActivity {
	/**
	 * Created in onCreate and stopped in onDestroy.
	 */
	private RequestQueue mainQueue;

	private RelativeLayout one_layout, two_layout;// 底部切换布局
	private ImageView one_image, two_image;
	private TextView one_text, two_text;

	/**
	 * f1 is the latest ElderlyFragment and f2 the latest MineFragment; hideFragment uses both to
	 * clear fl_content before each swap.
	 */
	private Fragment f1, f2;
	private FragmentManager manager;
	/**
	 * Replaced with a new transaction on every tab click, since each one is committed once.
	 */
	private FragmentTransaction transaction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_tab_elderly);

		// 修改statusbar颜色-------------------------------------------------------
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.setStatusBarColor(getResources().getColor(R.color.mainColor));
		}
		// 修改statusbar颜色-------------------------------------------------------

		// 将所在的activity压入栈中
		xj_AM_Base.getScreenManager().popAllActivity();
		// Pushing runs after popAllActivity, so this activity is registered after the pop rather
		// than caught by it.
		xj_AM_Base.getScreenManager().pushActivity(this);

		manager = getSupportFragmentManager();
		// This first transaction is committed unconditionally below, so the screen always opens on
		// an ElderlyFragment.
		transaction = manager.beginTransaction();

		// 初始化
		one_image = (ImageView) findViewById(R.id.one_image);
		two_image = (ImageView) findViewById(R.id.two_image);
		one_text = (TextView) findViewById(R.id.one_text);
		two_text = (TextView) findViewById(R.id.two_text);
		one_layout = (RelativeLayout) findViewById(R.id.one_layout);
		two_layout = (RelativeLayout) findViewById(R.id.two_layout);
		// 给点击事件添加监听器
		TabClickListener listener = new TabClickListener();
		one_layout.setOnClickListener(listener);
		two_layout.setOnClickListener(listener);

		// 初始化ImageLoader
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(BaseTabElderlyActivity.this));

		mainQueue = Volley.newRequestQueue(this);

		one_image.setImageResource(R.mipmap.tab_home_red);
		// Highlights use the mainColor resource, the same colour the status bar is given above.
		one_text.setTextColor(getResources().getColor(R.color.mainColor));
		// 进入"老人Fragment"
		f1 = new ElderlyFragment();
		transaction.replace(R.id.fl_content, f1);
		transaction.commit();// 提交

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!MyCommon.isServiceWork(getApplicationContext(), getPackageName()
				+ ".Service.ServiceMain")) {
			Intent intent_temp = new Intent();
			intent_temp.setComponent(new ComponentName(getPackageName(),
					getPackageName() + ".Service.ServiceMain"));
		}

		// Only on devices where OSUtils.getOSName() returns "other" is the process named by the
		// package name plus ":pushservice" checked; the push service is started by explicit
		// component name only when that process is not found.
		if (OSUtils.getOSName().equals("other")) {
			if (!MyCommon.isProcessWork(getApplicationContext(),
					getPackageName() + ":pushservice")) {
				Intent intent = new Intent();
				intent.setComponent(new ComponentName(getPackageName(),
						"com.xiaomi.push.service.XMPushService"));
				startService(intent);
			}
		}
	}

	/**
	 * 将底部按钮恢复为未选中状态
	 */
	public void clearChioce() {
		// Grays both tabs so the click handler can then highlight only the chosen one.
		one_image.setImageResource(R.mipmap.tab_home_gray);
		one_text.setTextColor(Color.GRAY);
		two_image.setImageResource(R.mipmap.tab_mine_gray);
		two_text.setTextColor(Color.GRAY);
	}

	/**
	 * 移除所有Fragment
	 * 
	 * @param transaction
	 */
	private void hideFragment(FragmentTransaction transaction) {
		// Queues removal of both fragments; a null one was never shown and is skipped.
		if (f1 != null) {
			transaction.remove(f1);
		}
		if (f2 != null) {
			transaction.remove(f2);
		}
	}

	@Override
	protected void onDestroy() {
		mainQueue.stop();
		super.onDestroy();
	}

	/**
	 * 内部类——底部菜单栏点击事件
	 * 
	 * 
	 */
	class TabClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// A fresh transaction is needed here because the one from onCreate or the previous
			// click has already been committed.
			manager = getSupportFragmentManager();
			transaction = manager.beginTransaction();
			switch (v.getId()) {
			case R.id.one_layout:
				clearChioce();
				one_image.setImageResource(R.mipmap.tab_home_red);
				one_text.setTextColor(getResources().getColor(R.color.mainColor));
				// Removal, replace and commit share one transaction, so the old fragments leave
				// and the new one arrives together.
				hideFragment(transaction);// 移除所有Fragment

				// A new ElderlyFragment is built on every click, so the previous instance and its
				// state are not reused.
				f1 = new ElderlyFragment();// 老人首页
				transaction.replace(R.id.fl_content, f1);
				transaction.commit();

				break;

			case R.id.two_layout:
				clearChioce();
				two_image.setImageResource(R.mipmap.tab_mine_red);
				two_text.setTextColor(getResources().getColor(R.color.mainColor));
				hideFragment(transaction);// 移除所有Fragment

				// Likewise, a new MineFragment is created each time this tab is clicked.
				f2 = new MineFragment();
				transaction.replace(R.id.fl_content, f2);
				transaction.commit();
				break;
			}
		}

	}


}
