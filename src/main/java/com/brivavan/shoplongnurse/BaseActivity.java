/*
 * Base screen that gives each activity its own Volley request queue and adds it to the shared
 * xj_AM list while it lives. A subclass sends a JSON POST with a tag through com_post_data_json or
 * the hidden variant. post_json sends it, and when error is 0 the reply's data comes back to
 * receive_data_json with that same tag, which is how subclasses tell replies apart. The queue
 * exists from onCreate until onDestroy, so requests belong between the two.
 */
package com.brivavan.shoplongnurse;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.brivavan.shoplongnurse.common.mJsonRequest;
import com.brivavan.shoplongnurse.common.xj_AM;

import org.json.JSONObject;

/**
 * 普通界面的基类：请求队列、数据回调和提示。
 */
public class BaseActivity extends AppCompatActivity {
	protected Context mContext;
	protected boolean clickEnable = true;
	private RequestQueue mainQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mainQueue = Volley.newRequestQueue(this);
		// 将所在的activity压入栈中
		xj_AM.getScreenManager().pushActivity(this);
	}

	@Override
	protected void onDestroy() {
		xj_AM.getScreenManager().popActivity(this);
		mainQueue.stop();
		super.onDestroy();
	}

	/**
	 * 显示"加载中..."直到收到回复。
	 */
	protected void com_post_data_json(String http_url_suffix, JSONObject jsonObject_para, final int which) {
		// The dialog goes to post_json, which dismisses it on a reply or an error. The dismiss
		// runs before the reply is parsed, so a bad reply still closes it.
		ProgressDialog pd = ProgressDialog.show(this, "", "加载中...");
		post_json(mainQueue, this, http_url_suffix, jsonObject_para, pd,
				data -> receive_data_json(data, which));
	}

	protected void com_post_data_json_hidden(String http_url_suffix, JSONObject jsonObject_para, final int which) {
		// A null dialog means nothing is shown while the request runs.
		post_json(mainQueue, this, http_url_suffix, jsonObject_para, null,
				data -> receive_data_json(data, which));
	}

	/**
	 * Same request as BaseTabActivity.com_post_data_json_hidden: POST, error == 0 passes "data" to
	 * onData, any other value toasts "message". pd (may be null) is dismissed on any reply.
	 * BaseFragment uses it too.
	 */
	static void post_json(RequestQueue queue, final Context context, String http_url_suffix,
			JSONObject jsonObject_para, final ProgressDialog pd, final Response.Listener<Object> onData) {
		final String httpurl = http_url_suffix;
		// The URL is the log tag, so body and reply appear together under it.
		Log.e(httpurl, jsonObject_para.toString());
		mJsonRequest myJsonObjectRequest = new mJsonRequest(Request.Method.POST,
				http_url_suffix, jsonObject_para,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						if (pd != null && pd.isShowing()) {
							pd.dismiss();
						}
						Log.e(httpurl, "response -> " + response);
						try {
							// If error is missing, getInt throws and the catch below only logs.
							// onData is not called and no toast appears.
							if (response.getInt("error") == 0) {
								// data can be a JSONObject, a JSONArray or a plain value; each
								// receiver casts it to what it expects.
								onData.onResponse(response.get("data"));
							} else {
								Toast.makeText(context, response.getString("message"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							Log.e(httpurl, "response", e);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (pd != null && pd.isShowing()) {
							pd.dismiss();
						}
						Log.e(httpurl, error.getMessage(), error);
						Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
		// 500 s per attempt, with Volley's default retry count and backoff.
		myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				500 * 1000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Adding the request starts it; Volley delivers both listeners on the main thread.
		queue.add(myJsonObjectRequest);
	}

	// 数据回调，子类覆盖
	protected void receive_data_json(Object data, int tag) {
	}

	protected void show_msg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
