/*
 * Shows, for one assessment category, each assessment group with its maximum score and the single
 * item recorded for it, drawn as a checked radio button. The screen is opened from the category
 * list with checkinAssessClassCode and elderlyCheckinAssessCode, and both go into a signed request
 * along with the stored userCode. The JSON array that comes back under tag 1 replaces the
 * adapter's data. The adapter then draws one row per group and rebuilds that row's item view on
 * every bind.
 */
package com.brivavan.shoplongnurse.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivavan.shoplongnurse.BaseActivity;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssessorInfoClassGroupActivity extends BaseActivity {
    /**
     * Both codes are overwritten in onCreate by getStringExtra, which yields null when an extra is
     * absent.
     */
    private String checkinAssessClassCode="";
    private String elderlyCheckinAssessCode="";
    public ListView lv_main;
    private Adapter_One adapter_one;
    private JSONArray list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessor_info_class_group);

        checkinAssessClassCode = getIntent().getStringExtra("checkinAssessClassCode");
        elderlyCheckinAssessCode = getIntent().getStringExtra("elderlyCheckinAssessCode");

        bind_var();
        // bind_event needs lv_main from bind_var, and the adapter must be in place before the
        // response to init_data can arrive.
        bind_event();
        init_data();

    }
    private void bind_var(){
        lv_main = (ListView)findViewById(R.id.lv_main);
    }
    private void bind_event(){
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts with a null array, so the list shows no rows until receive_data_json supplies
        // one.
        adapter_one = new Adapter_One(mContext, list);
        lv_main.setAdapter(adapter_one);
    }
    private void init_data(){
        String userCode="";
        // A missing or malformed login record is only logged; the request still goes out with
        // userCode "".
        String data_str= MyCommon.get_sp(mContext, "FrontUser", "data_str");
        try{
            JSONObject data_json= new JSONObject(data_str);
            JSONObject user_json= data_json.getJSONObject("user");
            userCode= user_json.getString("userCode");
        }
        catch (Exception e){
            Log.e("pulldown_data", e.getMessage());
        }

        String timeStr= MyCommon.getTimestr();
        String sign= MyCommon.getSign(timeStr);

        JSONObject json= new JSONObject();
        try {
            json.put("timeStr",timeStr);
            json.put("from","table");
            json.put("sign",sign);
            json.put("userCode",userCode);
            // With a null code, org.json's put removes the key instead of storing a value, so a
            // missing extra leaves that field out of the request.
            json.put("checkinAssessClassCode",checkinAssessClassCode);
            json.put("elderlyCheckinAssessCode",elderlyCheckinAssessCode);
        }catch (Exception e){
            e.printStackTrace();
        }
        clickEnable=false;
        // Tag 1 links this post to the branch in receive_data_json.
        com_post_data_json_hidden(MyCommon.getHttpUrl("ElderlyCheckinAssess/GetAssessItemInfo"), json, 1);
    }
    @Override
    protected void receive_data_json(Object data, int type) {
        // Only tag 1 is handled; if the payload is not a JSONArray, the cast fails and is caught,
        // and the adapter keeps its old data.
        if(type==1){
            try {
                list = (JSONArray) data;

                adapter_one.updateListView(list);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    public class Adapter_One extends BaseAdapter {
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        private LayoutInflater mInflater;
        private JSONArray jsonArray;

        public Adapter_One(Context context, JSONArray data){
            mInflater = LayoutInflater.from(context);
            jsonArray = data;
        }
        @Override public int getCount(){
            // A null array counts as zero rows, so the adapter can be attached before the data
            // exists.
            return jsonArray==null?0: jsonArray.length();
        }
        public Object getItem(int position){
            Object res=null;
            try {
                if(jsonArray!=null) res=jsonArray.get(position);
            }catch (Exception e){
                e.printStackTrace();
            }
            return res;
        }
        public long getItemId(int position){
            return position;
        }
        @Override
        public int getItemViewType(int position) {
            // Every position reports TYPE_1, so each row goes through ViewHolder with its header
            // text and container.
            return TYPE_1;
        }

        //第二个是为了区分两种条目不同的页面，不然会乱掉。
        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent){
            ViewHolder holder = null;
            ViewHolder_right holder_right = null;
            int type = getItemViewType(position);
            //如果conterview是空的，说明屏幕还没满，这个条目还没出现。
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_assessor_class_group_lv_item, null);
                        holder.ll_out=(LinearLayout) convertView.findViewById(R.id.ll_out);
                        holder.tv_goodsClassName  = (TextView) convertView.findViewById(R.id.tv_goodsClassName );


                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        holder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_assessor_class_group_lv_item, null);
                        convertView.setTag(holder_right);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_1:
                        holder = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        holder_right = (ViewHolder_right) convertView.getTag();
                        break;
                }
            }
            if (type == TYPE_1) {
                try {
                    // Each element holds a checkinAssessGroup object and a checkinAssessItem
                    // object; a missing key throws, is caught, and leaves the row as it was last
                    // drawn.
                    JSONObject item = (JSONObject) jsonArray.get(position);

                    JSONObject checkinAssessGroup = item.getJSONObject("checkinAssessGroup");
                    String checkinAssessGroupCode = checkinAssessGroup.getString("checkinAssessGroupCode");
                    String maxFraction = checkinAssessGroup.getString("maxFraction");
                    String name = checkinAssessGroup.getString("name");

                    // For example, a group named "A" with maxFraction "10" shows as "A(10)".
                    holder.tv_goodsClassName.setText(name+"("+maxFraction+")");

                    JSONObject checkinAssessItem= item.getJSONObject("checkinAssessItem");
                    // A recycled row still holds the sub-view of its earlier position, and without
                    // this clear the items would pile up in the container.
                    holder.ll_out.removeAllViews();
                    String itemName = checkinAssessItem.getString("name");
                    String itemFraction = checkinAssessItem.getString("fraction");


                    // One sub-view per row, built from the single checkinAssessItem; with
                    // itemFraction "5" and itemName "B" the label reads "(5)B".
                    View v=mInflater.inflate(R.layout.activity_assessor_class_group_lv_item_sub, null);
                    TextView tv_goodsName=(TextView) v.findViewById(R.id.tv_goodsName);
                    tv_goodsName.setText("("+itemFraction+")"+itemName);

                   RadioButton rb_item=(RadioButton) v.findViewById(R.id.rb_item);
                   // Set in code on every bind, so the recorded item always appears selected
                   // whatever the layout default is.
                   rb_item.setChecked(true);

                    holder.ll_out.addView(v);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return convertView;
        }
        public void updateListView(JSONArray data ){
            // Keeps the given array as the backing data; notifyDataSetChanged makes the list count
            // and draw the rows again.
            jsonArray=data;
            notifyDataSetChanged();
        }
        public class ViewHolder {
            public TextView tv_goodsClassName;
            public LinearLayout ll_out;

        }
        public class ViewHolder_right {
        }
    }
}
