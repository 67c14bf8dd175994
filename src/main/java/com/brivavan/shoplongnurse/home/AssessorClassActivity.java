/*
 * Shows goods grouped by class, lets the user tick any number of them, and passes the ticked set
 * to AssessSubmitActivity along with the elderly code this screen was started with. The selection
 * lives in hasMap, keyed by goodsCode with the goods name as value. The adapter's checkbox
 * listeners write to it, and the submit button reads it. bind_var must run before bind_event,
 * because bind_event attaches listeners to btn_submit and lv_main. The goods list arrives later
 * from the server under request code 1.
 */
package com.brivavan.shoplongnurse.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavan.shoplongnurse.BaseActivity;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.common.JsonArrayAdapter;
import com.brivavan.shoplongnurse.common.MyCommon;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择评估项目：按分类列出商品，勾选的商品（goodsCode → 名称）带到 AssessSubmitActivity。
 */
public class AssessorClassActivity extends BaseActivity {
    /**
     * onCreate overwrites this with the intent extra, which is null when the caller passed none.
     */
    private String elderlyCode = "";
    private ListView lv_main;
    private Button btn_submit;
    private Adapter_One adapter_one;
    private JSONArray list;
    /**
     * Holds the current selection. Because each row is rebuilt from it, ticks survive scrolling.
     * Two goods sharing one goodsCode count as a single entry.
     */
    private HashMap<String, String> hasMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessor_class);
        elderlyCode = getIntent().getStringExtra("elderlyCode");
        bind_var();
        bind_event();
        init_data();
    }

    private void bind_var() {
        lv_main = (ListView) findViewById(R.id.lv_main);
        btn_submit = (Button) findViewById(R.id.btn_submit);
    }

    private void bind_event() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection shows a message and stops here, so AssessSubmitActivity is
                // only started with at least one ticked goods.
                if (hasMap.size() == 0) {
                    show_msg("请选择评估项目");
                    return;
                }
                Intent intent = new Intent(mContext, AssessSubmitActivity.class);
                intent.putExtra("elderlyCode", elderlyCode);
                // HashMap is Serializable, so the selection is put as a Serializable extra under
                // "map".
                intent.putExtra("map", hasMap);
                startActivity(intent);
            }
        });
        adapter_one = new Adapter_One(mContext, list);
        lv_main.setAdapter(adapter_one);
    }

    private void init_data() {
        JSONObject json = MyCommon.table_json(mContext);
        clickEnable = false;
        // Request code 1 matches the branch in receive_data_json that fills the adapter.
        com_post_data_json_hidden(MyCommon.getHttpUrl("GoodsClass/GetGoodsByClassForApp"), json, 1);
    }

    @Override
    protected void receive_data_json(Object obj, int requestCode) {
        if (requestCode == 1) {
            try {
                list = (JSONArray) obj;
                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class Adapter_One extends JsonArrayAdapter {

        public Adapter_One(Context context, JSONArray jsonArray) {
            super(context, jsonArray);
        }

        public class ViewHolder {
            public TextView tv_goodsClassName;
            public LinearLayout ll_out;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The holder keeps the row's two views in the convertView tag, so a recycled row skips
            // the findViewById lookups.
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.activity_assessor_class_lv_item, null);
                holder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
                holder.tv_goodsClassName = (TextView) convertView.findViewById(R.id.tv_goodsClassName);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(position);
                holder.tv_goodsClassName.setText(jsonObject.getString("name"));
                JSONArray jsonArray_sub = jsonObject.getJSONArray("goodsList");
                // A recycled row still holds the goods of the class it showed before. Without this
                // clear, the old and new goods would pile up in the same container.
                holder.ll_out.removeAllViews();
                for (int i = 0; i < jsonArray_sub.length(); i++) {
                    JSONObject goods = jsonArray_sub.getJSONObject(i);
                    final String goodsName = goods.getString("name");
                    final String goodsCode = goods.getString("goodsCode");
                    View view_item = mInflater.inflate(R.layout.activity_assessor_class_group_lv_item_sub, null);
                    ((TextView) view_item.findViewById(R.id.tv_goodsName)).setText(goodsName);
                    // The sub-item layout also holds a radio button; hiding it leaves the checkbox
                    // as the only control on each goods line.
                    view_item.findViewById(R.id.rb_item).setVisibility(View.GONE);
                    CheckBox cb_item = (CheckBox) view_item.findViewById(R.id.cb_item);
                    // The tick is restored before the listener is attached, so restoring it does
                    // not fire the listener and change hasMap. For example, a goods with code G1
                    // ticked earlier shows ticked again when its class scrolls back into view.
                    cb_item.setChecked(hasMap.containsKey(goodsCode));
                    cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Ticking stores goodsCode → goodsName and unticking removes the code,
                            // so the map holds exactly the goods currently ticked.
                            if (isChecked) {
                                hasMap.put(goodsCode, goodsName);
                            } else {
                                hasMap.remove(goodsCode);
                            }
                        }
                    });
                    holder.ll_out.addView(view_item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

    }
}
