/*
 * Shows the main two-tab screen: the home tab holds a fragment chosen from the stored user type,
 * and the other tab holds a MineFragment; it can also post JSON to a server and act on the reply.
 * onCreate sets up the status bar, tab views, ImageLoader and Volley queue, reads userType from
 * shared preferences and commits the first home fragment. TabClickListener then swaps fragments in
 * fl_content through the shared manager and transaction fields. com_post_data_json_hidden queues a
 * request on mainQueue and, when the reply has error code 0, passes its data member to
 * receive_data_json along with the caller's which tag.
 */
package com.brivavan.shoplongnurse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brivavan.shoplongnurse.common.MyCommon;
import com.brivavan.shoplongnurse.common.UpdateManager;
import com.brivavan.shoplongnurse.common.mJsonRequest;
import com.brivavan.shoplongnurse.common.xj_AM_Base;
import com.brivavan.shoplongnurse.home.AssessRejectActivity;
import com.brivavan.shoplongnurse.home.AssessorElderlyFragment;
import com.brivavan.shoplongnurse.home.NursingOrderFragment;
import com.brivavan.shoplongnurse.home.ServeOrderFragment;
import com.brivavan.shoplongnurse.mine.MineFragment;

import org.json.JSONObject;

/**
 * 基础界面主程序
 * 
 */
public class BaseTabActivity extends FragmentActivity {
	/**
	 * Created in onCreate and stopped in onDestroy; com_post_data_json_hidden adds to it, so it
	 * must only be called after onCreate.
	 */
	private RequestQueue mainQueue;

	private RelativeLayout one_layout, two_layout;// 底部切换布局
	private ImageView one_image, two_image;
	private TextView one_text, two_text;

	/**
	 * f1 holds the latest home fragment and f2 the latest MineFragment; hideFragment removes
	 * whichever is set before a new one replaces fl_content.
	 */
	private Fragment f1, f2;
	private FragmentManager manager;
	/**
	 * Shared by onCreate and every tab click; each click overwrites it with a fresh transaction.
	 */
	private FragmentTransaction transaction;

	/**
	 * Starts empty, so if the stored user JSON cannot be read, none of the "7"/"9"/"8" branches
	 * match and fl_content stays empty while the home tab still shows as selected.
	 */
	private String userType = "";

	public static String tag_for_downloading = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_tab);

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
		// This transaction is committed only by the user-type branch below that matches; with no
		// match it is never committed.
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
				ImageLoaderConfiguration.createDefault(BaseTabActivity.this));

		mainQueue = Volley.newRequestQueue(this);

		// Expects the stored string to look like {"user":{"userType":"8"}}; with that input
		// userType becomes "8" and NursingOrderFragment is shown below. A missing key or bad JSON
		// lands in the catch.
		String data_str_user = MyCommon.get_sp(this, "FrontUser", "data_str");
		try {
			JSONObject jsonObject = new JSONObject(data_str_user);
			JSONObject user_jsonobject = jsonObject.getJSONObject("user");
			userType = user_jsonobject.getString("userType");
		} catch (Exception e) {

			e.printStackTrace();
		}

		// Finishes the AssessRejectActivity held in its static instance field, if one is set, as
		// this screen opens.
		if (AssessRejectActivity.instance != null) {
			AssessRejectActivity.instance.finish();
		}

		// Color.parseColor accepts the name "red", giving 0xFFFF0000, so the home tab starts
		// highlighted before any click.
		one_image.setImageResource(R.mipmap.tab_home_red);
		one_text.setTextColor(Color.parseColor("red"));

		// 进入"评估员Fragment"、“服务工单Fragment”或“护理工单Fragment”
		if (userType.equals("7")) {
			// The three checks exclude one another because userType equals at most one of these
			// values, so at most one commit runs on this transaction.
			f1 = new AssessorElderlyFragment();
			transaction.replace(R.id.fl_content, f1);
			transaction.commit();// 提交
		}

		if (userType.equals("9")) {
			f1 = new ServeOrderFragment();
			transaction.replace(R.id.fl_content, f1);
			transaction.commit();// 提交
		}

		if (userType.equals("8")) {
			f1 = new NursingOrderFragment();
			transaction.replace(R.id.fl_content, f1);
			transaction.commit();// 提交
		}

	}

	/**
	 * 将底部按钮恢复为未选中状态
	 */
	public void clearChioce() {
		// Resets both tabs to gray so the click handler can then highlight only the chosen one.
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
		// Queues removal of both tab fragments that have been shown; the replace that follows adds
		// a new instance, so every tab click builds its fragment afresh rather than reusing the
		// old one.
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
			// A new transaction is begun on each click because the previous one was already
			// committed, and a committed transaction cannot be committed again.
			manager = getSupportFragmentManager();
			transaction = manager.beginTransaction();
			switch (v.getId()) {
			case R.id.one_layout:
				clearChioce();
				one_image.setImageResource(R.mipmap.tab_home_red);
				one_text.setTextColor(Color.parseColor("red"));
				// Removal, replace and commit all go into one transaction, so the old fragments
				// leave and the new one arrives together.
				hideFragment(transaction);// 移除所有Fragment

				// Same mapping as in onCreate; if no branch matches, the removals queued above are
				// never committed, and whatever fragment was showing stays in fl_content.
				if (userType.equals("7")) {// 评估员
					f1 = new AssessorElderlyFragment();// 评估员首页
					transaction.replace(R.id.fl_content, f1);
					transaction.commit();
				}

				if (userType.equals("9")) {// 服务工单首页
					f1 = new ServeOrderFragment();
					transaction.replace(R.id.fl_content, f1);
					transaction.commit();
				}

				if (userType.equals("8")) {// 护理工单首页
					f1 = new NursingOrderFragment();
					transaction.replace(R.id.fl_content, f1);
					transaction.commit();
				}

				break;

			case R.id.two_layout:
				clearChioce();
				two_image.setImageResource(R.mipmap.tab_mine_red);
				two_text.setTextColor(Color.parseColor("red"));
				hideFragment(transaction);// 移除所有Fragment

				f2 = new MineFragment();
				transaction.replace(R.id.fl_content, f2);
				transaction.commit();
				break;
			}
		}

	}

	protected void com_post_data_json_hidden(String http_url_suffix,
			JSONObject jsonObject_para, final int which) {
		final String httpurl = http_url_suffix;
		// The URL serves as the log tag for the request, the reply and any error.
		Log.e(httpurl, jsonObject_para.toString());
		mJsonRequest myJsonObjectRequest = new mJsonRequest(Request.Method.POST,
				http_url_suffix, jsonObject_para,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.e(httpurl, "response -> " + response);
						try {
							// Error code 0 counts as success, and only the data member is handed
							// on; any other code shows the server's message as a toast. Missing
							// keys throw, and the exception is only logged.
							if (response.getInt("error") == 0) {
								receive_data_json(response.get("data"), which);
							} else {
								Toast.makeText(BaseTabActivity.this,
										response.getString("message"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							Log.e(httpurl, e.getMessage());
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e(httpurl, error.getMessage(), error);
						Toast.makeText(BaseTabActivity.this, error.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				});
		// The first attempt times out after 500 * 1000 = 500,000 ms; with Volley's default of one
		// retry and a backoff multiplier of 1, the retry allows 500,000 + 500,000 * 1 = 1,000,000
		// ms.
		myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				500 * 1000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mainQueue.add(myJsonObjectRequest);

	}

	protected void receive_data_json(Object data, int which) {
		// Only which == 2 is handled: data is read as a record with Version and ApkUrl, and any
		// other tag does nothing here.
		if (which == 2) {
			try {
				JSONObject jsonObject = (JSONObject) data;
				String Version = jsonObject.getString("Version");
				String ApkUrl = jsonObject.getString("ApkUrl");
				// An update is offered only when checkVersionNameDaxiao returns 1 for the server
				// Version against the installed version from UpdateManager; the broadcast and the
				// apkUrl2 assignment both happen before showUpdateDialog.
				UpdateManager mUMenager = new UpdateManager(BaseTabActivity.this);
				if (MyCommon.checkVersionNameDaxiao(Version,
						mUMenager.getVersion()) == 1) {
					sendBroadcast(new Intent("splash_clear_data"));
					UpdateManager.apkUrl2 = ApkUrl;
					mUMenager.showUpdateDialog();
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

}
