/*
 * Shows one order's details, picked by the orderBusinessCode extra, and lets the user accept it or
 * move it into its start or end step. onCreate binds views and listeners, then init_data posts a
 * signed OrderDetail request; receive_data_json handles the reply under tag 1 by filling text,
 * goods rows and service-record photos, and showing at most one action panel chosen by status.
 * Accepting goes through a confirm dialog to jiedan, whose Receipt reply (tag 2) triggers
 * init_data again so the screen reloads. orderBusinessCode and status are the shared state: both
 * feed requests and the start/end intents.
 */
package com.brivavan.shoplongnurse.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivavan.shoplongnurse.BaseActivity;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.common.CustomDialog;
import com.brivavan.shoplongnurse.common.ImageLoaderConfig;
import com.brivavan.shoplongnurse.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 陪护订单明细
 */

public class OrderDetailActivity extends BaseActivity {

    private Button btn_receipt,btn_start_serve,btn_end_serve;
    public TextView tv_time,tv_status,tv_xiaoji,tv_address,tv_phone,tv_name,tv_payType,tv_orderType;
    private LinearLayout ll_receipt,ll_start_serve,ll_end_serve;

    /**
     * Read once from the launching intent in onCreate and reused by every request and by both
     * start/end intents.
     */
    private String orderBusinessCode = "";
    /**
     * Stays -1 until the first OrderDetail reply is parsed, so the start/end buttons forward -1 if
     * tapped before then; after that it holds the order's server status code.
     */
    int status = -1;
    public LinearLayout ll_out;

    public LinearLayout ll_img;
    public TextView tv_remark1,tv_remark2;
    public ImageView iv_img1,iv_img2,iv_img3,iv_img4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        orderBusinessCode = getIntent().getStringExtra("orderBusinessCode");
        // bind_var must run before bind_event, because bind_event attaches listeners to the button
        // fields that bind_var assigns; reversed, those fields would still be null.
        bind_var();
        bind_event();
        // Loading starts only after views are bound, since the reply handler writes straight into
        // these fields.
        init_data();
    }

    private void bind_var(){
        tv_time = (TextView)findViewById(R.id.tv_time);
        tv_status = (TextView)findViewById(R.id.tv_status);
        ll_out = (LinearLayout)findViewById(R.id.ll_out);
        tv_xiaoji = (TextView)findViewById(R.id.tv_xiaoji);
        tv_address = (TextView)findViewById(R.id.tv_address);
        tv_phone = (TextView)findViewById(R.id.tv_phone);
        tv_name = (TextView)findViewById(R.id.tv_name);
        tv_payType = (TextView)findViewById(R.id.tv_payType);
        tv_orderType = (TextView)findViewById(R.id.tv_orderType);

        ll_img = (LinearLayout)findViewById(R.id.ll_img);
        tv_remark1 = (TextView)findViewById(R.id.tv_remark1);
        iv_img1 = (ImageView)findViewById(R.id.iv_img1);
        iv_img2 = (ImageView)findViewById(R.id.iv_img2);
        tv_remark2 = (TextView)findViewById(R.id.tv_remark2);
        iv_img3 = (ImageView)findViewById(R.id.iv_img3);
        iv_img4 = (ImageView)findViewById(R.id.iv_img4);

        ll_receipt = (LinearLayout)findViewById(R.id.ll_receipt);
        ll_start_serve = (LinearLayout)findViewById(R.id.ll_start_serve);
        ll_end_serve = (LinearLayout)findViewById(R.id.ll_end_serve);

        btn_receipt = (Button)findViewById(R.id.btn_receipt);
        btn_start_serve = (Button)findViewById(R.id.btn_start_serve);
        btn_end_serve = (Button)findViewById(R.id.btn_end_serve);
    }

    private void bind_event(){
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_receipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acceptance is not sent on the tap itself; the confirm button of this dialog
                // calls jiedan, and the cancel button only dismisses.
                CustomDialog.Builder customBuilder = new CustomDialog.Builder(mContext);
                customBuilder.setTitle("提示").setMessage("确认接单吗?")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                jiedan();
                            }
                        }).setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                customBuilder.create().show();
            }
        });

        btn_start_serve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start and end share one handler shape; OrderStartEndActivity gets the current
                // status so it can tell which step applies (12 shows this button, 13 the end one).
                Intent intent = new Intent(mContext,OrderStartEndActivity.class);
                intent.putExtra("orderBusinessCode",orderBusinessCode);
                intent.putExtra("status",status);
                startActivity(intent);
            }
        });

        btn_end_serve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,OrderStartEndActivity.class);
                intent.putExtra("orderBusinessCode",orderBusinessCode);
                intent.putExtra("status",status);
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the accept request for this order on behalf of the logged-in user, whose code comes
     * from the stored login JSON under user.userCode.
     */
    private void jiedan(){
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";
        try {
            // If the stored JSON is absent or lacks user.userCode, the exception is only logged
            // and the request still goes out with an empty userCode.
            userCode = new JSONObject(data_str).getJSONObject("user").getString("userCode");
        } catch (Exception e) {
            Log.e("jiedan", e.getMessage());
        }
        String timestr = MyCommon.getTimestr();
        // The sign is computed from the same timestr that is sent as timeStr, so both must come
        // from this one call.
        String sign = MyCommon.getSign(timestr);
        JSONObject pjo = new JSONObject();
        try {
            pjo.put("timeStr", timestr);
            pjo.put("from", "android");
            pjo.put("sign", sign);

            pjo.put("userCode", userCode);
            pjo.put("orderBusinessCode", orderBusinessCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // clickEnable is cleared while the request is outstanding and set back to true in the tag
        // 2 branch of receive_data_json.
        clickEnable = false;
        // Tag 2 routes the reply to the Receipt branch of receive_data_json, which only reloads
        // the detail.
        com_post_data_json(MyCommon.getHttpUrl("OrderBusiness/Receipt"), pjo, 2);
    }

    /**
     * Builds the signed detail request; it runs on create and again after every successful accept.
     */
    private void init_data(){
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);
        JSONObject pjo = new JSONObject();
        try {
            pjo.put("timeStr", timestr);
            pjo.put("from", "table");
            pjo.put("sign", sign);

            pjo.put("orderBusinessCode", orderBusinessCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clickEnable = false;
        // Tag 1 sends the reply to the OrderDetail branch; this uses the hidden variant of the
        // post helper rather than com_post_data_json.
        com_post_data_json_hidden(MyCommon.getHttpUrl("OrderBusiness/OrderDetail"), pjo, 1);
    }

    @Override
    protected void receive_data_json(Object object, int tag) {
        if (tag == 1) {//OrderDetail
            try {
                clickEnable = true;
                JSONObject detail = (JSONObject) object;
                JSONObject order = detail.getJSONObject("order");
                JSONObject orderBusiness = detail.getJSONObject("orderBusiness");
                JSONArray listOrderGoodsDTO = detail.getJSONArray("listOrderGoodsDTO");
                String payType = detail.getString("payType");
                JSONObject orderServeDTO = null;
                // A JSON null serialises to the text "null", so this string compare tells an
                // explicit null orderServeDTO apart from an object; a missing key makes get throw
                // and lands in the outer catch.
                if(!detail.get("orderServeDTO").toString().equals("null")){
                    orderServeDTO = detail.getJSONObject("orderServeDTO");
                }else{
                    orderServeDTO = null;
                }


                String planTime = orderBusiness.getString("planTime");
                status = orderBusiness.getInt("status");
                int orderType = orderBusiness.getInt("orderType");
                // price is shown with two decimals, for example 12.5 becomes "¥12.50".
                double price = orderBusiness.getDouble("price");

                tv_time.setText("预约时间:"+MyCommon.dealDateFormat(planTime));
                // Status text depends on both fields: the same code 12 reads "已接单" for a service
                // order but "其它" for orderType 1.
                String statusTitle = getStatusTitle(orderType,status);
                tv_status.setText(statusTitle);
                tv_xiaoji.setText("¥" + String.format("%.2f", price));

                // Clearing first matters because init_data runs again after an accept; without it
                // the goods rows would be appended a second time.
                ll_out.removeAllViews();
                for(int i=0;i<listOrderGoodsDTO.length();i++){
                    JSONObject goods = listOrderGoodsDTO.getJSONObject(i);
                    String goodsName = goods.getString("goodsName");
                    String goodsImg = goods.getString("goodsImg");
                    double goodsPrice = goods.getDouble("goodsPrice");
                    int number = goods.getInt("number");
                    String orderGoodsAttribute = goods.getString("orderGoodsAttribute");

                    // Each goods entry gets its own inflated row; image URLs are getImgHost
                    // followed by the relative goodsImg path.
                    View item_view = LayoutInflater.from(mContext).inflate(R.layout.fragment_serve_order_lv_item_sub, null);
                    ((TextView) item_view.findViewById(R.id.tv_goodsname)).setText(goodsName +"(" + orderGoodsAttribute+")");
                    ImageView iv_goodsimg = ((ImageView) item_view.findViewById(R.id.iv_goodsimg));
                    ImageLoader.getInstance().displayImage(MyCommon.getImgHost + goodsImg,
                            iv_goodsimg, ImageLoaderConfig.mHallIconLoaderOptions);
                    ((TextView) item_view.findViewById(R.id.tv_price)).setText("¥" + String.format("%.2f", goodsPrice));
                    ((TextView) item_view.findViewById(R.id.tv_num)).setText("x " + number);

                    ll_out.addView(item_view);
                }

                String receiveName = order.getString("receiveName");
                String receivePhone = order.getString("receivePhone");
                String receiveAddress = order.getString("receiveAddress");
                tv_name.setText("收件人："+receiveName);
                tv_phone.setText("手机："+receivePhone);
                tv_address.setText("地址："+receiveAddress);

                String payTypeTxt = "";
                // Only wx, ali and yue are mapped; any other payType leaves the label with an
                // empty value.
                if(payType.equals("wx")){
                    payTypeTxt = "微信";
                }
                if(payType.equals("ali")){
                    payTypeTxt = "支付宝";
                }
                if(payType.equals("yue")){
                    payTypeTxt = "余额";
                }
                tv_payType.setText("付款类型："+payTypeTxt);

                String orderTypeTitle = "";
                // orderType 3 and 2 are the two service kinds and 1 is plain goods; any other
                // value leaves the label empty.
                if (orderType == 3)
                    orderTypeTitle = "单独服务类";
                else if (orderType == 2)
                    orderTypeTitle = "可合并服务类";
                else if (orderType == 1)
                    orderTypeTitle = "普通商品";
                tv_orderType.setText("订单类型："+orderTypeTitle);

                if(orderServeDTO!=null){
                    // The start record fills remark 1 and images 1 and 2; the end record below
                    // does the same for remark 2 and images 3 and 4.
                    if(!orderServeDTO.get("orderServeRecordDTOStart").toString().equals("null")){
                        JSONObject orderServeRecordDTOStart = orderServeDTO.getJSONObject("orderServeRecordDTOStart");
                        String remark = orderServeRecordDTOStart.getString("remark");
                        tv_remark1.setText("备注："+remark);
                        JSONArray listOrderServeRecordImg = orderServeRecordDTOStart.getJSONArray("listOrderServeRecordImg");

                        // Only lists of exactly one or two entries are shown; with zero or three
                        // or more entries the image views are left as they were. Each URL is the
                        // host, the imgPath and "_watermark.jpg".
                        if(listOrderServeRecordImg.length()==1){
                            JSONObject img1_j = listOrderServeRecordImg.getJSONObject(0);
                            String imgPath = img1_j.getString("imgPath");
                            ImageLoader.getInstance().displayImage(MyCommon.getImgHost + imgPath+ "_watermark.jpg",
                                    iv_img1, ImageLoaderConfig.mHallIconLoaderOptions);
                        }

                        if(listOrderServeRecordImg.length()==2){
                            JSONObject img1_j = listOrderServeRecordImg.getJSONObject(0);
                            String imgPath = img1_j.getString("imgPath");
                            JSONObject img2_j = listOrderServeRecordImg.getJSONObject(1);
                            String imgPath2 = img2_j.getString("imgPath");
                            ImageLoader.getInstance().displayImage(MyCommon.getImgHost + imgPath+ "_watermark.jpg",
                                    iv_img1, ImageLoaderConfig.mHallIconLoaderOptions);
                            ImageLoader.getInstance().displayImage(MyCommon.getImgHost + imgPath2+ "_watermark.jpg",
                                    iv_img2, ImageLoaderConfig.mHallIconLoaderOptions);
                        }
                    }

                    if(!orderServeDTO.get("orderServeRecordDTOEnd").toString().equals("null")){
                        JSONObject orderServeRecordDTOEnd = orderServeDTO.getJSONObject("orderServeRecordDTOEnd");
                        String remark = orderServeRecordDTOEnd.getString("remark");
                        tv_remark2.setText("备注："+remark);
                        JSONArray listOrderServeRecordImg = orderServeRecordDTOEnd.getJSONArray("listOrderServeRecordImg");

                        // Same one-or-two rule as the start record, but drawn into iv_img3 and
                        // iv_img4.
                        if(listOrderServeRecordImg.length()==1){
                            JSONObject img3_j = listOrderServeRecordImg.getJSONObject(0);
                            String imgPath = img3_j.getString("imgPath");
                            ImageLoader.getInstance().displayImage(MyCommon.getImgHost + imgPath+ "_watermark.jpg",
                                    iv_img3, ImageLoaderConfig.mHallIconLoaderOptions);
                        }
                        if(listOrderServeRecordImg.length()==2){
                            JSONObject img3_j = listOrderServeRecordImg.getJSONObject(0);
                            String imgPath = img3_j.getString("imgPath");
                            JSONObject img4_j = listOrderServeRecordImg.getJSONObject(1);
                            String imgPath2 = img4_j.getString("imgPath");
                            ImageLoader.getInstance().displayImage(MyCommon.getImgHost + imgPath+ "_watermark.jpg",
                                    iv_img3, ImageLoaderConfig.mHallIconLoaderOptions);
                            ImageLoader.getInstance().displayImage(MyCommon.getImgHost + imgPath2+ "_watermark.jpg",
                                    iv_img4, ImageLoaderConfig.mHallIconLoaderOptions);
                        }
                    }
                }

                // All three panels are hidden first so that any status other than 11, 12 or 13
                // shows no action at all, for example status 14 after service ends.
                ll_receipt.setVisibility(View.GONE);
                ll_start_serve.setVisibility(View.GONE);
                ll_end_serve.setVisibility(View.GONE);

                // 11 (awaiting acceptance) shows the accept panel, 12 (accepted) the start panel,
                // 13 (in service) the end panel; the branches exclude each other because status
                // has one value.
                if(status==11){
                    ll_receipt.setVisibility(View.VISIBLE);
                    ll_start_serve.setVisibility(View.GONE);
                    ll_end_serve.setVisibility(View.GONE);
                }

                if(status==12){
                    ll_receipt.setVisibility(View.GONE);
                    ll_start_serve.setVisibility(View.VISIBLE);
                    ll_end_serve.setVisibility(View.GONE);
                }

                if(status==13){
                    ll_receipt.setVisibility(View.GONE);
                    ll_start_serve.setVisibility(View.GONE);
                    ll_end_serve.setVisibility(View.VISIBLE);
                }


            } catch (Exception e) {
                // A missing or mistyped key stops filling at that point, so views set before it
                // keep their new values and those after keep old ones; clickEnable was already set
                // back to true on entry.
                e.printStackTrace();
            }
        }

        // A successful accept carries no data used here; reloading through init_data fetches the
        // new status, which swaps the accept panel for the start panel.
        if (tag == 2) {//Receipt
            try {
                clickEnable = true;
                init_data();
            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
            }
        }

    }

    /**
     * Maps a status code to a label using two code ranges: 0 to 6 for orderType 1, 10 to 17 for
     * every other type. Any code outside the range for its type, such as 3 on a service order,
     * falls through to "其它".
     */
    private String getStatusTitle(int orderType,int status){
        if(orderType==1){
            if (status == 0)
                return "待付款";
            else if (status == 1)
                return "待发货";
            else if (status == 2)
                return "待收货";
            else if (status == 3)
                return "交易成功";
            else if (status == 4)
                return "退款中";
            else if (status == 5)
                return "交易关闭";
            else if (status == 6)
                return "交易取消";
        }else{
            if (status == 10)
                return "待付款";
            else if (status == 11)
                return "待接单";
            else if (status == 12)
                return "已接单";
            else if (status == 13)
                return "服务中";
            else if (status == 14)
                return "服务完成";
            else if (status == 15)
                return "交易取消";
            else if (status == 16)
                return "已评价";
            else if (status == 17)
                return "已删除";
        }
        return "其它";
    }

}
