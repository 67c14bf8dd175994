package com.brivavan.shoplongnurse.elderly;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavan.shoplongnurse.BaseActivity;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.common.MyCommon;
import com.brivavan.shoplongnurse.home.AssessorInfoClassGroupActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一次入住评估的各分类及得分，点击分类查看其评估项（AssessorInfoClassGroupActivity）。
 */
public class ElderlyCheckinAssessClassActivity extends BaseActivity {
    private String elderlyCheckinAssessCode = "";
    private ListView lv_main;
    private Adapter_One adapter_one;
    private JSONArray list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elderly_checkin_assess_class);
        elderlyCheckinAssessCode = getIntent().getStringExtra("elderlyCheckinAssessCode");
        lv_main = (ListView) findViewById(R.id.lv_main);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter_one = new Adapter_One(mContext, list);
        lv_main.setAdapter(adapter_one);
        init_data();
    }

    private void init_data() {
        String userCode = "";
        try {
            userCode = new JSONObject(MyCommon.get_sp(mContext, "FrontUser", "data_str"))
                    .getJSONObject("user").getString("userCode");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String timeStr = MyCommon.getTimestr();
        JSONObject json = new JSONObject();
        try {
            json.put("timeStr", timeStr);
            json.put("from", "table");
            json.put("sign", MyCommon.getSign(timeStr));
            json.put("userCode", userCode);
            json.put("elderlyCheckinAssessCode", elderlyCheckinAssessCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        com_post_data_json_hidden(MyCommon.getHttpUrl("ElderlyCheckinAssess/GetAssessClassInfo"), json, 1);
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

    public class Adapter_One extends BaseAdapter {
        private LayoutInflater mInflater;
        private JSONArray jsonArray;

        public Adapter_One(Context context, JSONArray data) {
            mInflater = LayoutInflater.from(context);
            jsonArray = data;
        }

        @Override
        public int getCount() {
            return jsonArray == null ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            return jsonArray.opt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.activity_assessor_class_lv_item, null);
            }
            try {
                JSONObject item = jsonArray.getJSONObject(position);
                ((TextView) convertView.findViewById(R.id.tv_goodsClassName)).setText(item.getString("name"));
                ((TextView) convertView.findViewById(R.id.tv_fraction)).setText(item.getString("fraction"));
                final String checkinAssessClassCode = item.getString("checkinAssessClassCode");
                convertView.findViewById(R.id.rl_out).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AssessorInfoClassGroupActivity.class);
                        intent.putExtra("checkinAssessClassCode", checkinAssessClassCode);
                        intent.putExtra("elderlyCheckinAssessCode", elderlyCheckinAssessCode);
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        public void updateListView(JSONArray data) {
            jsonArray = data;
            notifyDataSetChanged();
        }
    }
}
