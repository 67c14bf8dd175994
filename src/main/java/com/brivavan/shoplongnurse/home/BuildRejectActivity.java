/*
 * Shows the goods list of a construction record together with the remark explaining why it was
 * rejected, for the assessElderlyRelCode from the launching Intent. It sends the same signed
 * goods-list request as the info screen and, on the reply with request code 1, puts
 * checkElderlyRel.remark into tv_msg and passes elderlyGoodsRelList to the adapter. The submit
 * button opens BuildStartActivity with the same code, leaving this screen underneath on the back
 * stack. Rows use the info screen's item layout, with the goods name and the first start and end
 * pictures.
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

import com.brivavan.shoplongnurse.BaseActivity;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.common.ImageLoaderConfig;
import com.brivavan.shoplongnurse.common.MyCommon;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuildRejectActivity extends BaseActivity {
    /**
     * Created in bind_event; the reply handler calls updateListView on it, so it must exist before
     * init_data sends the request.
     */
    private Adapter_One adapter_one;

    /**
     * Passed on to both the request and BuildStartActivity; null when the Intent lacks the extra.
     */
    private String assessElderlyRelCode="";

    //变量
    private HashMap<String, String> hasMap=new HashMap<String, String>();

    //控件
    public ListView lv_main;
    /**
     * Receives checkElderlyRel.remark from the reply.
     */
    public TextView tv_msg;
    public Button btn_submit;


    //布局初始化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build_reject);

        Intent intent =this.getIntent();
        assessElderlyRelCode=intent.getStringExtra("assessElderlyRelCode");

        bind_var();//绑定变量
        // bind_var must come first, since bind_event attaches listeners to btn_submit and the
        // adapter to lv_main.
        bind_event();//绑定事件
        init_data();
    }

    private void bind_var() {
        lv_main=findViewById(R.id.lv_main);
        tv_msg=findViewById(R.id.tv_msg);
        btn_submit=findViewById(R.id.btn_submit);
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
                // Hands the same assessElderlyRelCode on; this activity is not finished, so back
                // returns here.
                Intent intent = new Intent(mContext, BuildStartActivity.class);
                intent.putExtra("assessElderlyRelCode",assessElderlyRelCode);

                startActivity(intent);
            }
        });

        // list is null here, so the list shows nothing until the reply arrives.
        adapter_one =new Adapter_One(mContext,list);
        lv_main.setAdapter(adapter_one);

    }

    private void init_data () {
        // userCode comes from the "user" object inside the JSON saved under "FrontUser" /
        // "data_str".
        String data_str=MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode;
        try {
            JSONObject jo=new JSONObject(data_str);
            userCode=jo.getJSONObject("user").getString("userCode");
        }catch (Exception e){
            // The request is still sent when the saved user cannot be read, with userCode left
            // empty.
            userCode="";
            Log.e("pulldown_data",e.getMessage() );
        }

        String timeStr= MyCommon.getTimestr();
        // The sign is derived from timeStr, and the same timeStr is sent with it, so both must come
        // from this single call.
        String sign= MyCommon.getSign(timeStr);

        // Same body as the info screen: timeStr, "from" set to "table", sign, userCode and
        // assessElderlyRelCode.
        JSONObject jo=new JSONObject();
        try {
            jo.put("timeStr",timeStr);
            jo.put("from","table");
            jo.put("sign",sign);


            jo.put("userCode",userCode);

            jo.put("assessElderlyRelCode",assessElderlyRelCode);

        }catch (Exception e){
            e.printStackTrace();
        }

        clickEnable=false;
        String url= MyCommon.getHttpUrl("ElderlyGoodsRel/GetBuildGoodsListByAERelCodeForApp");
        // Request code 1 links this post to the branch in receive_data_json.
        com_post_data_json_hidden(url,jo,1);
    }

    @Override
    protected void receive_data_json(Object jo_result,int requestCode) {
        //通信接收(Json)
        if(requestCode==1) {
            try {
                JSONObject jo_ret=(JSONObject) jo_result;
                // Assigned before the remark is read; if checkElderlyRel or its remark is missing,
                // the exception skips both setText and updateListView, so the adapter keeps its
                // old array.
                list=jo_ret.getJSONArray("elderlyGoodsRelList");

                JSONObject checkElderlyRel=jo_ret.getJSONObject("checkElderlyRel");
                String remark=checkElderlyRel.getString("remark");

                tv_msg.setText(remark);

                adapter_one.updateListView(list);
            }catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * Latest goods list from the reply; null before it arrives.
     */
    private JSONArray list;

    /**
     * Adapter over the reply's goods array; each element should be a JSONObject whose start and
     * end records each hold an elderlyGoodsRecordImgs array.
     */
    public class Adapter_One extends BaseAdapter {
        private JSONArray jsonArray;
        private LayoutInflater mInflater;

        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        public Adapter_One (Context context,JSONArray jsonArray1) {
            mInflater=LayoutInflater.from(context);
            this.jsonArray= jsonArray1;
        }

        @Override
        public int getCount() {
            // No array yet means zero rows.
            return jsonArray==null?0:jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            try {
                // null for a missing array or a bad position, since the JSONException is caught
                // and the method falls through to return null.
                return this.jsonArray!=null? jsonArray.get(position):null;
            }catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public int getItemViewType(int position) {
            // All rows report TYPE_1, so every row uses ViewHolder.
            return TYPE_1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);

            ViewHolder holder=null;
            ViewHolder_right holder_right=null;

            // New rows are inflated from activity_build_info_lv_item and cache their views in the
            // tag; recycled rows reuse that cached holder.
            if (convertView == null) {
                if (type == TYPE_1) {
                    holder = new ViewHolder();
                    convertView = mInflater.inflate(R.layout.activity_build_info_lv_item, null);
                    holder.tv_goodsName = convertView.findViewById(R.id.tv_goodsName);
                    holder.iv_img1 = convertView.findViewById(R.id.iv_img1);
                    holder.iv_img3 = convertView.findViewById(R.id.iv_img3);

                    convertView.setTag(holder);
                } else if (type == TYPE_2) {
                    holder_right = new ViewHolder_right();
                    convertView = mInflater.inflate(R.layout.activity_build_info_lv_item, null);

                    convertView.setTag(holder_right);

                }
            } else {
                if (type == TYPE_1) {
                    holder = (ViewHolder) convertView.getTag();
                } else if (type == TYPE_2) {
                    holder_right = (ViewHolder_right) convertView.getTag();
                }
            }

            if (type == TYPE_1) {
                try {
                    // A non-object element throws here and is caught below, leaving the recycled
                    // row unchanged.
                    JSONObject jo= (JSONObject) jsonArray.get(position);

                    // Both the start and the end record must be present. The name is set only
                    // after these reads, so a row missing either record stays blank: a recycled
                    // view first loses the name and pictures of the goods it showed before.
                    holder.tv_goodsName.setText("");
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(null, holder.iv_img1, ImageLoaderConfig.mHallIconLoaderOptions);
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(null, holder.iv_img3, ImageLoaderConfig.mHallIconLoaderOptions);
                    JSONObject elderlyGoodsRecordStart=jo.getJSONObject("elderlyGoodsRecordStart");
                    JSONObject elderlyGoodsRecordEnd=jo.getJSONObject("elderlyGoodsRecordEnd");
                    JSONArray elderlyGoodsRecordImgs1=elderlyGoodsRecordStart.getJSONArray("elderlyGoodsRecordImgs");
                    JSONArray elderlyGoodsRecordImgs3=elderlyGoodsRecordEnd.getJSONArray("elderlyGoodsRecordImgs");

                    String goodsName=jo.getString("goodsName");

                    holder.tv_goodsName.setText(goodsName);

                    // Only the first image of each record is shown. An empty array leaves this
                    // ImageView empty.
                    if (elderlyGoodsRecordImgs1.length()>0) {
                        JSONObject img = elderlyGoodsRecordImgs1.getJSONObject(0);
                        String imgPath = img.getString("imgPath");

                        // The URL joins the image host, imgPath and "_watermark.jpg"; imgPath
                        // "p/1" yields host + "p/1_watermark.jpg".
                        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(MyCommon.getImgHost + imgPath+ "_watermark"+ ".jpg", holder.iv_img1, ImageLoaderConfig.mHallIconLoaderOptions);

                    }
                    if (elderlyGoodsRecordImgs3.length()>0) {
                        JSONObject img = elderlyGoodsRecordImgs3.getJSONObject(0);
                        String imgPath = img.getString("imgPath");

                        // Same rule for the end record's first picture, into iv_img3.
                        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(MyCommon.getImgHost + imgPath+ "_watermark"+ ".jpg", holder.iv_img3, ImageLoaderConfig.mHallIconLoaderOptions);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return convertView;
        }

        /**
         * Replaces the data with the reply array and triggers a redraw of the visible rows.
         */
        public void updateListView(JSONArray jsonArray1) {
            this.jsonArray= jsonArray1;
            this.notifyDataSetChanged();
        }

        /**
         * Holds one row's child views so recycled rows avoid repeated lookups.
         */
        public class ViewHolder {
            public TextView tv_goodsName;
            public ImageView iv_img1;
            public ImageView iv_img3;

        }

        public class ViewHolder_right {
        }

    }
}
