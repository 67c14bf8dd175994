/*
 * Shows the signed-in nurse's orders as a paged, pull-to-refresh list filtered by one of seven
 * status tabs. Each tab click, pull-down or resume resets paging to page one and posts a request
 * with tag 1; a pull-up posts the same request with tag 2 while more pages remain. The response
 * returns through receive_data_json, which either replaces or extends the shared list array,
 * updates the per-status counts on the tabs and hands the array to the adapter. The paging fields
 * pageIndex, pageSize and haveornot are shared by every request path, so each reset path must set
 * all three before sending.
 */
package com.brivavan.shoplongnurse.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivavan.shoplongnurse.BaseFragment;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.common.ImageLoaderConfig;
import com.brivavan.shoplongnurse.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONObject;

public class NursingOrderFragment extends BaseFragment {
	private Adapter_One adapter_one;
	/**
	 * Current status filter sent with each request; base_set_mothod sets it to 11 during
	 * onActivityCreated, which runs before onResume, so the first request never carries -1.
	 */
	private int status = -1;
	/**
	 * pageIndex is the next page to request, pageSize the expected rows per page, and haveornot is
	 * 1 while more pages may exist and 0 once a short page arrives.
	 */
	private int pageIndex,pageSize,haveornot;
	/**
	 * Holds every row shown so far; null until the first tag 1 response arrives, and tag 2
	 * responses append to this same array.
	 */
	private JSONArray list;
	private PullToRefreshListView mPullRefreshListView;
	private TextView tv_status_0,tv_status_1,tv_status_2,tv_status_3,tv_status_4,tv_status_5,tv_status_6;

	@Override
	protected View bindLayout(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_nursing_order, null);
		return view;
	}

	@Override
	protected void bind_var(View view) {
		mPullRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.pull_refresh_list);
		tv_status_0 = (TextView) view.findViewById(R.id.tv_status_0);
		tv_status_1 = (TextView) view.findViewById(R.id.tv_status_1);
		tv_status_2 = (TextView) view.findViewById(R.id.tv_status_2);
		tv_status_3 = (TextView) view.findViewById(R.id.tv_status_3);
		tv_status_4 = (TextView) view.findViewById(R.id.tv_status_4);
		tv_status_5 = (TextView) view.findViewById(R.id.tv_status_5);
		tv_status_6 = (TextView) view.findViewById(R.id.tv_status_6);
		bind_event();
	}

	//////////////////////////////////////////////////////////////触发事件

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Listeners must be in place before base_set_mothod switches the list to both-direction
		// refreshing.
		bind_event();
		base_set_mothod();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads from page one with the current tab's status each time the fragment becomes
		// visible again, so returning from an order detail screen shows fresh data.
		pageIndex = 1;pageSize = 10;haveornot = 1;
		pulldown_data();
	}

	private void bind_event(){
		mPullRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Stamps the pull header with the current date and time, abbreviated, as the last
				// update label.
				String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				pageIndex = 1;pageSize = 10;haveornot = 1;
				pulldown_data();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Only fetches when the last response was a full page; otherwise there is nothing
				// more to load.
				if (haveornot == 1) {
					pullup_data();
				} else {
					// Posting the completion lets it run after this listener returns, once the
					// view has entered its refreshing state, so the pull-up indicator closes
					// instead of spinning.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mPullRefreshListView.onRefreshComplete();
						}
					}, 50);
				}
			}
		});

		//待接单
		tv_status_0.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tab repeats the same pattern: reset paging, pick its status code (11 to 17
				// across the seven tabs), highlight only itself, then reload from page one.
				pageIndex = 1;pageSize = 10;haveornot = 1;
				status = 11;
				clear_color();
				tv_status_0.setTextColor(getResources().getColor(R.color.mainColor));
				pulldown_data();
			}
		});
		//已接单
		tv_status_1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pageIndex = 1;pageSize = 10;haveornot = 1;
				status = 12;
				clear_color();
				tv_status_1.setTextColor(getResources().getColor(R.color.mainColor));
				pulldown_data();
			}
		});
		//服务已开始
		tv_status_2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pageIndex = 1;pageSize = 10;haveornot = 1;
				status = 13;
				clear_color();
				tv_status_2.setTextColor(getResources().getColor(R.color.mainColor));
				pulldown_data();
			}
		});

		//服务已完成
		tv_status_3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pageIndex = 1;pageSize = 10;haveornot = 1;
				status = 14;
				clear_color();
				tv_status_3.setTextColor(getResources().getColor(R.color.mainColor));
				pulldown_data();
			}
		});

		//已取消
		tv_status_4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pageIndex = 1;pageSize = 10;haveornot = 1;
				status = 15;
				clear_color();
				tv_status_4.setTextColor(getResources().getColor(R.color.mainColor));
				pulldown_data();
			}
		});

		//已评价
		tv_status_5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pageIndex = 1;pageSize = 10;haveornot = 1;
				status = 16;
				clear_color();
				tv_status_5.setTextColor(getResources().getColor(R.color.mainColor));
				pulldown_data();
			}
		});

		//已删除
		tv_status_6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pageIndex = 1;pageSize = 10;haveornot = 1;
				status = 17;
				clear_color();
				tv_status_6.setTextColor(getResources().getColor(R.color.mainColor));
				pulldown_data();
			}
		});
	}

	// 基础配置
	private void base_set_mothod() {
		pageIndex = 1;pageSize = 10;haveornot = 1;
		status = 11;
		tv_status_0.setTextColor(getResources().getColor(R.color.mainColor));

		// BOTH enables pull-down to refresh and pull-up to load more; the two proxies below set
		// labels for the start and end loading layouts separately.
		mPullRefreshListView.setMode(Mode.BOTH);
		ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true,false);
		startLabels.setPullLabel("正在下拉刷新...");
		startLabels.setRefreshingLabel("正在玩命加载中...");
		startLabels.setReleaseLabel("放开以刷新");

		ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false,true);
		endLabels.setPullLabel("正在上拉刷新...");
		endLabels.setRefreshingLabel("正在玩命加载中...");
		endLabels.setReleaseLabel("放开以刷新");
		// The adapter starts with list still null, so getCount reports zero rows until a response
		// arrives.
		adapter_one = new Adapter_One(mContext, list);
		mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
	}

	//清空tv颜色
	private void clear_color(){
		// Resets all seven tabs to the default colour so the caller can then highlight exactly
		// one.
		tv_status_0.setTextColor(getResources().getColor(R.color.default_black));
		tv_status_1.setTextColor(getResources().getColor(R.color.default_black));
		tv_status_2.setTextColor(getResources().getColor(R.color.default_black));
		tv_status_3.setTextColor(getResources().getColor(R.color.default_black));
		tv_status_4.setTextColor(getResources().getColor(R.color.default_black));
		tv_status_5.setTextColor(getResources().getColor(R.color.default_black));
		tv_status_6.setTextColor(getResources().getColor(R.color.default_black));
	}

	// 下拉刷新数据
	private void pulldown_data() {
		// The user code is read from the stored sign-in JSON under user.userCode; if that is
		// missing or unparsable, the error is logged and the request still goes out with an empty
		// userCode.
		String data_str = MyCommon.get_sp(getContext(),"FrontUser","data_str");
		String userCode = "";
		try {
			JSONObject data_json = new JSONObject(data_str);
			JSONObject user_json = data_json.getJSONObject("user");
			userCode = user_json.getString("userCode");
		}catch (Exception e){
			Log.e("pulldown_data",e.getMessage());
		}

		// The sign is computed from this timestamp, so both are sent together in the same body.
		String timeStr = MyCommon.getTimestr();
		String sign = MyCommon.getSign(timeStr);
		JSONObject json = new JSONObject();
		try {
			json.put("timeStr", timeStr);
			json.put("from", "table");
			json.put("sign", sign);
			json.put("userCode", userCode);
			json.put("pageIndex", pageIndex);
			json.put("pageSize", pageSize);
			json.put("status", status);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Blocks order-row clicks until the response for this request is handled and sets
		// clickEnable back to true.
		clickEnable = false;
		// Tag 1 tells receive_data_json to replace the list rather than append to it.
		com_post_data_json_hidden(MyCommon.getHttpUrl("OrderBusiness/PageForNurseApp"), json, 1);
	}

	//上拉加载数据
	private void pullup_data() {
		String data_str = MyCommon.get_sp(getContext(),"FrontUser","data_str");
		String userCode = "";
		try {
			JSONObject data_json = new JSONObject(data_str);
			JSONObject user_json = data_json.getJSONObject("user");
			userCode = user_json.getString("userCode");
		}catch (Exception e){
			Log.e("pulldown_data",e.getMessage());
		}

		String timeStr = MyCommon.getTimestr();
		String sign = MyCommon.getSign(timeStr);
		JSONObject json = new JSONObject();
		try {
			json.put("timeStr", timeStr);
			json.put("from", "table");
			json.put("sign", sign);
			json.put("userCode", userCode);
			json.put("pageIndex", pageIndex);
			json.put("pageSize", pageSize);
			json.put("status", status);
		} catch (Exception e) {
			e.printStackTrace();
		}
		clickEnable = false;
		// Same body as pulldown_data, but tag 2 makes the response append to the existing list,
		// using the pageIndex already advanced by the previous response.
		com_post_data_json_hidden(
				MyCommon.getHttpUrl("OrderBusiness/PageForNurseApp"), json, 2);
	}

	// 接受数据
	@Override
	protected void receive_data_json(Object response, int tag) {
		// Tag 1 handles a fresh first page: it replaces list, rewrites all seven tab labels with
		// their counts from serveStatus, and updates paging.
		if (tag == 1) {
			try {
				clickEnable = true;
				JSONObject json = (JSONObject) response;
				JSONObject pageInfo = json.getJSONObject("pageInfo");
				list = pageInfo.getJSONArray("list");
				JSONObject serveStatus = json.getJSONObject("serveStatus");
				int waitReceived = serveStatus.getInt("waitReceived");
				int orderReceived = serveStatus.getInt("orderReceived");
				int inService = serveStatus.getInt("inService");
				int serviceCompleted = serveStatus.getInt("serviceCompleted");
				int cancellation = serveStatus.getInt("cancellation");
				int evaluated = serveStatus.getInt("evaluated");
				int deleted = serveStatus.getInt("deleted");
				// Each tab label becomes its name followed by the count in parentheses, for
				// example a waitReceived of 3 gives the pending label followed by (3).
				tv_status_0.setText("待接单" + "(" + waitReceived + ")");
				tv_status_1.setText("已接单" + "(" + orderReceived + ")");
				tv_status_2.setText("服务已开始" + "(" + inService + ")");
				tv_status_3.setText("服务已完成" + "(" + serviceCompleted + ")");
				tv_status_4.setText("已取消" + "(" + cancellation + ")");
				tv_status_5.setText("已评价" + "(" + evaluated + ")");
				tv_status_6.setText("已删除" + "(" + deleted + ")");

				// A short page means the end was reached. With 23 orders and pageSize 10, pages
				// one and two advance pageIndex to 2 and then 3, and page three returns 3 rows and
				// sets haveornot to 0. If the total is an exact multiple of 10, one extra pull-up
				// fetches an empty page before haveornot drops to 0.
				if (list.length() < pageSize) {
					haveornot = 0;
				} else {
					pageIndex++;
				}
				// The refresh indicator is closed in both the success path and the catch path, so
				// a malformed response still ends the pull.
				mPullRefreshListView.onRefreshComplete();
				adapter_one.updateListView(list);
			} catch (Exception e) {
				Log.e("receive_data_json", e.getMessage());
				mPullRefreshListView.onRefreshComplete();
			}
		}

		// Tag 2 handles a following page: its rows are appended to list in order, and the same
		// short-page rule decides whether another pull-up will fetch.
		if (tag == 2) {
			try {
				clickEnable = true;
				JSONObject json = (JSONObject) response;
				JSONObject pageInfo = json.getJSONObject("pageInfo");
				JSONArray local_list = pageInfo.getJSONArray("list");
				if (local_list.length() < pageSize) {
					haveornot = 0;
				} else {
					pageIndex++;
				}
				// Appends into the array the adapter already holds, so existing rows keep their
				// positions and new rows follow them.
				for (int i = 0; i < local_list.length(); i++) {
					list.put(local_list.get(i));
				}
				mPullRefreshListView.onRefreshComplete();
				adapter_one.updateListView(list);
			} catch (Exception e) {
				Log.e("receive_data_json", e.getMessage());
				mPullRefreshListView.onRefreshComplete();
			}
		}
	}

	/////////////////////////////////////////////通用方法
	private String getStatusTitle(String status){
		// Maps an order's status string to its label, using the same codes 11 to 17 that the tabs
		// send; for example "14" gives the service-completed label, and any other value gives the
		// fallback label.
		if(status.equals("11")){
			return "待接单";
		}else if(status.equals("12")){
			return "已接单";
		}else if(status.equals("13")){
			return "服务已开始";
		}else if(status.equals("14")){
			return "服务已完成";
		}else if(status.equals("15")){
			return "已取消";
		}else if(status.equals("16")){
			return "已评价";
		}else if(status.equals("17")){
			return "已删除";
		}else{
			return "其它";
		}
	}

	/**
	 * Renders one order per row with its appointment time, status label, total, and one inflated
	 * sub-view per goods item; tapping the goods area opens the order detail screen.
	 */
	public class Adapter_One extends BaseAdapter {
		private LayoutInflater mInflater;
		private JSONArray jsonArray;

		public Adapter_One(Context context, JSONArray jsonArray) {
			mInflater = LayoutInflater.from(context);
			this.jsonArray = jsonArray;
		}

		public int getCount() {
			// A null array, as before the first response, counts as an empty list.
			return jsonArray == null ? 0 : jsonArray.length();
		}

		public Object getItem(int position) {
			try {
				return jsonArray == null ? null : jsonArray.get(position);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Two view types are declared, but getItemViewType returns TYPE_1 for every position, so
		 * only the TYPE_1 branches below ever run.
		 */
		final int VIEW_TYPE = 2;
		final int TYPE_1 = 0;
		final int TYPE_2 = 1;

		//每次需要创建view，的时候，都会调用该getItemViewType方法
		@Override
		public int getItemViewType(int position) {
			return TYPE_1;
		}

		@Override
		public int getViewTypeCount() {
			return VIEW_TYPE;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// The type chooses which holder class is created for a new view or read back from the
			// tag of a recycled view.
			int type = getItemViewType(position);
			if (convertView == null) {
				if (type == TYPE_1) {
					holder = new ViewHolder();
					convertView = mInflater.inflate(R.layout.fragment_serve_order_lv_item, null);
					holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
					holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
					holder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
					holder.tv_xiaoji = (TextView) convertView.findViewById(R.id.tv_xiaoji);
					convertView.setTag(holder);
				} else if (type == TYPE_2) {
					ViewHolder_right holder_right = new ViewHolder_right();
					convertView = mInflater.inflate(R.layout.fragment_serve_order_lv_item, null);
					convertView.setTag(holder_right);
				}
			} else {
				//如果是可重用的view
				if (type == TYPE_1) {
					holder = (ViewHolder) convertView.getTag();
				} else if (type == TYPE_2) {
					ViewHolder_right holder_right = (ViewHolder_right) convertView.getTag();
				}
			}

			// The row is bound inside one try block, so the first missing or wrong-typed field
			// stops binding for that row and only logs the exception.
			if (type == TYPE_1) {
				try {
					// A missing field ends binding: the recycled row stays blank, as cleared here.
					holder.tv_time.setText(""); holder.tv_status.setText(""); holder.tv_xiaoji.setText("");
					holder.ll_out.removeAllViews(); holder.ll_out.setOnClickListener(null);
					JSONObject json = (JSONObject)jsonArray.get(position);
					//预约时间
					String planTime = json.getString("planTime");
					//订单状态
					String orderStatus = json.getString("status");
					//订单金额
					double price = json.getDouble("price");
					//订单商品列表
					JSONArray listOrderGoodsDTO = json.getJSONArray("listOrderGoodsDTO");
					//订单编号
					final String orderBusinessCode = json.getString("orderBusinessCode");

					holder.tv_time.setText("预约时间:" + MyCommon.dealDateFormat(planTime));
					holder.tv_status.setText(getStatusTitle(orderStatus));
					// The total is formatted to two decimals, for example 128.5 is shown as
					// ¥128.50.
					holder.tv_xiaoji.setText("¥" + String.format("%.2f",price));

					// Recycled rows may still hold sub-views from an earlier order, so the goods
					// container is emptied before new items are added.
					holder.ll_out.removeAllViews();
					for(int i = 0;i < listOrderGoodsDTO.length();i++){
						JSONObject goods = listOrderGoodsDTO.getJSONObject(i);
						String goodsName = goods.getString("goodsName");
						String goodsImg = goods.getString("goodsImg");
						int number = goods.getInt("number");
						String orderGoodsAttribute = goods.getString("orderGoodsAttribute");
						JSONObject orderGoodsPrice = goods.getJSONObject("orderGoodsPrice");
						double goodsPrice = orderGoodsPrice.getDouble("price");

						// A new sub-view is inflated for every goods item on every bind rather
						// than recycled, so a row's child count always matches the size of
						// listOrderGoodsDTO.
						View view = mInflater.inflate(R.layout.fragment_serve_order_lv_item_sub, null);
						TextView tv_goodsname = (TextView)view.findViewById(R.id.tv_goodsname);
						tv_goodsname.setText(goodsName + "(" + orderGoodsAttribute + ")");

						ImageView goodsImg_iv = (ImageView) view.findViewById(R.id.iv_goodsimg);
						// The image URL is the shared image host joined directly with the item's
						// goodsImg path.
						ImageLoader.getInstance().displayImage(
								MyCommon.getImgHost + goodsImg, goodsImg_iv,
								ImageLoaderConfig.mHallIconLoaderOptions);

						TextView price_tv = (TextView)view.findViewById(R.id.tv_price);
						price_tv.setText("¥" + String.format("%.2f",goodsPrice));

						TextView goodsnum_tv = (TextView)view.findViewById(R.id.tv_num);
						goodsnum_tv.setText("x " + number);
						holder.ll_out.addView(view);
					}
					// 点击事件
					holder.ll_out.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if(clickEnable){
								Intent intent = new Intent(mContext, OrderDetailActivity.class);
								intent.putExtra("orderBusinessCode",orderBusinessCode);
								startActivity(intent);
							}
						}
					});

				}catch (Exception e){
					e.printStackTrace();
				}
			}
			return convertView;
		}

		public class ViewHolder {
			public TextView tv_time,tv_xiaoji,tv_status;
			public LinearLayout ll_out;
		}

		public class ViewHolder_right{}

		public void updateListView(JSONArray jsonArray) {
			// Swaps in the given array and asks the list to redraw; tag 1 passes a new array while
			// tag 2 passes the same one after appending to it.
			this.jsonArray = jsonArray;
			this.notifyDataSetChanged();
		}
	}
}
