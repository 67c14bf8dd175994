/*
 * Lists every goods item under one assessment code, with its start and end photos and its check
 * status. The list is fetched again in onResume, so it refreshes each time the screen returns to
 * the foreground, for example after another activity on top of it finishes. Views and an empty
 * adapter are set up once in onCreate. The reply to the request sent under code 1 replaces the
 * adapter's array and redraws the rows, and getStatusTitle turns each checkStatus code into a
 * label.
 */
package com.brivavan.shoplongnurse.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class CheckInfoActivity extends BaseActivity {

    public ListView lv_main;
    private Adapter_One adapter_one;

    /**
     * This is null when the intent lacks the extra; it is the only query parameter besides the
     * user and signing fields.
     */
    private String assessElderlyRelCode="";

    /**
     * Still null when the adapter is created, so the list shows no rows until the first reply.
     */
    private JSONArray list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_info);

        assessElderlyRelCode=getIntent().getStringExtra("assessElderlyRelCode");

        bind_var();
        bind_event();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first start and again on every return. bind_event has therefore
        // already created adapter_one before any reply reaches receive_data_json.
        init_data();
    }

    private void bind_var() {
        lv_main = (ListView) findViewById(R.id.lv_main);
    }

    private void bind_event() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // adapter_one is created once here; later loads only swap its array through
        // updateListView.
        adapter_one = new Adapter_One(mContext, list);
        lv_main.setAdapter(adapter_one);
    }


    private void init_data() {
        //读取用户信息
        String userJsonStr = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";
        try {
            JSONObject user = new JSONObject(userJsonStr);
            // A missing or malformed saved user leaves userCode empty, and the request is still
            // sent.
            userCode = user.getJSONObject("user").getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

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
        // Same endpoint and body as the build start screen, but this screen reads more fields from
        // each row, including elderlyGoodsRecordEnd and checkStatus.
        String url = MyCommon.getHttpUrl("ElderlyGoodsRel/GetBuildGoodsListByAERelCodeForApp");
        com_post_data_json_hidden(url, from_postData, 1);

    }

    @Override
    protected void receive_data_json(Object result, int requestCode) {
        if (requestCode == 1) {
            try {
                JSONObject jo = (JSONObject) result;
                // If elderlyGoodsRelList is missing, the exception is caught and the rows from the
                // previous load stay on screen. This matters because the load runs on every
                // resume.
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
         * getViewTypeCount reports two types, yet getItemViewType always returns TYPE_1. Every row
         * therefore uses ViewHolder and the item layout with a status and two images.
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
                    // Out-of-range positions throw inside get, and the catch turns that into null.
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
            // New rows cache their five views in the tag, and recycled rows read them back. This
            // relies on every row having been built as TYPE_1.
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_check_info_lv_item, null);
                        holder.ll_out=convertView.findViewById(R.id.ll_out);
                        holder.tv_goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
                        holder.tv_status=convertView.findViewById(R.id.tv_status);

                        holder.iv_img1 = (ImageView) convertView.findViewById(R.id.iv_img1);
                        holder.iv_img3 = (ImageView) convertView.findViewById(R.id.iv_img3);
                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        holder_2 = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_check_info_lv_item, null);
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
                    // A row needs elderlyGoodsRecordStart and elderlyGoodsRecordEnd, each with an
                    // image array, plus goodsName and checkStatus. Any missing one throws before
                    // setText; a recycled row is cleared first, so such a row stays blank.
                    holder.tv_goodsName.setText(""); holder.tv_status.setText("");
                    ImageLoader.getInstance().displayImage(null, holder.iv_img1, ImageLoaderConfig.mHallIconLoaderOptions);
                    ImageLoader.getInstance().displayImage(null, holder.iv_img3, ImageLoaderConfig.mHallIconLoaderOptions);
                    JSONObject jo = (JSONObject) jsonArray.get(position);
                    JSONObject elderlyGoodsRecordStart = jo.getJSONObject("elderlyGoodsRecordStart");
                    JSONArray elderlyGoodsRecordImgs = elderlyGoodsRecordStart.getJSONArray("elderlyGoodsRecordImgs");

                    JSONObject elderlyGoodsRecordEnd = jo.getJSONObject("elderlyGoodsRecordEnd");
                    JSONArray elderlyGoodsRecordEnd_Imgs = elderlyGoodsRecordEnd.getJSONArray("elderlyGoodsRecordImgs");


                    String goodsName = jo.getString("goodsName");
                    // The value is discarded, but a row without elderlyGoodsRelCode throws here.
                    // It is therefore one more key a row must carry to be shown.
                    jo.getString("elderlyGoodsRelCode");
                    // getString throws when checkStatus is absent, so getStatusTitle never sees
                    // null.
                    final String checkStatus = jo.getString("checkStatus");
                    //设置textview
                    holder.tv_goodsName.setText(goodsName);
                    holder.tv_status.setText(getStatusTitle(checkStatus));

                    // Only the first image of each record is shown. An empty array leaves that
                    // ImageView empty, as cleared at the start of the bind.
                    if (elderlyGoodsRecordImgs.length() > 0) {
                        String imgPath = elderlyGoodsRecordImgs.getJSONObject(0).getString("imgPath");
                        // The URL is the image host, then imgPath, then "_watermark.jpg"; for
                        // example, an imgPath of "s/3" gives getImgHost + "s/3_watermark.jpg".
                        ImageLoader.getInstance().displayImage(MyCommon.getImgHost + imgPath + "_watermark.jpg", holder.iv_img1, ImageLoaderConfig.mHallIconLoaderOptions);

                    }


                    if (elderlyGoodsRecordEnd_Imgs.length() > 0) {
                        String imgPath = elderlyGoodsRecordEnd_Imgs.getJSONObject(0).getString("imgPath");
                        ImageLoader.getInstance().displayImage(MyCommon.getImgHost + imgPath + "_watermark.jpg", holder.iv_img3, ImageLoaderConfig.mHallIconLoaderOptions);

                    }

                    holder.ll_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            return convertView;
        }

        /**
         * Replaces the array wholesale and notifies the ListView, which calls getView again for
         * the visible rows.
         */
        public void updateListView(JSONArray jsonArray1) {
            this.jsonArray = jsonArray1;
            this.notifyDataSetChanged();
        }

        /**
         * Maps the server's status code to a label: "0" gives pending acceptance (待验收), "1" gives
         * accepted (验收通过) and "2" gives rejected (已驳回). Any other string, such as "3" or "", gives
         * other (其它). The comparison is exact, so " 1" with a leading space also falls to other.
         */
        private String getStatusTitle(String checkStatus){
            String statusTitle="";
            if(checkStatus.equals("0")){
                statusTitle="待验收";
            }else if(checkStatus.equals("1")) {
                statusTitle="验收通过";
            }else if(checkStatus.equals("2")) {
                statusTitle="已驳回";
            }else{
                statusTitle="其它";
            }
            return statusTitle;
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
    }



}
