/*
 * Shows a paged, pull-to-refresh list of check-in assessments for the current user, fetched from
 * ElderlyCheckinAssess/ElderlyServePageApp. Pulling down resets paging and requests the first page
 * with flag 1, and that reply replaces list. Pulling up requests the next page with flag 2, and
 * that reply is appended to list. Both paths share pageIndex, pageSize and haveornot: a full page
 * advances pageIndex, while a short page clears haveornot and stops further pull-up requests.
 * Adapter_One renders each JSON item and opens ElderlyCheckinAssessClassActivity for the tapped
 * assessment.
 */
package com.brivavan.shoplongnurse.elderly;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shoplongnurse.BaseActivity;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONObject;

public class ElderlyCheckinAssessActivity extends BaseActivity {

	private PullToRefreshListView mPullRefreshListView;

	private Adapter_One adapter_one;
	/**
	 * Set to 1 while more pages may exist and to 0 once a reply holds fewer than pageSize items.
	 * Pull-up only requests data while it is 1.
	 */
	private int haveornot;
	/**
	 * 1-based number of the next page to request. It advances only after a full page arrives.
	 */
	private int pageIndex;
	private int pageSize;
	/**
	 * Items shown in the list. Pull-down replaces it and pull-up appends to it, and the same array
	 * object is handed to the adapter.
	 */
	private JSONArray list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_elderly_checkin_assess);
		bind_var();
		bind_event();
		// Paging state must be set before pulldown_data, which sends pageIndex and pageSize in the
		// first request.
		base_set_mothod();
		pulldown_data();
	}

	private void bind_var() {
		mPullRefreshListView = (PullToRefreshListView) this.findViewById(R.id.pull_refresh_list);
	}

	private void bind_event() {
		// 返回
		findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 下拉刷新
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			// 下拉
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label_ = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label_);

				// Resetting to page 1 and setting haveornot back to 1 lets pull-up load again
				// after the end of the data was reached.
				pageIndex = 1;
				pageSize = 10;
				haveornot = 1;
				pulldown_data();
			}

			// 上拉
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label_ = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label_);

				if (haveornot == 1) {
					pullup_data();
				} else {
					// No more pages: nothing is requested, and the refresh indicator is closed
					// after a 50 ms delay instead of inside this callback.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mPullRefreshListView.onRefreshComplete();
						}
					}, 50);
				}
			}
		});
	}

	// 初始化
	private void base_set_mothod() {
		pageIndex = 1;
		pageSize = 10;
		haveornot = 1;

		// BOTH enables both the pull-down and pull-up gestures, and each gets its own label set
		// below.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false); // 获取该方向上的LoadingLayout
		startLabels.setPullLabel("正在下拉刷新..."); // 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在玩命加载中..."); // 刷新时
		startLabels.setReleaseLabel("放开以刷新"); // 下来达到一定距离时，显示的提示

		ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("正在上拉刷新..."); // 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在玩命加载中..."); // 刷新时
		endLabels.setReleaseLabel("放开以刷新"); // 上拉达到一定距离时，显示的提示

		// list may still be null here; getCount treats null as an empty list until the first reply
		// arrives.
		adapter_one = new Adapter_One(mContext, list);
		mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
	}

	// 下拉刷新
	private void pulldown_data() {
		String str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
		String userCode = "";
		try {
			JSONObject jsonObject = new JSONObject(str);
			JSONObject user = jsonObject.getJSONObject("user");
			userCode = user.getString("userCode");
		} catch (Exception e) {
			Log.e("pulldown_data", e.getMessage());
		}
		String timestr = MyCommon.getTimestr();
		String sign = MyCommon.getSign(timestr);

		JSONObject obj = new JSONObject();
		try {
			obj.put("timeStr", timestr);
			obj.put("sign", sign);
			obj.put("userCode", userCode);
			obj.put("pageIndex", pageIndex);
			obj.put("pageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// clickEnable is cleared while the request is in flight and set back when
		// receive_data_json handles the reply.
		clickEnable = false;
		String url = MyCommon.getHttpUrl("ElderlyCheckinAssess/ElderlyServePageApp");
		com_post_data_json(url, obj, 1);
	}

	// 上拉加载
	private void pullup_data() {
		String str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
		String userCode = "";
		try {
			JSONObject jsonObject = new JSONObject(str);
			JSONObject user = jsonObject.getJSONObject("user");
			userCode = user.getString("userCode");
		} catch (Exception e) {
			Log.e("pulldown_data", e.getMessage());
		}

		String timestr = MyCommon.getTimestr();
		String sign = MyCommon.getSign(timestr);

		JSONObject obj = new JSONObject();
		try {
			obj.put("timeStr", timestr);
			// Unlike pulldown_data, the pull-up request also sends from=table.
			obj.put("from", "table");
			obj.put("sign", sign);
			obj.put("userCode", userCode);
			obj.put("pageIndex", pageIndex);
			obj.put("pageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		clickEnable = false;
		String url = MyCommon.getHttpUrl("ElderlyCheckinAssess/ElderlyServePageApp");
		com_post_data_json(url, obj, 2);
	}

	@Override
	protected void receive_data_json(Object data, int Method_Flag) {
		// 下拉刷新
		if (Method_Flag == 1) {
			try {
				clickEnable = true;
				JSONObject toobj = (JSONObject) data;
				JSONObject pageInfo = toobj.getJSONObject("pageInfo");
				list = pageInfo.getJSONArray("list");

				// Example with pageSize 10: a reply of 10 items moves pageIndex from 1 to 2 for
				// the next pull-up. A reply of 7 items sets haveornot to 0 and leaves pageIndex
				// unchanged.
				if (list.length() < pageSize) {
					haveornot = 0;
				} else {
					pageIndex++;
				}
				mPullRefreshListView.onRefreshComplete();
				adapter_one.updateListView(list);
			} catch (Exception e) {
				e.printStackTrace();
				// The indicator is also closed on a malformed reply, so the list does not stay in
				// its loading state.
				mPullRefreshListView.onRefreshComplete();
			}
		}

		// 上拉加载
		if (Method_Flag == 2) {
			try {
				clickEnable = true;
				JSONObject toobj = (JSONObject) data;
				JSONObject pageInfo = toobj.getJSONObject("pageInfo");
				JSONArray pro_list = pageInfo.getJSONArray("list");

				if (pro_list.length() < pageSize) {
					haveornot = 0;
				} else {
					pageIndex++;
				}

				// New items are appended to the existing array in place, so the adapter receives
				// the same array, now holding every page loaded so far.
				for (int i = 0; i < pro_list.length(); i++) {
					list.put(pro_list.get(i));
				}
				mPullRefreshListView.onRefreshComplete();
				adapter_one.updateListView(list);
			} catch (Exception e) {
				e.printStackTrace();
				mPullRefreshListView.onRefreshComplete();
			}
		}

	}

	// 给listView添加的适配器
	public class Adapter_One extends BaseAdapter {

		private LayoutInflater mInflater;
		private JSONArray jsonArray;

		/**
		 * Two view types are declared, but getItemViewType always returns TYPE_1, so every row
		 * uses ViewHolder and the TYPE_1 branch.
		 */
		final int VIEW_TYPE = 2;
		final int TYPE_1 = 0;
		final int TYPE_2 = 1;

		public Adapter_One(Context context, JSONArray jsonArray) {
			mInflater = LayoutInflater.from(context);
			this.jsonArray = jsonArray;
		}

		@Override
		public int getCount() {
			return jsonArray == null ? 0 : jsonArray.length();
		}

		@Override
		public Object getItem(int arg0) {
			try {
				return jsonArray != null ? jsonArray.get(arg0) : null;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public int getItemViewType(int position) {
			return TYPE_1;
		}

		@Override
		public int getViewTypeCount() {
			return VIEW_TYPE;
		}

		/**
		 * Inflates a row and its holder once and reuses them through the view tag when a row is
		 * recycled. Each call rebinds the text and the click listener from the item at position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int type = getItemViewType(position);

			ViewHolder holder_type1 = null;
			ViewHolder_right holder_type2 = null;
			if (convertView == null) {
				switch (type) {
				case TYPE_1:
					holder_type1 = new ViewHolder();
					convertView = mInflater.inflate(R.layout.activity_elderly_checkin_assess_lv_item, null);
					holder_type1.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
					holder_type1.tv_userName = (TextView) convertView.findViewById(R.id.tv_userName);
					holder_type1.tv_fen = (TextView) convertView.findViewById(R.id.tv_fen);
					holder_type1.tv_createTime = (TextView) convertView.findViewById(R.id.tv_createTime);
					convertView.setTag(holder_type1);
					break;
				case TYPE_2:
					holder_type2 = new ViewHolder_right();
					convertView = mInflater.inflate(R.layout.activity_elderly_checkin_assess_lv_item, null);
					convertView.setTag(holder_type2);
					break;
				}
			} else {
				switch (type) {
				case TYPE_1:
					holder_type1 = (ViewHolder) convertView.getTag();
					break;
				case TYPE_2:
					holder_type2 = (ViewHolder_right) convertView.getTag();
					break;
				}
			}

			switch (type) {
			case TYPE_1:

				try {
					// Each item is expected to have elderlyName, fraction, createTime and
					// elderlyCheckinAssessCode. A missing key stops binding at that point and
					// prints the exception, and the row keeps its earlier values for the remaining
					// views.
					JSONObject item = (JSONObject) jsonArray.get(position);

					String elderlyName = item.getString("elderlyName");
					String fraction = item.getString("fraction");
					String createTime = item.getString("createTime");

					holder_type1.tv_userName.setText(elderlyName);
					holder_type1.tv_fen.setText("得分：" + fraction);
					holder_type1.tv_createTime.setText("时间：" + MyCommon.dealDateFormat(createTime));

					final String elderlyCheckinAssessCode = item.getString("elderlyCheckinAssessCode");

					// 查看详情
					holder_type1.ll_out.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(mContext, ElderlyCheckinAssessClassActivity.class);
							intent.putExtra("elderlyCheckinAssessCode", elderlyCheckinAssessCode);
							startActivity(intent);

						}
					});
					break;

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}

			return convertView;
		}

		/**
		 * Stores the given array by reference, without copying, and tells the ListView to redraw
		 * from it.
		 */
		public void updateListView(JSONArray arr) {
			this.jsonArray = arr;
			this.notifyDataSetChanged();// 更新ListView显示
		};

		/**
		 * Caches the row's views so recycled rows skip findViewById.
		 */
		public class ViewHolder {

			public LinearLayout ll_out;

			public TextView tv_userName;
			public TextView tv_fen;
			public TextView tv_createTime;

		}

		public class ViewHolder_right {
		}
	}

}
