/*
 * Shows a paged list of service orders filtered by one of seven status tabs, with pull-to-refresh
 * at both ends of the list. A tab click or a pull-down resets paging to page 1 of 10 rows and
 * calls pulldown_data, which posts a signed request tagged 1. A pull-up calls pullup_data, which
 * sends the same request tagged 2. receive_data_json replaces the shared JSONArray list on tag 1
 * and appends to it on tag 2, updates the tab counts and paging state, then hands list to
 * Adapter_One. The fields pageIndex, status and haveornot are shared by the tab listeners, the
 * refresh listener and the response handler.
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
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivavan.shoplongnurse.BaseFragment;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.common.ImageLoaderConfig;
import com.brivavan.shoplongnurse.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServeOrderFragment extends BaseFragment{


    /**
     * Created once in base_set_mothod while list is still null, so it shows no rows until the
     * first response reaches updateListView.
     */
    private Adapter_One adapter_one;
    private PullToRefreshListView mPullRefreshListView;

    /**
     * Tabs 0 to 6 select status codes 11 to 17 in that order. Each first-page response rewrites
     * their text to include the matching count.
     */
    private TextView tv_status_0,tv_status_1,tv_status_2,tv_status_3,tv_status_4,tv_status_5,tv_status_6;

    /**
     * pageIndex is the page the next request asks for, and pageSize is always 10. pageIndex only
     * advances when a full page arrives, so a short page leaves it in place.
     */
    private int pageIndex,pageSize;
    /**
     * The -1 never reaches the server: base_set_mothod sets it to 11 before the first request.
     */
    private int status=-1;
    /**
     * All rows loaded so far for the current tab. A tag-1 response replaces it and a tag-2
     * response appends to it. The adapter is handed this same array object.
     */
    private JSONArray list;
    /**
     * 1 while more pages may exist. It becomes 0 once a response holds fewer rows than pageSize,
     * after which pull-ups send no request.
     */
    private int haveornot ;      //有无更多


    @Override
    protected View bindLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_serve_order,null);
        return view;
    }

    @Override
    protected void bind_var(View view) {
        mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        tv_status_0 = (TextView) view.findViewById(R.id.tv_status_0);
        tv_status_1 = (TextView) view.findViewById(R.id.tv_status_1);
        tv_status_2 = (TextView) view.findViewById(R.id.tv_status_2);
        tv_status_3 = (TextView) view.findViewById(R.id.tv_status_3);
        tv_status_4 = (TextView) view.findViewById(R.id.tv_status_4);
        tv_status_5 = (TextView) view.findViewById(R.id.tv_status_5);
        tv_status_6 = (TextView) view.findViewById(R.id.tv_status_6);

        bind_event();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bind_event();
        // Must run before pulldown_data so that the first request carries status 11 and page 1
        // rather than -1 and 0.
        base_set_mothod();
        pulldown_data();
    }

    private void bind_event(){
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME|

                        DateUtils.FORMAT_SHOW_DATE| DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Restarting at page 1 with the more-pages flag set means the tag-1 response
                // replaces list instead of extending it.
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                pulldown_data();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME|

                        DateUtils.FORMAT_SHOW_DATE| DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);


                // With no more pages, no request is sent. The footer indicator is still dismissed,
                // after a 50 ms delay, so it does not stay spinning.
                if (haveornot == 1) {
                    pullup_data();
                }else{
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //加载完后调用这个方法
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 50);
                }

            }

        });

        // Every tab listener follows the same pattern: reset paging, pick its status code,
        // highlight only itself, reload page 1. For example, tab 3 sends status 14.
        tv_status_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                status = 11;
                clear_color();
                tv_status_0.setTextColor(getResources().getColor(R.color.mainColor));
                pulldown_data();
            }
        });

        tv_status_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                status = 12;
                clear_color();
                tv_status_1.setTextColor(getResources().getColor(R.color.mainColor));
                pulldown_data();
            }
        });

        tv_status_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                status = 13;
                clear_color();
                tv_status_2.setTextColor(getResources().getColor(R.color.mainColor));
                pulldown_data();
            }
        });

        tv_status_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                status = 14;
                clear_color();
                tv_status_3.setTextColor(getResources().getColor(R.color.mainColor));
                pulldown_data();
            }
        });

        tv_status_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                status = 15;
                clear_color();
                tv_status_4.setTextColor(getResources().getColor(R.color.mainColor));
                pulldown_data();
            }
        });

        tv_status_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                status = 16;
                clear_color();
                tv_status_5.setTextColor(getResources().getColor(R.color.mainColor));
                pulldown_data();
            }
        });

        tv_status_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                status = 17;
                clear_color();
                tv_status_6.setTextColor(getResources().getColor(R.color.mainColor));
                pulldown_data();
            }
        });

    }

    /**
     * Sets the initial state: tab 0 (status 11) selected and page 1 of 10. It also configures the
     * refresh labels and attaches the adapter.
     */
    private void base_set_mothod(){
        pageIndex = 1;
        pageSize = 10;
        haveornot = 1;
        status = 11;
        tv_status_0.setTextColor(getResources().getColor(R.color.mainColor));


        // BOTH enables the pull-down header and the pull-up footer. The proxy flags (true,false)
        // select the header labels and (false,true) the footer labels.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = mPullRefreshListView
                .getLoadingLayoutProxy(true, false);// 得到头部的下拉加载的view
        startLabels.setPullLabel("正在下拉刷新...");// 下拉刷新
        startLabels.setRefreshingLabel("正在玩命加载中...");// 正在刷新
        startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false,
                true);// 得到底部的上拉加载的view
        endLabels.setPullLabel("正在上拉刷新...");// 上拉刷新
        endLabels.setRefreshingLabel("正在玩命加载中...");// 正在刷新
        endLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示

        adapter_one = new Adapter_One(mContext,list);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);

    }

    /**
     * Resets all seven tabs to the default colour so that only the tab highlighted afterwards
     * appears selected.
     */
    private void clear_color(){
        tv_status_0.setTextColor(getResources().getColor(R.color.default_black));
        tv_status_1.setTextColor(getResources().getColor(R.color.default_black));
        tv_status_2.setTextColor(getResources().getColor(R.color.default_black));
        tv_status_3.setTextColor(getResources().getColor(R.color.default_black));
        tv_status_4.setTextColor(getResources().getColor(R.color.default_black));
        tv_status_5.setTextColor(getResources().getColor(R.color.default_black));
        tv_status_6.setTextColor(getResources().getColor(R.color.default_black));
    }

    /**
     * Takes userCode from the stored user JSON at user.userCode. If the stored value is missing or
     * malformed, the error is logged and the request still goes out with an empty userCode.
     */
    private void pulldown_data(){
        String user_info = MyCommon.get_sp(getContext(),"FrontUser","data_str");
        String userCode = "";
        try {
            JSONObject user_js = new JSONObject(user_info);
            JSONObject user_json = user_js.getJSONObject("user");
            userCode = user_json.getString("userCode");

        }catch (Exception e){
            Log.e("pulldown_data",e.getMessage());
        }

        // The sign is derived from timeStr by MyCommon.getSign, and both values are sent together
        // in the request body.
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
        }catch (Exception e){
            e.printStackTrace();
        }
        // Blocks order-detail clicks in the list until receive_data_json sets the flag back to
        // true.
        clickEnable = false;
        // receive_data_json branches on this 1 and treats the result as a fresh first page.
        com_post_data_json_hidden(MyCommon.getHttpUrl("OrderBusiness/PageForApp"),json,1);

    }
    /**
     * Builds the same body as pulldown_data but uses pageIndex as already advanced by the last
     * full page. Only the tag 2 sent with the request differs.
     */
    private void pullup_data(){
        String user_info = MyCommon.get_sp(getContext(),"FrontUser","data_str");
        String userCode = "";
        try {
            JSONObject user_js = new JSONObject(user_info);
            JSONObject user_json = user_js.getJSONObject("user");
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
        }catch (Exception e){
            e.printStackTrace();
        }
        clickEnable = false;
        com_post_data_json_hidden(MyCommon.getHttpUrl("OrderBusiness/PageForApp"),json,2);
    }

    @Override
    protected void receive_data_json(Object response, int whichInterface) {
        // First page: list is replaced and the seven tab counters are refreshed from serveStatus.
        if (whichInterface == 1){
            try {
                clickEnable = true;
                JSONObject res  = (JSONObject) response;

                JSONObject pageInfo = res.getJSONObject("pageInfo");
                list = pageInfo.getJSONArray("list");

                // Per-status totals, read in the same order as the tabs, from waitReceived (tab 0)
                // to deleted (tab 6).
                JSONObject serveStatus = res.getJSONObject("serveStatus");
                int waitReceived = serveStatus.getInt("waitReceived");
                int orderReceived = serveStatus.getInt("orderReceived");
                int inService = serveStatus.getInt("inService");
                int serviceCompleted = serveStatus.getInt("serviceCompleted");
                int cancellation = serveStatus.getInt("cancellation");
                int evaluated = serveStatus.getInt("evaluated");
                int deleted = serveStatus.getInt("deleted");
                tv_status_0.setText("待接单("+waitReceived+")");
                tv_status_1.setText("已接单("+orderReceived+")");
                tv_status_2.setText("服务已开始("+inService+")");
                tv_status_3.setText("服务已完成("+serviceCompleted+")");
                tv_status_4.setText("已取消("+cancellation+")");
                tv_status_5.setText("已评价("+evaluated+")");
                tv_status_6.setText("已删除("+deleted+")");
                // Example with pageSize 10: 10 rows raise pageIndex from 1 to 2, so the next
                // pull-up asks for page 2. 7 rows set haveornot to 0 and pageIndex stays put.
                if (list.length() < pageSize) {
                    haveornot = 0;
                }else{
                    pageIndex++;
                }


                mPullRefreshListView.onRefreshComplete();

                adapter_one.updateListView(list);
            }catch (Exception e){
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
        // Later page: its rows are added to the end of list instead of replacing it.
        if (whichInterface == 2){
            try {
                clickEnable = true;
                JSONObject res  = (JSONObject) response;

                JSONObject pageInfo = res.getJSONObject("pageInfo");
                JSONArray list_temp = pageInfo.getJSONArray("list");

                // Same rule as the first page: a full page advances pageIndex, and a short page
                // ends further pull-ups.
                if (list_temp.length() < pageSize) {
                    haveornot = 0;
                }else{
                    pageIndex++;
                }
                // JSONArray has no bulk append, so rows are put one by one into list, which is the
                // array the adapter already holds.
                for (int j=0;j<list_temp.length();j++){
                    list.put(list_temp.get(j));
                }


                mPullRefreshListView.onRefreshComplete();


                adapter_one.updateListView(list);
            }catch (Exception e){
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
    }



    /**
     * Renders each order in list as a row with its planned time, status label and total. Inside
     * the row, one inflated sub-view is added per goods item. Tapping the goods area opens that
     * order's detail screen.
     */
    public class Adapter_One extends BaseAdapter {
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        private LayoutInflater mInflater;
        private JSONArray jsonArray;

        public Adapter_One(Context context, JSONArray js) {
            mInflater = LayoutInflater.from(context);
            jsonArray = js;
        }

        /**
         * Before the first response jsonArray is null, and the list then shows zero rows.
         */
        public int getCount() {

            if (jsonArray == null)
                return 0;
            else
                return (jsonArray.length());
        }

        /**
         * An out-of-range position throws inside the try and yields null.
         */
        public Object getItem(int position) {
            try {
                if (jsonArray != null)
                    return (jsonArray.get(position));
                else
                    return null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public long getItemId(int position) {
            return position;
        }



        @Override
        public int getItemViewType(int position) {

            return TYPE_1;
        }

        /**
         * ListView requires this count to exceed every value getItemViewType can return.
         */
        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            // A recycled convertView carries its holder as a tag, so the child views are looked up
            // only when a row is first inflated.
            ViewHolder holder = null;
            ViewHolder_right holder_right = null;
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
                }
                else if (type == TYPE_2) {
                    holder_right = new ViewHolder_right();
                    convertView = mInflater.inflate(R.layout.fragment_serve_order_lv_item, null);

                    convertView.setTag(holder_right);
                }

            } else {
                if (type == TYPE_1) {
                    holder = (ViewHolder) convertView.getTag();

                }
                else if (type == TYPE_2) {
                    holder_right = (ViewHolder_right) convertView.getTag();
                }

            }



            if(type==TYPE_1){

                try {
                    // Any missing field throws into the catch below, leaving the row blank and
                    // without a click listener, as cleared here first.
                    holder.tv_time.setText(""); holder.tv_status.setText(""); holder.tv_xiaoji.setText("");
                    holder.ll_out.removeAllViews(); holder.ll_out.setOnClickListener(null);
                    // getString, getDouble and getJSONArray throw if a key is absent, which sends
                    // the row to the catch below.
                    final JSONObject json_order = (JSONObject) jsonArray.get(position);

                    final String orderBusinessCode = json_order.getString("orderBusinessCode");
                    String planTime = json_order.getString("planTime");
                    String status = json_order.getString("status");



                    // The order total is shown as the subtotal with two decimals, for example 12.5
                    // becomes "¥12.50".
                    double price = json_order.getDouble("price");

                    JSONArray listOrderGoodsDTO  = json_order.getJSONArray("listOrderGoodsDTO");

                    holder.tv_time.setText("预约时间:"+MyCommon.dealDateFormat(planTime));
                    holder.tv_status.setText(getStatusTitle(status));
                    holder.tv_xiaoji.setText("¥"+String.format("%.2f",price));
                    // A recycled row still holds the previous order's goods, so the sub-views are
                    // rebuilt on every bind.
                    holder.ll_out.removeAllViews();
                    for (int i=0;i<listOrderGoodsDTO.length();i++){
                        JSONObject json = listOrderGoodsDTO.getJSONObject(i);
                        String goodsName = json.getString("goodsName");
                        String goodsImg = json.getString("goodsImg");
                        int number = json.getInt("number");
                        String orderGoodsAttribute = json.getString("orderGoodsAttribute");

                        JSONObject orderGoodsPrice = json.getJSONObject("orderGoodsPrice");
                        Double price_2 = orderGoodsPrice.getDouble("price");

                        View v = mInflater.inflate(R.layout.fragment_serve_order_lv_item_sub, null);
                        TextView tv_goodsname = (TextView) v.findViewById(R.id.tv_goodsname);
                        tv_goodsname.setText(goodsName+"("+orderGoodsAttribute+")");
                        ImageView iv_goodsimg = (ImageView) v.findViewById(R.id.iv_goodsimg);
                        // The image URL is MyCommon.getImgHost followed directly by the goodsImg
                        // path, with no separator added.
                        ImageLoader.getInstance().displayImage(MyCommon.getImgHost+goodsImg,iv_goodsimg,ImageLoaderConfig.mHallIconLoaderOptions);

                        TextView tv_price = (TextView) v.findViewById(R.id.tv_price);
                        tv_price.setText("¥"+String.format("%.2f",price_2));
                        TextView tv_num = (TextView) v.findViewById(R.id.tv_num);
                        tv_num.setText("x "+number);

                        holder.ll_out.addView(v);
                    }


                    // The click only opens OrderDetailActivity while clickEnable is true, that is,
                    // while no list request is pending. Only orderBusinessCode is passed along.
                    holder.ll_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickEnable){
                                Intent intent = new Intent( mContext, OrderDetailActivity.class);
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


        /**
         * notifyDataSetChanged makes the ListView re-read getCount and rebind rows. Without it, a
         * replaced or extended array keeps showing the old row count.
         */
        public void updateListView(JSONArray js) {
            jsonArray = js;
            notifyDataSetChanged();// 易忘点。


        }

        public class ViewHolder {
            public TextView tv_time,tv_status,tv_xiaoji;
            public LinearLayout ll_out;

        }

        public class ViewHolder_right {
        }
    }

    /**
     * Maps a status code string to its label. Codes 11 to 17 follow the tab order, and any other
     * code gets the fallback label set first.
     */
    private String getStatusTitle(String status){
        String re_str = "其它";
        if (status.equals("11"))
            re_str = "待接单";
        else if (status.equals("12"))
            re_str = "已接单";
        else if (status.equals("13"))
            re_str = "服务已开始";
        else if (status.equals("14"))
            re_str = "服务已完成";
        else if (status.equals("15"))
            re_str = "已取消";
        else if (status.equals("16"))
            re_str = "已评价";
        else if (status.equals("17"))
            re_str = "已删除";
        return re_str;
    }

}
