/*
 * Shows the goods of one record, grouped by category, and lets the user photograph each goods that
 * still needs a photo, then submits the collected photos. init_data posts a request. Its reply
 * (request code 1) fills goodsListArray, the filtered category list and hasMap, and hands the list
 * to Adapter_One. A row's photo button stores its target in currentElderlyGoodsRelCode and
 * currentView and launches the camera; onActivityResult then shrinks the picture and uploads it.
 * UploadUtil callbacks are forwarded to handler, which shows the returned image and records its
 * path in jsonArraySubmit. The submit button sends jsonArraySubmit once its size matches hasMap,
 * and the reply (request code 2) opens BuildStartInfoActivity.
 */
package com.brivavan.shoplongnurse.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivavan.shoplongnurse.BaseActivity;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.common.ImageLoaderConfig;
import com.brivavan.shoplongnurse.common.MyCommon;
import com.brivavan.shoplongnurse.common.UploadImg.UploadUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// 开始施工页面
public class BuildStartActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener{

    public ListView lv_main;
    public Button btn_submit;
    /**
     * Key of the record being worked on, read from the intent in onCreate. It is sent with the
     * list request, with the submit request and to the next screen, and is null when the extra is
     * absent.
     */
    private String assessElderlyRelCode = "";
    /**
     * Keys are the goodsCode of each listed goods whose checkStatus is not "1"; values stay empty.
     * Its size is the number of photos the submit button requires, and getView attaches a goods
     * row only when its code is a key.
     */
    private HashMap<String ,String> hasMap = new HashMap<String,String >();
    /**
     * Sub view whose photo button was pressed last; handler searches it for the ImageView to
     * refresh when the upload finishes.
     */
    private View currentView = null;
    /**
     * elderlyGoodsRelCode of the last pressed photo button. It is both the tag used to find the
     * ImageView and the key of the jsonArraySubmit entry that receives the uploaded path. Each
     * press overwrites it, so a result lands wherever the latest press pointed.
     */
    private String currentElderlyGoodsRelCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build_start);

        Intent intent = getIntent();
        assessElderlyRelCode = intent.getStringExtra("assessElderlyRelCode");

        // bind_var runs first because bind_event uses btn_submit and lv_main. init_data runs last
        // so adapter_one already exists when its reply calls updateListView.
        bind_var();
        bind_event();
        init_data();
    }

    //绑定控件
    private void bind_var(){
        lv_main = this.findViewById(R.id.lv_main);
        btn_submit = this.findViewById(R.id.btn_submit);

    }

    //事件绑定
    private void bind_event(){
        this.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuildStartActivity.this.finish();
            }
        });

        //提交按钮
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("sss",jsonArraySubmit.toString());
                Log.e("sss",hasMap.toString());

                // 每个需要拍照的商品都要上传照片
                if (jsonArraySubmit.length() != hasMap.size()) {
                    show_msg("上传照片不完整");
                    return;
                }

                // userCode comes from the stored user JSON under FrontUser/data_str. If that JSON
                // is missing or malformed, the error is logged and an empty userCode is sent.
                String data_str = MyCommon.get_sp(mContext,"FrontUser","data_str");
                String userCode = "";
                try {
                    JSONObject pulldown_object = new JSONObject(data_str);
                    userCode = pulldown_object.getJSONObject("user").getString("userCode");
                }catch (Exception e){ Log.e("pulldown_data", e.getMessage()); }
                // Each request carries the same header fields: a time string, a sign computed from
                // it by MyCommon.getSign, the origin "table" and the userCode.
                String timeStr = MyCommon.getTimestr();
                String sign = MyCommon.getSign(timeStr);

                JSONObject postData = new JSONObject();
                try{
                    postData.put("timeStr",timeStr);
                    postData.put("from","table");
                    postData.put("sign",sign);
                    postData.put("userCode",userCode);

                    // type "start" goes with goodsRelCodeList, the list of {elderlyGoodsRelCode,
                    // remark, imgList} objects built by handler.
                    postData.put("type","start");
                    postData.put("goodsRelCodeList",jsonArraySubmit);
                    postData.put("assessElderlyRelCode",assessElderlyRelCode);

                }catch (Exception e) { e.printStackTrace(); }
                clickEnable = false;
                String requestUrl = MyCommon.getHttpUrl("BuildElderlyRel/BuildSubmit");
                // Request code 2 routes the reply to the second branch of receive_data_json.
                com_post_data_json(requestUrl,postData,2);


            }
        });

        //自定义二级联动列表
        adapter_one = new Adapter_One(mContext,list);
        // list is still null here, so the adapter starts with zero rows until the reply to
        // init_data replaces its array.
        lv_main.setAdapter(adapter_one);

    }

    //从接口获取数据并且填入页面
    private void init_data(){

        String data_str = MyCommon.get_sp(mContext,"FrontUser","data_str");
        String userCode = "";
        try {
            JSONObject pulldown_object = new JSONObject(data_str);
            userCode = pulldown_object.getJSONObject("user").getString("userCode");
        }catch (Exception e){ Log.e("pulldown_data", e.getMessage()); }
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        JSONObject postData = new JSONObject();
        try{
            postData.put("timeStr",timeStr);
            postData.put("from","table");
            postData.put("sign",sign);
            postData.put("userCode",userCode);

            postData.put("assessElderlyRelCode",assessElderlyRelCode);

        }catch (Exception e) { e.printStackTrace(); }
        clickEnable = false;
        String requestUrl = MyCommon.getHttpUrl("ElderlyGoodsRel/GetGoodsListByAERelCodeForApp");
        // Request code 1 routes the reply to the branch of receive_data_json that builds the list.
        com_post_data_json_hidden(requestUrl,postData,1);
    }

    /**
     * Per-goods records from the reply, each read for goodsCode, elderlyGoodsRelCode and
     * checkStatus; getCode and getStatus search it linearly.
     */
    private JSONArray goodsListArray;
    /**
     * Categories from goodsAll that contain at least one goods with a code in goodsListArray; this
     * is the adapter's data.
     */
    private JSONArray list;
    //这个数组由我们自己添加的
    private JSONArray jsonArraySubmit  = new JSONArray();
    //请求接口返回
    @Override
    protected void receive_data_json(Object data, int requestCode) {
        if (requestCode == 1) {
            try {
                JSONObject jb = (JSONObject) data;
                // If any expected key is missing, getJSONArray or getString throws, the rest of
                // this branch is skipped, and the adapter keeps its previous data.
                goodsListArray = jb.getJSONArray("goodsList");

                list = new JSONArray();
                JSONArray goodsAllArray = jb.getJSONArray("goodsAll");
                for(int i=0;i<goodsAllArray.length();i++) {
                    JSONObject item = goodsAllArray.getJSONObject(i);
                    JSONArray lv2Array = item.getJSONArray("goodsList");
                    // 防止没有选择的也显示
                    boolean flag = false;
                    for(int x=0;x<lv2Array.length();x++){
                        JSONObject lv2object = lv2Array.getJSONObject(x);
                        // A category is kept as soon as one of its goods has a non-empty
                        // elderlyGoodsRelCode in goodsListArray. A category whose goods are all
                        // absent from goodsList is dropped.
                        if(!getCode(lv2object.getString("goodsCode")).equals("")){
                            flag = true;
                            break;
                        }
                    }
                    if(flag ){
                        list.put(item);
                    }
                }

                // 未审核通过的商品需要上传照片
                for(int i=0;i<goodsListArray.length();i++){
                    JSONObject object = goodsListArray.getJSONObject(i);
                    String goodsCode = object.getString("goodsCode");
                    String checkStatus = object.getString("checkStatus");
                    // Any checkStatus other than "1", an empty string included, puts the goods
                    // into hasMap, so it is shown and needs a photo. Goods with status "1" are
                    // neither shown nor counted.
                    if(!checkStatus.equals("1")) {
                        hasMap.put(goodsCode, "");
                    }
                }

                //将数据list传送给adapter_one
                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 2) {
            try {
                JSONObject jb = (JSONObject) data;
                // Opens the follow-up screen for the same record and finishes this one, so going
                // back from there does not return here.
                Intent intent = new Intent(mContext, BuildStartInfoActivity.class);
                intent.putExtra("assessElderlyRelCode",assessElderlyRelCode);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the elderlyGoodsRelCode of the first goodsListArray entry whose goodsCode equals
     * code. It returns "" when no entry matches, when goodsListArray is still null (the exception
     * is caught) or when an entry lacks a key. For example, "G1" against [{goodsCode:"G1",
     * elderlyGoodsRelCode:"R7"}] gives "R7".
     */
    String getCode(String code){
        String elderlyGoodsRelCode = "";
        try {
            for (int i = 0; i < goodsListArray.length(); i++) {
                JSONObject lv2object = goodsListArray.getJSONObject(i);
                String _code = lv2object.getString("goodsCode");
                if (_code.equals(code)) {
                    elderlyGoodsRelCode = lv2object.getString("elderlyGoodsRelCode");
                    break;
                }
            }
        }catch (Exception e){ e.printStackTrace(); }
        return elderlyGoodsRelCode;
    }

    /**
     * Same linear search as getCode, but returns checkStatus, or "" when nothing matches or the
     * array is null.
     */
    String getStatus(String code){
        String status = "";
        try {
            for (int i = 0; i < goodsListArray.length(); i++) {
                JSONObject lv2object = goodsListArray.getJSONObject(i);
                String _code = lv2object.getString("goodsCode");
                if (_code.equals(code)) {
                    status = lv2object.getString("checkStatus");
                    break;
                }
            }
        }catch (Exception e){ e.printStackTrace(); }
        return status;
    }


    /**
     * Rows are categories. Each row's ll_out holds one sub view per goods awaiting a photo, with
     * its name, a checked checkbox, the current photo and a camera button.
     */
    public class Adapter_One extends BaseAdapter {
        final int VIEW_TYPE = 2;//上方有几个定义几个type
        final int TYPE_1 = 0;//左边
        final int TYPE_2 = 1;//右边下面
        private LayoutInflater mInflater;

        private JSONArray jsonArray;

        public Adapter_One(Context context, JSONArray list) {
            mInflater = LayoutInflater.from(context);
            this.jsonArray= list;
        }

        /**
         * 设置布局的布局类型
         */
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
            // A null array, as before the first reply, yields zero rows.
            return jsonArray == null ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            try {
                // Returns null for a null array, or when get throws for an out-of-range position.
                return jsonArray == null ? null : jsonArray.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ViewHolder holder = null;
            ViewHolder_right holder_right = null;
            //初始化
            if (convertView == null) {
                switch (type) {
                    case TYPE_1://左边数据
                        holder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_build_start_lv_item, null);

                        holder.ll_out =convertView.findViewById(R.id.ll_out);
                        holder.tv_goodsClassName=convertView.findViewById(R.id.tv_goodsClassName);

                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        holder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_build_start_lv_item, null);
                        convertView.setTag(holder_right);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_1://左边数据
                        holder = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        holder_right = (ViewHolder_right) convertView.getTag();
                        break;
                }
            }

            //赋值
            switch (type) {
                case TYPE_1:
                    try {
                        JSONObject obj  = (JSONObject) jsonArray.get(position);
                        String goodsClassName = obj.getString("name");
                        holder.tv_goodsClassName.setText(goodsClassName);

                        JSONArray rygj_arr = obj.getJSONArray("goodsList");
                        //清空内容
                        holder.ll_out.removeAllViews();
                        // Sub views are rebuilt on every bind after the container is emptied, so a
                        // recycled row never keeps goods of its previous category. Photo state
                        // therefore has to be restored from jsonArraySubmit below.
                        for(int i=0;i<rygj_arr.length();i++){
                            JSONObject lv2object = rygj_arr.getJSONObject(i);
                            String name = lv2object.getString("name");
                            String goodsCode = lv2object.getString("goodsCode");
                            // 内容id
                            String elderlyGoodsRelCode = getCode(goodsCode);

                            // A fresh sub view per goods. The click listener captures it so that
                            // handler can later search it for the ImageView.
                            final View v = mInflater.inflate(R.layout.activity_build_start_lv_item_sub, null);

                            TextView tv_goodsName = v.findViewById(R.id.tv_goodsName);
                            tv_goodsName.setText(name);

                            CheckBox cb_item = v.findViewById(R.id.cb_item);
                            // The checkbox is always shown checked and cannot be toggled by the
                            // user.
                            cb_item.setChecked(true);
                            cb_item.setEnabled(false);

                            ImageView iv_img1 = v.findViewById(R.id.iv_img1);
                            // The tag lets handler find this ImageView with findViewWithTag after
                            // the upload completes.
                            iv_img1.setTag(elderlyGoodsRelCode);

                            // If an upload for this entry is already recorded, its first path is
                            // loaded from MyCommon.getImgHost with the "_watermark.jpg" suffix.
                            // This keeps photos visible after scrolling or rebinding.
                            for(int j=0;j<jsonArraySubmit.length();j++){
                                JSONObject jb = jsonArraySubmit.getJSONObject(j);
                                String _code = jb.getString("elderlyGoodsRelCode");
                                if(_code.equals(elderlyGoodsRelCode)){
                                    JSONArray imgArrays = jb.getJSONArray("imgList");
                                    if(imgArrays.length()>0) {
                                        ImageLoader.getInstance().displayImage(MyCommon.getImgHost + imgArrays.get(0) + "_watermark.jpg", iv_img1, ImageLoaderConfig.mHallIconLoaderOptions);
                                    }
                                    break;
                                }
                            }
                            // 拍照
                            Button btn_paishe1 = v.findViewById(R.id.btn_paishe1);
                            btn_paishe1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The target is stored before the camera starts;
                                    // onActivityResult and handler rely on these two fields, not
                                    // on the intent, to know which row the photo belongs to.
                                    currentElderlyGoodsRelCode = elderlyGoodsRelCode;
                                    currentView = v;
                                    Intent intentFromCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The camera writes the full-size photo to head.jpg in the
                                    // app's files directory, shared through a FileProvider with
                                    // the authority package name plus ".FILE_PROVIDER_PATHS".
                                    // getUriForFile throws unless a provider with that authority
                                    // is declared. Each capture overwrites the same file.
                                    String photoPath = getFilesDir().getAbsolutePath() + "/head.jpg";
                                    intentFromCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, getPackageName()+".FILE_PROVIDER_PATHS", new File(photoPath)));
                                    // Request code 2 is the value onActivityResult checks for.
                                    startActivityForResult(intentFromCamera, 2);
                                }
                            });

                            //如果已经审核的图片，就不能再修改了
                            if(hasMap.containsKey(goodsCode)){
                                // Only goods in hasMap are attached to the row; the others are
                                // inflated and configured but not added.
                                holder.ll_out.addView(v);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            return convertView;
        }

        /**
         * Replaces the array the adapter reads and asks the ListView to rebind its rows.
         */
        public void updateListView(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            notifyDataSetChanged();
        }


        public class ViewHolder {
            public LinearLayout ll_out;
            public TextView tv_goodsClassName;
    }

        public class ViewHolder_right {}
    }

    protected static final int TO_UPLOAD_FILE = 1;
    protected static final int UPLOAD_FILE_DONE = 2; // 上传文件完毕
    public static final int TO_SELECT_PHOTO = 3;

    /**
     * What codes for messages sent to handler by the upload callbacks; handler acts only on
     * UPLOAD_FILE_DONE.
     */
    private static final int UPLOAD_INIT_PROCESS = 4;
    private static final int UPLOAD_IN_PROCESS = 5;

    /**
     * Shown before an upload starts and dismissed in onUploadDone.
     */
    private ProgressDialog pd;

    private Adapter_One adapter_one;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("requestCode", requestCode + "");
        Log.e("resultCode", resultCode + "");
        Log.e("data", data + "");
        // Only a successful return from the camera request proceeds; a cancelled capture leaves
        // everything unchanged.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            Bitmap bitmap = BitmapFactory.decodeFile(getFilesDir().getAbsolutePath() + "/head.jpg");
            if (bitmap == null) {
                return; // the camera wrote no readable photo
            }
            //定义最大宽度为480所以这里使用480
            bitmap = ResizeBitmap(bitmap, 480);
            //然后将图片保存到另一个文件中去等待执行上传
            File file = new File(getFilesDir().getAbsolutePath() + "/head2.jpg");
            // The shrunken photo is written as JPEG at quality 50 to head2.jpg, so head.jpg stays
            // free for the next capture. If writing fails, the error is printed and the upload
            // still starts with whatever the file holds.
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            String local = file.getPath();
            if (local.equals("")) {
                Log.e("path", "path is null");
                return;
            } else {
                try {
                    // The dialog is shown before uploadFile starts so that onUploadDone has a
                    // dialog to dismiss.
                    pd = ProgressDialog.show(mContext, "", "上传中...");
                    String timeStr = MyCommon.getTimestr();
                    String sign = MyCommon.getSign(timeStr);
                    String staffCode = "";
                    String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                    try {
                        JSONObject jb = new JSONObject(data_str);
                        // staffCode is read from the same stored user JSON as userCode and stays
                        // "" if it cannot be read.
                        staffCode = jb.getJSONObject("user").getString("userCode");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String requestURL = MyCommon.getHttpUrl("Upload/ImgsWaterMark");
                    UploadUtil uploadUtil = UploadUtil.getInstance();
                    // The activity registers as listener on the shared UploadUtil instance before
                    // the upload starts, so progress and completion reach the three callbacks
                    // below.
                    uploadUtil.setOnUploadProcessListener(BuildStartActivity.this);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("timeStr", timeStr);
                    params.put("sign", sign);
                    params.put("staffCode", staffCode);
                    // The file is sent under the form field "file", together with timeStr, sign
                    // and staffCode, to the watermark upload path.
                    uploadUtil.uploadFile(local, "file", requestURL, params);
                } catch (Exception e) {
                    Log.e("onActivityResult", e.getMessage());
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 等比缩放到指定宽度
     */
    public Bitmap ResizeBitmap(Bitmap bitmap, int newWidth) {
        int width = bitmap.getWidth();//获取资源位图的宽
        int height = bitmap.getHeight();//获取资源位图的高

        // Both axes use the same factor, so the aspect ratio is kept. A 1920x1080 photo with
        // newWidth 480 gives scaleWidth 0.25, newHeight 1080/1920*480 = 270 and scaleHeight
        // 270/1080 = 0.25. Narrower images are scaled up to the same width.
        float scaleWidth = (float) newWidth / (float) width;
        int newHeight = (int) ((float) height / (float) width * (float) newWidth);
        float scaleHeight = (float) newHeight / (float) height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // createBitmap can return the source itself when nothing changes, so the source is
        // recycled only when a new bitmap was made. Callers must use the returned bitmap
        // afterwards.
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        if (resizeBmp != bitmap) {
            bitmap.recycle();
        }

        return resizeBmp;
    }

    @Override
    public void onUploadDone(int responseCode, String message) {
        // Dismisses the dialog and passes the response code and body to handler as
        // UPLOAD_FILE_DONE.
        pd.dismiss();
        Message msg = Message.obtain();
        msg.what = UPLOAD_FILE_DONE;
        msg.arg1 = responseCode;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    @Override
    public void onUploadProcess(int uploadSize) {
        // Progress and size reports are forwarded as messages in the same way, but handler takes
        // no action on them.
        Message msg = Message.obtain();
        msg.what = UPLOAD_IN_PROCESS;
        msg.arg1 = uploadSize;
        handler.sendMessage(msg);
    }

    @Override
    public void initUpload(int fileSize) {
        Message msg = Message.obtain();
        msg.what = UPLOAD_INIT_PROCESS;
        msg.arg1 = fileSize;
        handler.sendMessage(msg);
    }

    //上传成功，回调这个方法
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPLOAD_FILE_DONE) {
                String result = "响应码：" + msg.arg1 + "\n响应信息：" + msg.obj + "\n耗时：" + UploadUtil.getRequestTime() + "秒";
                // Only response code 1 is treated as success, and only a recorded photo is told
                // as 保存成功！; a failed upload as 保存失败！.
                if(msg.arg1==1){
                    try {
                        JSONObject jo = new JSONObject(msg.obj.toString());
                        // The reply body must be JSON holding data.path; a parse failure goes to
                        // the catch and reports failure.
                        String path = jo.getJSONObject("data").getString("path");

                        // 如果有新增就定位到新增那里 如果没有就会置空
                        ImageView view = currentView.findViewWithTag(currentElderlyGoodsRelCode);
                        // When no view in currentView carries the tag, nothing is displayed or
                        // recorded and no message appears.
                        if(view!=null) {
                            ImageLoader.getInstance().displayImage(MyCommon.getImgHost + path+ "_watermark.jpg", view, ImageLoaderConfig.mHallIconLoaderOptions);


                            boolean otherFlag = false;
                            JSONObject subObject = null;
                            // Looks for an existing entry for this code, so a retaken photo
                            // replaces the earlier one instead of adding a second. This keeps one
                            // entry per code, which the submit count check depends on.
                            for(int i=0;i<jsonArraySubmit.length();i++){
                                JSONObject _subObject = jsonArraySubmit.getJSONObject(i);
                                String _elderlyGoodsRelCode = _subObject.getString("elderlyGoodsRelCode");
                                if(_elderlyGoodsRelCode.equals(currentElderlyGoodsRelCode)){
                                    otherFlag = true;
                                    subObject = _subObject;
                                    break;
                                }
                            }
                            if(otherFlag==true){
                                // The entry's imgList is reset to a one-element array holding only
                                // the new path.
                                subObject.put("remark","");
                                JSONArray arrya = new JSONArray();
                                arrya.put(path);
                                subObject.put("imgList",arrya);
                            }else{
                                // First upload for this code: a new entry with an empty remark is
                                // appended.
                                JSONObject o = new JSONObject();
                                o.put("elderlyGoodsRelCode",currentElderlyGoodsRelCode);
                                o.put("remark","");
                                JSONArray arrya = new JSONArray();
                                arrya.put(path);
                                o.put("imgList",arrya);
                                jsonArraySubmit.put(o);
                            }
                            Toast.makeText(mContext,"保存成功！",Toast.LENGTH_LONG).show();
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(mContext,"保存失败！",Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext,"保存失败！",Toast.LENGTH_LONG).show();
                }
            }
            super.handleMessage(msg);
        }
    };

}
