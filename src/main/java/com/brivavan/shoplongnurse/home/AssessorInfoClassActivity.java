/*
 * Shows the assessment categories of one assessor–elderly relation as a list of names and scores,
 * and opens AssessorInfoClassGroupActivity for a tapped category. onCreate reads two intent
 * extras, binds the views and attaches an adapter whose array is still null, so the list starts
 * empty. It then posts a signed request. The result is taken in receive_data_json under the same
 * tag 1 that was passed to the post, and the returned array replaces the adapter's data. The
 * status extra only sets the two header texts.
 */
package com.brivavan.shoplongnurse.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivavan.shoplongnurse.BaseActivity;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.common.MyCommon;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssessorInfoClassActivity extends BaseActivity {
    private String assessorElderlyRelCode=""; //评估人员老人关系
    /**
     * Status code from the intent; getStatusTitle turns "0" to "4" into a label and anything else
     * into "其它".
     */
    private String status="";
    private TextView tv_status;
    public ListView lv_main;
    private Adapter_One adapter_one;
    private JSONArray list;
    private JSONArray goodsListArray;
    private HashMap<String, String> hasMap=new HashMap<>();
    private TextView assessor_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessor_info_class);

        // getStringExtra gives null when the extra is absent, and getStatusTitle calls
        // status.equals, so callers must always supply "status".
        assessorElderlyRelCode = getIntent().getStringExtra("assessorElderlyRelCode");
        status = getIntent().getStringExtra("status");

        // Views must be found before bind_event uses lv_main, and the adapter must exist before
        // init_data's response can reach receive_data_json.
        bind_var();
        bind_event();
        init_data();
        tv_status.setText(getStatusTitle(status));
        assessor_title.setText(getStatusTitle(status)+"分类详情");
    }
    private void bind_var(){
        lv_main = (ListView)findViewById(R.id.lv_main);
        tv_status=(TextView) findViewById(R.id.tv_status);
        assessor_title=(TextView) findViewById(R.id.assessor_title);
    }
    private void bind_event(){
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // list is null at this point, so getCount reports 0 until the response arrives.
        adapter_one = new Adapter_One(mContext, list);
        lv_main.setAdapter(adapter_one);
    }
    private void init_data(){
        String userCode="";
        // Stored login JSON; if it is missing or lacks user.userCode, the exception is only logged
        // and the request is still sent with userCode "".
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
        // The sign is derived from this timeStr, and both go into the same request, so they must
        // come from this one call pair.
        String sign= MyCommon.getSign(timeStr);

        JSONObject json= new JSONObject();
        try {
            json.put("timeStr",timeStr);
            json.put("from","table");
            json.put("sign",sign);
            json.put("userCode",userCode);
            json.put("assessorElderlyRelCode",assessorElderlyRelCode);
        }catch (Exception e){
            e.printStackTrace();
        }
        clickEnable=false;
        // Tag 1 is what receive_data_json checks to recognise this response.
        com_post_data_json_hidden(MyCommon.getHttpUrl("ElderlyCheckinAssess/GetAssessClassInfo"), json, 1);
    }
    @Override
    protected void receive_data_json(Object data, int type) {
        // Only tag 1 is handled; a non-array payload fails the cast, is caught, and leaves the
        // adapter's data unchanged.
        if(type==1){
            try {
                list = (JSONArray) data;

                adapter_one.updateListView(list);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Scans goodsListArray in order and returns elderlyGoodsRelCode of the first entry whose
     * goodsCode equals the argument; with no match, a JSON error, or a null array
     * (NullPointerException is caught too) it returns "".
     */
    String getCode(String goodsCode){
        String res = "";
        try {

            for(int j=0;j<goodsListArray.length();j++){
                JSONObject item = goodsListArray.getJSONObject(j);
                if (item.getString("goodsCode").equals(goodsCode)){
                    //根据goodsCode取出elderlyGoodsRelCode
                    return item.getString("elderlyGoodsRelCode");
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return res;
    }
    /**
     * The checks are independent ifs, but the codes are distinct, so at most one matches: "3"
     * gives "评估被驳回" and "7" keeps "其它".
     */
    private String getStatusTitle(String status){
        String str="其它";
        if(status.equals("0")){
            str="待评估";
        }
        if(status.equals("1")){
            str="已评估";
        }
        if(status.equals("2")){
            str="评估被认可";
        }
        if(status.equals("3")){
            str="评估被驳回";
        }
        if(status.equals("4")){
            str="再评估";
        }
        return str;
    }
    /**
     * Binds each category object (name, fraction, checkinAssessClassCode,
     * elderlyCheckinAssessCode) to one row; every position reports TYPE_1, so rows are built
     * through ViewHolder.
     */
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
            // A null array counts as empty, which lets the adapter be attached before any data
            // exists.
            return jsonArray==null?0: jsonArray.length();
        }
        public Object getItem(int position){
            Object res=null;
            try {
                // Returns null when there is no array or when get throws for an index out of
                // range.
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
                        // Inflated without a parent, so the ListView attaches the row itself.
                        convertView = mInflater.inflate(R.layout.activity_assessor_class_lv_item, null);
                        holder.rl_out=(RelativeLayout) convertView.findViewById(R.id.rl_out);
                        holder.tv_goodsClassName = (TextView) convertView.findViewById(R.id.tv_goodsClassName);
                        holder.tv_fraction=(TextView) convertView.findViewById(R.id.tv_fraction);

                        // The holder kept in the tag lets a recycled row skip the findViewById
                        // lookups.
                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        holder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_assessor_class_lv_item, null);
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
            // If a key is missing, the JSONException is caught before setText, so a recycled row
            // keeps the text of the item it last showed.
            if (type == TYPE_1) {
                try {
                    JSONObject item = (JSONObject) jsonArray.get(position);
                    String name = item.getString("name");
                    String fraction = item.getString("fraction");

                    holder.tv_goodsClassName.setText(name);
                    holder.tv_fraction.setText(fraction);

                    // Copied into locals so the click listener carries this row's codes and not
                    // those of a later binding.
                    String checkinAssessClassCode=item.getString("checkinAssessClassCode");//分类
                    String elderlyCheckinAssessCode=item.getString("elderlyCheckinAssessCode");
                    // The listener is set again on every bind, which replaces the one a recycled
                    // row had for an earlier position.
                    holder.rl_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 跳转分类下的评估项
                            Intent intent = new Intent(mContext, AssessorInfoClassGroupActivity.class);
                            intent.putExtra("checkinAssessClassCode",checkinAssessClassCode);
                            intent.putExtra("elderlyCheckinAssessCode",elderlyCheckinAssessCode);
                            startActivity(intent);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return convertView;
        }
        public void updateListView(JSONArray data ){
            // Keeps the passed array itself as the backing data; notifyDataSetChanged makes the
            // ListView call getCount and getView again.
            jsonArray=data;
            notifyDataSetChanged();
        }
        public class ViewHolder_right {
        }
        public class ViewHolder {
            public TextView tv_goodsClassName;
            public RelativeLayout rl_out;
            public TextView tv_fraction;

        }
    }
}
