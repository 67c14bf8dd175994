/*
 * Shows a list of plan times for the logged-in user. onCreate binds the list view, attaches an
 * empty adapter and then starts a hidden POST request. The request is signed, and it carries the
 * userCode read from the stored FrontUser data. The base activity hands the reply to
 * receive_data_json under index 1. That method takes the goodsList array out of the reply and
 * passes it to Adapter_One.updateListView. The list then redraws one row per entry, each row
 * showing its formatted planTime.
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

public class NursingScheduleActivity extends BaseActivity{
    /**
     * Latest array received from the server; it stays null until the first reply is parsed.
     */
    private JSONArray list;
    private Adapter_One adapter_one;

    public ListView lv_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nursing_schedule);
        // 获取静态变量 和 静态控件
        bind_var();
        // bind_event must follow bind_var because it calls setAdapter on lv_main, which bind_var
        // looks up.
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
        // The adapter starts with list still null, so getCount returns 0 and the list stays empty
        // until the reply arrives.
        adapter_one = new Adapter_One(mContext, list);
        lv_main.setAdapter(adapter_one);
    }

    private void init_data() {
        // If the stored string is missing or lacks user.userCode, the exception is logged and
        // userCode stays "", and the request is still sent.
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
        // The sign is computed from the same timestr that goes into the body alongside it.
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
        String url = MyCommon.getHttpUrl("OrderBusiness/HaveOrderPageForNurseApp");
        // Index 1 tags this request so that receive_data_json can tell its reply apart.
        com_post_data_json_hidden(url, obj, 1);
    }

    @Override
    protected void receive_data_json(Object json, int index) {
        if (index == 1) {
            try {
                // The reply must be a JSON object holding a goodsList array; a failed cast or a
                // missing key is printed and leaves the shown list unchanged.
                list = ((JSONObject)json).getJSONArray("goodsList");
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
         * Two view types are declared, but getItemViewType returns TYPE_1 for every position.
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
            return null == this.jsonArray ? 0 : this.jsonArray.length();
        }
        @Override
        public Object getItem(int position) {
            try {
                // JSONArray.get throws for an index outside the array, and that case returns null
                // here.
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
            // Because this is always TYPE_1, getView always builds or reuses a ViewHolder.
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
            // A new row is inflated and its views are cached in a holder set as the tag; recycled
            // rows read the holder back instead of searching the layout again.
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
                        // An entry that is not an object or lacks planTime throws here; the error
                        // is printed and that row's text is not set.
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
            // Swapping the reference and notifying makes the ListView query getCount and getView
            // again; a reply with three entries yields three rows.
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
