/*
 * Shows one goods item's start and end photos and records an accept or reject decision for it.
 * onCreate reads elderlyGoodsRelCode from the intent, binds views and handlers, and posts a detail
 * request under code 1; receive_data_json then fills in the name and the first start and end
 * images. Either decision button posts the same signed body to CheckElderlyRel/Check under code 2,
 * differing only in checkStatus. The reply to that post closes the screen.
 */
package com.brivavan.shoplongnurse.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivavan.shoplongnurse.BaseActivity;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.common.ImageLoaderConfig;
import com.brivavan.shoplongnurse.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckEndItemActivity extends BaseActivity {
    TextView tv_goodsName;
    ImageView iv_img1,iv_img3;
    Button btn_reject,btn_ok;
    EditText et_remark;

    /**
     * This is null when the intent lacks the extra; every request from this screen sends it as
     * elderlyGoodsRelCode.
     */
    private String elderlyGoodsRelCode="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_end_item);

        elderlyGoodsRelCode=getIntent().getStringExtra("elderlyGoodsRelCode");

        bind_var();
        bind_event();
        init_data();
    }

    private void bind_var() {
        tv_goodsName=findViewById(R.id.tv_goodsName);
        iv_img1=findViewById(R.id.iv_img1);
        iv_img3=findViewById(R.id.iv_img3);

        btn_reject=findViewById(R.id.btn_reject);
        btn_ok=findViewById(R.id.btn_ok);

        et_remark=findViewById(R.id.et_remark);
    }

    private void bind_event() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //不合格按钮触发事件
        btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The remark is read at click time, so an empty field sends an empty
                // rejectMessage.
                String rejectMessage=et_remark.getText().toString();

                //读取用户信息
                String userJsonStr = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                // If the saved user data is missing or malformed, userCode stays empty and the
                // check is still posted.
                String userCode = "";
                try {
                    JSONObject user = new JSONObject(userJsonStr);
                    userCode = user.getJSONObject("user").getString("userCode");
                } catch (Exception e) {
                    Log.e("pulldown_data", e.getMessage());
                }

                // A fresh timeStr and sign are made on every click, so repeated submits each carry
                // their own pair.
                String timeStr = MyCommon.getTimestr();
                String sign = MyCommon.getSign(timeStr);
                //提交
                JSONObject from_postData = new JSONObject();
                try {
                    from_postData.put("timeStr", timeStr);
                    from_postData.put("from", "table");
                    from_postData.put("sign", sign);

                    from_postData.put("userCode", userCode);
                    from_postData.put("elderlyGoodsRelCode", elderlyGoodsRelCode);
                    // "reject" is the only field that differs from the body the ok handler builds.
                    from_postData.put("checkStatus", "reject");
                    from_postData.put("rejectMessage", rejectMessage);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                //限制点击button
                clickEnable = false;//限制点击
                String url = MyCommon.getHttpUrl("CheckElderlyRel/Check");
                com_post_data_json(url, from_postData, 2);
            }
        });
        //合格按钮触发事件
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ok path also sends the remark text under rejectMessage, so a note typed
                // before accepting travels with the approval.
                String rejectMessage=et_remark.getText().toString();

                //读取用户信息
                String userJsonStr = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                String userCode = "";
                try {
                    JSONObject user = new JSONObject(userJsonStr);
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
                    from_postData.put("elderlyGoodsRelCode", elderlyGoodsRelCode);
                    // Both handlers use request code 2, so receive_data_json cannot tell an accept
                    // from a reject and treats both replies alike.
                    from_postData.put("checkStatus", "ok");
                    from_postData.put("rejectMessage", rejectMessage);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                //限制点击button
                clickEnable = false;//限制点击
                String url = MyCommon.getHttpUrl("CheckElderlyRel/Check");
                com_post_data_json(url, from_postData, 2);
            }
        });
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

        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        //提交
        JSONObject from_postData = new JSONObject();
        try {
            from_postData.put("timeStr", timeStr);
            from_postData.put("from", "table");
            from_postData.put("sign", sign);

            from_postData.put("userCode", userCode);
            from_postData.put("elderlyGoodsRelCode", elderlyGoodsRelCode);

        } catch (Exception e) {
            e.printStackTrace();
        }

        clickEnable = false;//限制点击
        String url = MyCommon.getHttpUrl("ElderlyGoodsRel/GetGoodsListByEGRelCodeForApp");
        // Request code 1 routes the reply to the detail branch of receive_data_json.
        com_post_data_json(url, from_postData, 1);

    }

    @Override
    protected void receive_data_json(Object result, int requestCode) {
        if (requestCode == 1) {
            try {
                JSONObject jo = (JSONObject) result;

                // Both elderlyGoodsRecordStart and elderlyGoodsRecordEnd must be present, each
                // with an elderlyGoodsRecordImgs array. If either is missing, the exception skips
                // everything below, so not even the name is shown.
                JSONObject elderlyGoodsRecordStart = jo.getJSONObject("elderlyGoodsRecordStart");
                JSONArray elderlyGoodsRecordImgs = elderlyGoodsRecordStart.getJSONArray("elderlyGoodsRecordImgs");

                JSONObject elderlyGoodsRecordEnd = jo.getJSONObject("elderlyGoodsRecordEnd");
                JSONArray elderlyGoodsRecordEnd_Imgs = elderlyGoodsRecordEnd.getJSONArray("elderlyGoodsRecordImgs");


                String goodsName = jo.getString("goodsName");

                tv_goodsName.setText(goodsName);

                // Only the first image of each record is loaded: the start one into iv_img1 and
                // the end one into iv_img3. The URL is the image host, then imgPath, then
                // "_watermark.jpg". An empty array leaves that view untouched.
                if (elderlyGoodsRecordImgs.length() > 0) {
                    String imgPath = elderlyGoodsRecordImgs.getJSONObject(0).getString("imgPath");
                    ImageLoader.getInstance().displayImage(MyCommon.getImgHost + imgPath + "_watermark.jpg", iv_img1, ImageLoaderConfig.mHallIconLoaderOptions);

                }

                if (elderlyGoodsRecordEnd_Imgs.length() > 0) {
                    String imgPath = elderlyGoodsRecordEnd_Imgs.getJSONObject(0).getString("imgPath");
                    ImageLoader.getInstance().displayImage(MyCommon.getImgHost + imgPath + "_watermark.jpg", iv_img3, ImageLoaderConfig.mHallIconLoaderOptions);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 2) {
            try {
                JSONObject jo = (JSONObject) result;
                // The cast is the only check on the reply. If result is not a JSONObject, the
                // exception is caught, so no message shows and the screen stays open for another
                // try.
                this.show_msg("提交成功");
                // finish removes this screen from the back stack once the submit reply arrives.
                finish();//关闭当前页面
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
