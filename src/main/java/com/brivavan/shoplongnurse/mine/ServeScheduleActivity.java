/*
 * Fetches the current user's schedule entries from the server and lists their plan times. After
 * layout setup, the list view gets an adapter with no data. A signed POST is then sent with the
 * stored userCode. The base activity passes the reply to receive_data_json with index 1, where the
 * reply is cast straight to a JSON array. The array goes to Adapter_One, which draws one row per
 * entry using its planTime.
 */
package com.brivavan.shoplongnurse.mine;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavan.shoplongnurse.BaseActivity;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServeScheduleActivity extends BaseActivity{
    /**
     * Holds the most recent array from the server; null before the first reply.
     */
    private JSONArray list;
    private Adapter_One adapter_one;

    public ListView lv_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serve_schedule);
        // 获取静态变量 和 静态控件
        bind_var();
        // Runs after bind_var so that lv_main is already found when the adapter is attached.
        bind_event();
        // 获取控件值以及业务数据		静默
        init_data();
    }

    private void bind_var() {
        lv_main = findViewById(R.id.lv_main);
    }

    // 交互事件（跳转\弹框等）
    private void bind_event() {
        // 取消、返回
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Built with a null array, which getCount treats as zero rows until updateListView
        // supplies data.
        adapter_one = new Adapter_One(mContext, list);
        lv_main.setAdapter(adapter_one);
    }

    private void init_data() {
        // Reads user.userCode from the stored FrontUser JSON; on any parse failure it stays "" and
        // the request still goes out.
        String spStr = MyCommon.get_sp(mContext,"FrontUser","data_str");
        String userCode = "";
        try {
            JSONObject spObj = new JSONObject(spStr);
            userCode = spObj.getJSONObject("user").getString("userCode");
        }
        catch (Exception ex){
            Log.e("pulldown_data",ex.getMessage());
        }

        String timestr = MyCommon.getTimestr();
        // The sign is derived from the timestr sent with it in the same body.
        String sign = MyCommon.getSign(timestr);
        JSONObject obj = new JSONObject();
        try {
            obj.put("timeStr", timestr);
            obj.put("from", "table");
            obj.put("sign", sign);
            obj.put("userCode", userCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clickEnable = false;
        String url = MyCommon.getHttpUrl("OrderBusiness/HaveOrderPageForApp");
        // Index 1 ties this hidden request to the index == 1 branch of receive_data_json.
        com_post_data_json_hidden(url, obj, 1);
    }

    @Override
    protected void receive_data_json(Object json, int index) {
        if (index == 1) {
            try {
                // Here the whole reply is expected to be the array itself; a JSON object would
                // fail the cast, which is printed, and the old list stays shown.
                list = (JSONArray) json;
                adapter_one.updateListView(list);
            }
            catch (Exception err) {
                err.printStackTrace();
            }
        }
    }
    // 各类adapter；
    public class Adapter_One extends BaseAdapter {
        /**
         * getViewTypeCount reports two types, while every position is given TYPE_1.
         */
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        private LayoutInflater mInflater;
        private JSONArray jsonArray;
        public Adapter_One(Context context, JSONArray list) {
            this.mInflater = LayoutInflater.from(context);
            this.jsonArray = list;
        }
        @Override
        public int getCount() {
            // A null array counts as zero rows.
            return null == this.jsonArray ? 0 : this.jsonArray.length();
        }
        @Override
        public Object getItem(int position) {
            try {
                // An out-of-range position makes JSONArray.get throw, which yields null.
                return null == this.jsonArray ? null : this.jsonArray.get(position);
            }
            catch (Exception err) {
                err.printStackTrace();
                return null;
            }
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public int getItemViewType(int position) {
            return TYPE_1;
        }
        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int holderType = getItemViewType(position);
            ViewHolder holder = null;
            ViewHolder_right holder2 = null;
            // Fresh rows are inflated with their views cached in a tagged holder; recycled rows
            // fetch that holder from the tag.
            if (convertView == null) {
                switch (holderType) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_serve_schedule_lv_item, null);
                        holder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
                        holder.tv_planTime = (TextView) convertView.findViewById(R.id.tv_planTime);
                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        holder2 = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_serve_schedule_lv_item, null);
                        convertView.setTag(holder2);
                        break;
                }
            }
            else
            {
                switch (holderType) {
                    case TYPE_1:
                        holder = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        holder2 = (ViewHolder_right) convertView.getTag();
                        break;
                }
            }
            switch (holderType) {
                case TYPE_1:
                    try{
                        // planTime is formatted by MyCommon.dealDateFormat; a non-object entry or
                        // a missing key is printed, and the row's text is left untouched.
                        String planTime = ((JSONObject)this.jsonArray.get(position)).getString("planTime");
                        holder.tv_planTime.setText(MyCommon.dealDateFormat(planTime));
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                    break;
                case TYPE_2:
                    break;
            }
            return convertView;
        }
        // 外部调用
        public void updateListView(JSONArray list) {
            // Replaces the array and notifies the ListView, which re-reads the count and rebuilds
            // the visible rows; five entries give five rows.
            this.jsonArray = list;
            notifyDataSetChanged();
        }
        // 各 adapter 对应的 holder；
        public class ViewHolder {
            public LinearLayout ll_out;
            public TextView tv_planTime;
        }
        public class ViewHolder_right {

        }
    }

}
