/*
 * Shows the goods recorded at the start of a build for one assessment code, and lets the user move
 * on to the end step. onCreate reads assessElderlyRelCode from the launching intent, wires the
 * views and attaches an empty adapter, then posts a signed request. The reply is handled in
 * receive_data_json under request code 1 and handed to the adapter, which redraws the list. The
 * submit button opens BuildEndActivity with the same code and does not depend on the list having
 * loaded.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivavan.shoplongnurse.BaseActivity;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.common.ImageLoaderConfig;
import com.brivavan.shoplongnurse.common.MyCommon;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuildStartInfoActivity extends BaseActivity {

    public ListView lv_main;
    private Adapter_One adapter_one;

    /**
     * This becomes null if the launching intent carried no such extra, because getStringExtra
     * replaces the initial empty string. It is then sent as it stands in the request and forwarded
     * to BuildEndActivity.
     */
    private String assessElderlyRelCode="";

    private Button btn_submit;

    /**
     * Holds the last list received, but the adapter keeps its own reference. It is null when the
     * adapter is built, so the list starts with zero rows.
     */
    private JSONArray list;

    private HashMap<String, String> hasMap=new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build_start_info);

        assessElderlyRelCode=getIntent().getStringExtra("assessElderlyRelCode");

        // The order matters: bind_var finds lv_main and btn_submit before bind_event uses them.
        // bind_event also creates adapter_one, which receive_data_json needs once the reply to
        // init_data arrives.
        bind_var();
        bind_event();
        init_data();
    }

    private void bind_var() {

        lv_main = (ListView) findViewById(R.id.lv_main);

        btn_submit=(Button) findViewById(R.id.btn_submit);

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
                // Opens the end step for the same assessment code; this activity stays on the back
                // stack underneath it.
                Intent intent=new Intent(mContext, BuildEndActivity.class);
                intent.putExtra("assessElderlyRelCode",assessElderlyRelCode);
                startActivity(intent);
            }
        });

        // list is still null here, so getCount returns 0 until updateListView supplies the server
        // array.
        adapter_one = new Adapter_One(mContext, list);
        lv_main.setAdapter(adapter_one);


    }


    private void init_data() {
        //读取用户信息
        String userJsonStr = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";
        try {
            JSONObject user = new JSONObject(userJsonStr);
            userCode = user.getJSONObject("user").getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

        // The sign is derived from this same timeStr, and the two travel together in the body.
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        //提交
        JSONObject from_postData = new JSONObject();
        try {
            from_postData.put("timeStr", timeStr);
            from_postData.put("from", "table");
            from_postData.put("sign", sign);

            from_postData.put("userCode", userCode);
            from_postData.put("assessElderlyRelCode", assessElderlyRelCode);

        } catch (Exception e) {
            e.printStackTrace();
        }

        clickEnable = false;//限制点击
        String url = MyCommon.getHttpUrl("ElderlyGoodsRel/GetBuildGoodsListByAERelCodeForApp");
        // Request code 1 ties the reply to the matching branch in receive_data_json.
        com_post_data_json_hidden(url, from_postData, 1);

    }

    @Override
    protected void receive_data_json(Object result, int requestCode) {
        if (requestCode == 1) {
            try {
                JSONObject jo = (JSONObject) result;
                // A reply without elderlyGoodsRelList, or a result that is not a JSONObject,
                // throws here, and the list keeps its previous rows.
                JSONArray elderlyGoodsRelList=jo.getJSONArray("elderlyGoodsRelList");
                list=elderlyGoodsRelList;
                adapter_one.updateListView(elderlyGoodsRelList);
            } catch (Exception e1) {
                e1.printStackTrace();

            }
        }
    }

    public class Adapter_One extends BaseAdapter {
        /**
         * Two view types are declared, but getItemViewType returns TYPE_1 for every position, so
         * each row is built with ViewHolder.
         */
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        private LayoutInflater mInflater;
        private JSONArray jsonArray;

        public Adapter_One(Context context, JSONArray jsonArray) {
            mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonArray;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_1;
        }

        @Override
        public int getCount() {
            if (jsonArray == null)
                return 0;

            return jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            try {
                if (jsonArray != null) {
                    // An index outside the array throws, and the catch turns that into null.
                    return jsonArray.get(position);
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            ViewHolder_right holder_2 = null;
            int type = getItemViewType(position);
            // A fresh row is inflated and its views are cached in the tag. A recycled row reuses
            // the holder from its tag and skips findViewById.
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_build_start_info_lv_item, null);
                        holder.tv_goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
                        holder.iv_img1 = (ImageView) convertView.findViewById(R.id.iv_img1);
                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        holder_2 = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_build_start_info_lv_item, null);
                        convertView.setTag(holder_2);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_1:
                        holder = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        holder_2 = (ViewHolder_right) convertView.getTag();
                        break;
                }
            }

            // 设置资源
            if (type == TYPE_1) {
                try {
                    // A row missing elderlyGoodsRecordStart or its image array throws before
                    // setText, so the name is not set for that row: it stays blank, as the
                    // recycled view is cleared here first.
                    holder.tv_goodsName.setText("");
                    ImageLoader.getInstance().displayImage(null, holder.iv_img1, ImageLoaderConfig.mHallIconLoaderOptions);
                    JSONObject jo = (JSONObject) jsonArray.get(position);
                    JSONObject elderlyGoodsRecordStart = jo.getJSONObject("elderlyGoodsRecordStart");
                    JSONArray elderlyGoodsRecordImgs = elderlyGoodsRecordStart.getJSONArray("elderlyGoodsRecordImgs");
                    String goodsName = jo.getString("goodsName");
                    //设置textview
                    holder.tv_goodsName.setText(goodsName);
                    if (elderlyGoodsRecordImgs.length() > 0) {
                        // Only the first image is shown. The URL is the image host, then imgPath,
                        // then "_watermark.jpg", so an imgPath of "g/7" loads getImgHost +
                        // "g/7_watermark.jpg".
                        String imgPath = elderlyGoodsRecordImgs.getJSONObject(0).getString("imgPath");
                        ImageLoader.getInstance().displayImage(MyCommon.getImgHost + imgPath + "_watermark.jpg", holder.iv_img1, ImageLoaderConfig.mHallIconLoaderOptions);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            return convertView;
        }

        /**
         * Replaces the adapter's array and has the ListView rebind its visible rows.
         */
        public void updateListView(JSONArray jsonArray1) {
            this.jsonArray = jsonArray1;
            this.notifyDataSetChanged();
        }

        public class ViewHolder {
            public TextView tv_goodsName;
            public ImageView iv_img1;
        }

        public class ViewHolder_right {
        }
    }



}
