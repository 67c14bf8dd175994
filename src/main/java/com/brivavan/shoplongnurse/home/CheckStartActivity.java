/*
 * Shows the goods attached to one service-check record, named by the assessElderlyRelCode extra,
 * and sends the user's accept or reject decision for that record. Each onResume posts a signed
 * request for the goods list, and the reply with request code 1 replaces the adapter's array. Both
 * buttons post the same signed payload to CheckElderlyRel/Check with request code 2, differing
 * only in checkStatus, and that reply shows a message and closes the screen. Adapter_One fills
 * each row with a goods name, a status label, the first start and end images, and a tap that opens
 * CheckEndItemActivity for that goods entry. The adapter must exist before init_data's reply
 * arrives, which onCreate ensures because bind_event runs before onResume.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivavan.shoplongnurse.BaseActivity;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.common.ImageLoaderConfig;
import com.brivavan.shoplongnurse.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务验收
 */

public class CheckStartActivity extends BaseActivity {
    /**
     * These view fields are only set in bind_var, so they are null until onCreate has called it.
     */
    public ListView lv_main;
    public EditText et_remark;
    public Button btn_reject;
    public Button btn_ok;

    /**
     * Holds the Intent extra for the record being checked; getStringExtra gives null when the
     * extra is absent, and org.json's put then leaves the key out of every request.
     */
    private String assessElderlyRelCode = "";
    private Adapter_One adapter_one;
    /**
     * Stays null until the first code-1 reply, so the adapter is built with null and shows zero
     * rows at first.
     */
    private JSONArray list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_start);

        assessElderlyRelCode = getIntent().getStringExtra("assessElderlyRelCode");


        // bind_var must come first because bind_event reads btn_reject, btn_ok and lv_main.
        bind_var();
        bind_event();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the list each time the user comes back
        // from CheckEndItemActivity.
        init_data();
    }

    private void bind_var(){
        lv_main = (ListView) findViewById(R.id.lv_main);
        et_remark = (EditText) findViewById(R.id.et_remark);
        btn_reject = (Button) findViewById(R.id.btn_reject);
        btn_ok = (Button) findViewById(R.id.btn_ok);

    }

    private void bind_event(){
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reject needs a reason, and trimming makes an input of only spaces count as
                // empty.
                String remark = et_remark.getText().toString().trim();
                if (remark.equals("")){
                    show_msg("填写驳回原因");
                    return;
                }

                // userCode comes from the stored FrontUser JSON at user.userCode; if that string
                // is missing or malformed, the catch leaves userCode as "" and the request is
                // still sent.
                String userCode = "";
                String json_string_show = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                try {
                    JSONObject jsonObject = new JSONObject(json_string_show);
                    JSONObject user_json = jsonObject.getJSONObject("user");
                    userCode = user_json.getString("userCode");
                } catch (Exception e) {
                    Log.e("pulldown_data", e.getMessage());
                }

                // The sign is computed from this exact timestr, so both must come from the same
                // call pair and go in the same body.
                String timestr = MyCommon.getTimestr();
                String sign    = MyCommon.getSign(timestr);
                JSONObject obj = new JSONObject();
                try {
                    obj.put("timeStr", timestr);
                    obj.put("from", "table");
                    obj.put("sign", sign);

                    obj.put("userCode", userCode);
                    obj.put("assessElderlyRelCode", assessElderlyRelCode);

                    // checkStatus "reject" is the only field that tells this request apart from
                    // the accept request below.
                    obj.put("checkStatus", "reject");
                    obj.put("remarks", remark);

                }catch (Exception e){
                    e.printStackTrace();
                }
                clickEnable = false;
                String url = MyCommon.getHttpUrl("CheckElderlyRel/Check");
                // Request code 2 is the value receive_data_json matches to treat the reply as a
                // submitted decision.
                com_post_data_json(url, obj, 2);
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the reject path, this remark is not trimmed and may be empty, so an
                // accept can go out with no reason.
                String remark = et_remark.getText().toString();

                String userCode = "";
                String json_string_show = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                try {
                    JSONObject jsonObject = new JSONObject(json_string_show);
                    JSONObject user_json = jsonObject.getJSONObject("user");
                    userCode = user_json.getString("userCode");
                } catch (Exception e) {
                    Log.e("pulldown_data", e.getMessage());
                }

                String timestr = MyCommon.getTimestr();
                String sign    = MyCommon.getSign(timestr);
                JSONObject obj = new JSONObject();
                try {
                    obj.put("timeStr", timestr);
                    obj.put("from", "table");
                    obj.put("sign", sign);

                    obj.put("userCode", userCode);
                    obj.put("assessElderlyRelCode", assessElderlyRelCode);

                    // Apart from this "ok" value and the untrimmed remark, the body is the same as
                    // the reject body.
                    obj.put("checkStatus", "ok");
                    obj.put("remarks", remark);

                }catch (Exception e){
                    e.printStackTrace();
                }
                clickEnable = false;
                String url = MyCommon.getHttpUrl("CheckElderlyRel/Check");
                com_post_data_json(url, obj, 2);
            }
        });


        // list is still null here, so the adapter starts empty until updateListView gives it the
        // fetched array.
        adapter_one = new Adapter_One(mContext, list);
        lv_main.setAdapter(adapter_one);


    }

    /**
     * Sends the signed body with userCode and assessElderlyRelCode but no checkStatus, asking for
     * the goods list for the record.
     */
    private void init_data(){
        String userCode = "";
        String json_string_show = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        try {
            JSONObject jsonObject = new JSONObject(json_string_show);
            JSONObject user_json = jsonObject.getJSONObject("user");
            userCode = user_json.getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

        String timestr = MyCommon.getTimestr();
        String sign    = MyCommon.getSign(timestr);
        JSONObject obj = new JSONObject();
        try {
            obj.put("timeStr", timestr);
            obj.put("from", "table");
            obj.put("sign", sign);

            obj.put("userCode", userCode);
            obj.put("assessElderlyRelCode", assessElderlyRelCode);

        }catch (Exception e){
            e.printStackTrace();
        }
        clickEnable = false;
        String url = MyCommon.getHttpUrl("ElderlyGoodsRel/GetBuildGoodsListByAERelCodeForApp");
        // The hidden variant is used for this background load, and code 1 routes its reply to the
        // list branch of receive_data_json.
        com_post_data_json_hidden(url, obj, 1);
    }

    @Override
    protected void receive_data_json(Object result, int requestCode) {
        // A code-1 reply must contain elderlyGoodsRelList; if it does not, the exception is
        // printed and both list and the adapter keep their previous contents.
        if (requestCode == 1){
            try {
                list = ((JSONObject) result).getJSONArray("elderlyGoodsRelList");
                adapter_one.updateListView(list);

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        // The body of a code-2 reply is not inspected, so any JSONObject result counts as success;
        // the cast throws only if result is not a JSONObject, and then the screen stays open.
        if (requestCode == 2){
            try {
                JSONObject json_result = (JSONObject) result;
                show_msg("提交成功");
                finish();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }


    /**
     * Reads the fetched JSONArray directly by position, so row count and contents change only when
     * updateListView swaps the array.
     */
    public class Adapter_One extends BaseAdapter {
        private LayoutInflater mInflater;
        private JSONArray jsonArray;

        /**
         * Two view types are declared, but getItemViewType returns TYPE_1 for every position, so
         * every row is built with ViewHolder.
         */
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        public Adapter_One(Context context, JSONArray jsonArray) {
            mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonArray;
        }
        @Override
        public int getCount() {
            // A null array, as before the first reply, reports zero rows, so getView is never
            // called on it.
            return jsonArray == null ? 0 : jsonArray.length();
        }
        @Override
        public Object getItem(int position) {
            try{
                // An index outside the array throws JSONException, which is caught, and the method
                // returns null.
                return jsonArray == null ? null : jsonArray.get(position);
            }catch (Exception ex){
                ex.printStackTrace();
            }
            return null;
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
            int type = getItemViewType(position);
            ViewHolder_right holder2;
            ViewHolder holder1 = null;
            // A fresh row inflates the layout and keeps its looked-up views in the tag; a recycled
            // row reads them back from the tag, so the lookups run once per view.
            if(convertView == null) {
                switch (type) {
                    case TYPE_1:
                        holder1 = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_check_info_lv_item, null);
                        holder1.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
                        holder1.tv_goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
                        holder1.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                        holder1.iv_img1 = (ImageView) convertView.findViewById(R.id.iv_img1);
                        holder1.iv_img3 = (ImageView) convertView.findViewById(R.id.iv_img3);
                        convertView.setTag(holder1);
                        break;
                    case TYPE_2:
                        holder2 = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_check_info_lv_item, null);
                        convertView.setTag(holder2);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_1:
                        holder1 = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        holder2 = (ViewHolder_right) convertView.getTag();
                        break;
                }
            }

            if (type == TYPE_1) {
                try {
                    // If the row lacks elderlyGoodsRecordStart, elderlyGoodsRecordEnd or their
                    // image arrays, an exception ends binding for that row and is caught below.
                    // The recycled view is cleared first, so such a row stays blank.
                    holder1.tv_goodsName.setText(""); holder1.tv_status.setText("");
                    holder1.ll_out.setOnClickListener(null);
                    ImageLoader.getInstance().displayImage(null, holder1.iv_img1, ImageLoaderConfig.mHallIconLoaderOptions);
                    ImageLoader.getInstance().displayImage(null, holder1.iv_img3, ImageLoaderConfig.mHallIconLoaderOptions);
                    JSONObject item = (JSONObject) jsonArray.get(position);
                    JSONArray startImgs = item.getJSONObject("elderlyGoodsRecordStart").getJSONArray("elderlyGoodsRecordImgs");
                    JSONArray endImgs   = item.getJSONObject("elderlyGoodsRecordEnd").getJSONArray("elderlyGoodsRecordImgs");

                    // getString throws when a key is missing, which ends binding for the row
                    // before any text or click handler is set.
                    String goodsName   = item.getString("goodsName");
                    // The code is captured by the click listener below, so each row opens the
                    // detail screen for its own goods entry even after the view is recycled.
                    String elderlyGoodsRelCode = item.getString("elderlyGoodsRelCode");
                    String checkStatus = item.getString("checkStatus");

                    holder1.tv_goodsName.setText(goodsName);
                    holder1.tv_status.setText(getStatusTitle(checkStatus));
                    holder1.ll_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, CheckEndItemActivity.class);
                            intent.putExtra("elderlyGoodsRelCode", elderlyGoodsRelCode);
                            startActivity(intent);
                        }
                    });

                    // Only the first image of each record is shown. An empty array leaves iv_img1
                    // empty, as cleared above.
                    if (startImgs.length() > 0){
                        JSONObject img = startImgs.getJSONObject(0);
                        String image_path =  img.getString("imgPath");
                        // The URL is the image host, then imgPath, then "_watermark.jpg"; for
                        // example, imgPath "up/42" gives the image host followed by
                        // "up/42_watermark.jpg".
                        ImageLoader.getInstance().displayImage(
                                MyCommon.getImgHost+image_path+"_watermark.jpg",
                                holder1.iv_img1,
                                ImageLoaderConfig.mHallIconLoaderOptions);
                    }
                    if (endImgs.length() > 0){
                        JSONObject img = endImgs.getJSONObject(0);
                        String image_path =  img.getString("imgPath");
                        ImageLoader.getInstance().displayImage(MyCommon.getImgHost+image_path+"_watermark.jpg",
                                holder1.iv_img3,
                                ImageLoaderConfig.mHallIconLoaderOptions);
                    }

                }catch (Exception ex){
                    ex.printStackTrace();
                }

            }

            return convertView;
        }
        public class ViewHolder {
            public LinearLayout ll_out;
            public TextView tv_goodsName;
            public TextView tv_status;
            public ImageView iv_img1;
            public ImageView iv_img3;

        }
        public class ViewHolder_right {
        }


        /**
         * Replaces the array reference instead of copying it, then tells the ListView to rebuild
         * its rows from the new data.
         */
        public void updateListView(JSONArray list) {

            this.jsonArray = list;
            notifyDataSetChanged();
        }

        /**
         * Matches the status string exactly, so any other value, such as "3", " 1" or "", is shown
         * as 其它.
         */
        private String getStatusTitle(String status){
            if (status.equals("0")){
                return "待验收"; // 0 待验收, 1 验收通过, 2 已驳回
            }else if (status.equals("1")){
                return "验收通过";
            }else if (status.equals("2")){
                return "已驳回";
            }else{
                return "其它";
            }
        }
    }
}
