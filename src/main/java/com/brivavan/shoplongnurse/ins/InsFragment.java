/*
 * Shows the institution's works fetched from the server and opens, for each row, the screen that
 * fits its status. The list is requested again every time the fragment resumes, so coming back
 * from one of those screens shows updated statuses. Each row shows the name, home address and a
 * title from getStatusTitle. A tap routes through getTarget and passes the row's
 * assessElderlyRelCode to the chosen activity. Both helpers take the same status string:
 * getStatusTitle parses it as an array index, while getTarget matches it as exact text.
 */
package com.brivavan.shoplongnurse.ins;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivavan.shoplongnurse.BaseFragment;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.common.JsonArrayAdapter;
import com.brivavan.shoplongnurse.common.MyCommon;
import com.brivavan.shoplongnurse.home.BuildRejectActivity;
import com.brivavan.shoplongnurse.home.BuildStartActivity;
import com.brivavan.shoplongnurse.home.BuildStartInfoActivity;
import com.brivavan.shoplongnurse.home.CheckInfoActivity;
import com.brivavan.shoplongnurse.home.CheckStartActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 机构首页：已提交评估的施工工作列表，按施工状态打开对应界面。
 */
public class InsFragment extends BaseFragment {
    private ListView lv_main;
    private Adapter_One adapter_one;
    private JSONArray list;

    @Override
    protected View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_ins, null);
    }

    @Override
    protected void bind_var(View view) {
        lv_main = (ListView) view.findViewById(R.id.lv_main);
        // list is null when the adapter is made; rows appear once the reply reaches
        // updateListView.
        adapter_one = new Adapter_One(mContext, list);
        lv_main.setAdapter(adapter_one);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching here rather than once in bind_var is what brings changed statuses into the
        // list after a started screen returns.
        init_data();
    }

    private void init_data() {
        JSONObject json = MyCommon.table_json(mContext);
        com_post_data_json_hidden(MyCommon.getHttpUrl("AssessElderlyRel/ListForApp"), json, 1);
    }

    @Override
    protected void receive_data_json(Object data, int type) {
        if (type == 1) {
            try {
                list = (JSONArray) data;
                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 施工状态：0 待施工 … 6 再施工已结束 */
    private String getStatusTitle(String status) {
        // The index in this array is the status number, so "3" gives "已验收". The order must agree
        // with the numbering that getTarget switches on.
        String[] titles = {"待施工", "施工已开始", "施工已结束", "已验收", "验收不通过", "再施工已开始", "再施工已结束"};
        try {
            // A non-numeric status throws NumberFormatException, and a number outside 0..6 such as
            // "7" or "-1" throws ArrayIndexOutOfBoundsException. Both land in the catch and show
            // "其它".
            return titles[Integer.parseInt(status)];
        } catch (Exception e) {
            return "其它";
        }
    }

    /** 0 开始施工，1/5 施工信息，2/6 验收，3 验收结果，4 驳回重做 */
    private Class<?> getTarget(String status) {
        // A String switch matches exact text. So "02" falls to default here, even though
        // Integer.parseInt turns it into 2 and getStatusTitle shows "施工已结束" for it.
        switch (status) {
            case "0":
                return BuildStartActivity.class;
            case "1":
            case "5":
                return BuildStartInfoActivity.class;
            case "2":
            case "6":
                return CheckStartActivity.class;
            case "3":
                return CheckInfoActivity.class;
            case "4":
                return BuildRejectActivity.class;
            default:
                // null tells the row's click listener to return without starting anything. Rows
                // with an unmatched status are still listed but cannot be opened.
                return null;
        }
    }

    public class Adapter_One extends JsonArrayAdapter {

        public Adapter_One(Context context, JSONArray data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.fragment_assess_elderly_lv_item, null);
                holder.rl_out = (RelativeLayout) convertView.findViewById(R.id.rl_out);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
                holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                JSONObject item = jsonArray.getJSONObject(position);
                // Both values are read on each bind and captured by the new listener, so a tap
                // always uses the item at the row's current position.
                final String assessElderlyRelCode = item.getString("assessElderlyRelCode");
                final String status = item.getString("status");
                holder.tv_name.setText(item.getString("name"));
                holder.tv_address.setText(item.getString("homeAddress"));
                holder.tv_status.setText(getStatusTitle(status));
                holder.rl_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Class<?> target = getTarget(status);
                        if (target == null) {
                            return;
                        }
                        Intent intent = new Intent(mContext, target);
                        intent.putExtra("assessElderlyRelCode", assessElderlyRelCode);
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }


        public class ViewHolder {
            public RelativeLayout rl_out;
            public TextView tv_name;
            public TextView tv_address;
            public TextView tv_status;
        }
    }
}
