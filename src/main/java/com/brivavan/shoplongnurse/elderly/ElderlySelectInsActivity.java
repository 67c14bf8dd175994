/*
 * Lists institutions fetched from the server and hands the one tapped back to the caller. onCreate
 * builds an empty adapter first, then init_data posts a request with request code 1. The reply
 * arrives in receive_data_json, which gives the JSONArray to the adapter. Tapping a row sets
 * RESULT_OK with that row's JSON text and finishes, while the back row finishes without setting
 * any result.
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择机构：点击一行返回 RESULT_OK，extra "jsonObject" 为该机构（institutionCode、name）。
 */
public class ElderlySelectInsActivity extends BaseActivity {
    private ListView lv_main;
    private Adapter_One adapter_one;
    private JSONArray list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elderly_select_ins);
        lv_main = (ListView) findViewById(R.id.lv_main);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // list is still null at this point; rows only appear after updateListView is called from
        // receive_data_json.
        adapter_one = new Adapter_One(mContext, list);
        lv_main.setAdapter(adapter_one);
        init_data();
    }

    private void init_data() {
        JSONObject json = MyCommon.table_json(mContext);
        // Request code 1 is the value receive_data_json checks to recognise this reply.
        com_post_data_json_hidden(MyCommon.getHttpUrl("Institution/ListForApp"), json, 1);
    }

    @Override
    protected void receive_data_json(Object data, int type) {
        if (type == 1) {
            try {
                // A reply that is not a JSONArray throws ClassCastException before the assignment,
                // so the catch prints it and list keeps its earlier value.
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
                // A recycled row keeps its old view, but the name and click listener are set again
                // below for the current position. This means a reused row returns the item it now
                // shows.
                convertView = mInflater.inflate(R.layout.activity_elderly_select_ins_lv_item, null);
            }
            try {
                final JSONObject item = jsonArray.getJSONObject(position);
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getString("name"));
                convertView.findViewById(R.id.ll_out).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The whole item travels as a JSON string under "jsonObject", so the
                        // caller has to parse it back into a JSONObject to read institutionCode or
                        // name.
                        intent.putExtra("jsonObject", item.toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

    }
}
