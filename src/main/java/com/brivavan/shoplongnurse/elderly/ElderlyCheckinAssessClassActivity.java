/*
 * Shows the classes of one check-in assessment, each with its score. onCreate reads the assessment
 * code from the intent, attaches an empty adapter and posts a GetAssessClassInfo request with tag
 * 1. The reply's data array replaces the adapter's rows. Tapping a row opens
 * AssessorInfoClassGroupActivity with that row's class code and the same assessment code.
 */
package com.brivavan.shoplongnurse.elderly;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavan.shoplongnurse.BaseActivity;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.common.JsonArrayAdapter;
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
        // getStringExtra returns null when the extra is absent, replacing the "" default. A null
        // value passed to put removes the key, so it is then left out of the request body.
        elderlyCheckinAssessCode = getIntent().getStringExtra("elderlyCheckinAssessCode");
        lv_main = (ListView) findViewById(R.id.lv_main);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // list is still null at this point, so the adapter starts with zero rows until the reply
        // arrives.
        adapter_one = new Adapter_One(mContext, list);
        lv_main.setAdapter(adapter_one);
        init_data();
    }

    private void init_data() {
        JSONObject json = MyCommon.table_json(mContext);
        try {
            json.put("elderlyCheckinAssessCode", elderlyCheckinAssessCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent without a progress dialog; tag 1 selects the branch in receive_data_json.
        com_post_data_json_hidden(MyCommon.getHttpUrl("ElderlyCheckinAssess/GetAssessClassInfo"), json, 1);
    }

    @Override
    protected void receive_data_json(Object data, int type) {
        if (type == 1) {
            try {
                // A data value that isn't a JSONArray throws ClassCastException, which is caught
                // below, and the list keeps its old rows.
                list = (JSONArray) data;
                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class Adapter_One extends JsonArrayAdapter {

        public Adapter_One(Context context, JSONArray data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are reused through convertView, so every text and the click listener are
                // set again below to show the current item.
                convertView = mInflater.inflate(R.layout.activity_assessor_class_lv_item, null);
            }
            try {
                // A row missing name, fraction or checkinAssessClassCode throws here. Views not
                // yet set keep what they held, which on a recycled row is the previous item's
                // content.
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

    }
}
