/*
 * Base fragment whose view comes from the bindLayout and bind_var hooks. It sends JSON posts
 * through BaseActivity.post_json on a queue of its own, without a progress dialog. The queue lives
 * from onAttach to onDetach, and replies come back to receive_data_json with the tag passed in.
 */
package com.brivavan.shoplongnurse;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * Fragment 的基类：视图来自 bindLayout，然后调用 bind_var。
 */
public class BaseFragment extends Fragment {
	protected Context mContext;
	protected boolean clickEnable = true;
	private RequestQueue mainQueue;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
		// The null check keeps a single queue if onAttach runs again before onDetach has cleared
		// it.
		if (mainQueue == null) {
			mainQueue = Volley.newRequestQueue(context);
		}
	}

	@Override
	public void onDetach() {
		mainQueue.stop();
		// Clearing the field lets the next onAttach build a fresh queue.
		mainQueue = null;
		super.onDetach();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = bindLayout(inflater);
		bind_var(view);
		return view;
	}

	protected View bindLayout(LayoutInflater inflater) {
		// Without an override this returns no view, and bind_var then receives null.
		return null;
	}

	protected void bind_var(View view) {
	}

	protected void com_post_data_json_hidden(String http_url_suffix, JSONObject jsonObject_para, final int which) {
		// A first page (1) starts the list again: a page still pending for the list before is dropped.
		if (which == 1) {
			mainQueue.cancelAll(request -> true);
		}
		BaseActivity.post_json(mainQueue, mContext, http_url_suffix, jsonObject_para, null,
				data -> receive_data_json(data, which));
	}

	// 数据回调，子类覆盖
	protected void receive_data_json(Object data, int tag) {
	}
}
