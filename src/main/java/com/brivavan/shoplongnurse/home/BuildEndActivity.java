/*
 * Lists the goods tied to one assessment, grouped by class, and collects one camera photo per
 * goods row before the build can be submitted. onCreate reads assessElderlyRelCode, wires the
 * views and adapter, then posts request 1, whose reply fills goodsListArray, the filtered group
 * list and hasMap (the goods still needing a photo). A row's photo button records the row in
 * currentView and currentElderlyGoodsRelCode and launches the camera. onActivityResult then
 * shrinks the shot and uploads it through UploadUtil, whose done callback reaches the handler,
 * which shows the watermarked image and stores its path in jsonArraySubmit. Submit posts request 2
 * only once jsonArraySubmit holds as many entries as hasMap.
 */
package com.brivavan.shoplongnurse.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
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
import com.brivavan.shoplongnurse.common.xj_AM;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuildEndActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener {

    /**
     * Shown just before the upload starts in onActivityResult and dismissed in onUploadDone.
     */
    private ProgressDialog pd;
    public static final int TO_SELECT_PHOTO = 3;

    protected static final int TO_UPLOAD_FILE = 1;

    protected static final int UPLOAD_FILE_DONE = 2; // 上传文件完毕
    /** 上传初始化 */
    private static final int UPLOAD_INIT_PROCESS = 4;
    /** 上传中 */
    private static final int UPLOAD_IN_PROCESS = 5;

    public ListView lv_main;
    public Button btn_submit;

    /**
     * Groups from the reply's goodsAll that keep at least one goods matched in goodsListArray;
     * this is the adapter's data once the reply arrives.
     */
    private JSONArray list;
    /**
     * The reply's goodsList; getCode searches it and the hasMap loop reads its checkStatus values.
     */
    private JSONArray goodsListArray;
    /**
     * Taken from the launching intent, sent with both requests and passed on to BuildInfoActivity
     * after a successful submit.
     */
    private String assessElderlyRelCode = "";

    private Adapter_One adapter_one;

    /**
     * Keys are goodsCodes whose checkStatus is not "1"; values are always "". Its size is the
     * number of photos the submit check expects, and the adapter shows only goods whose code is a
     * key.
     */
    private HashMap<String, String> hasMap = new HashMap<String, String>();

    private View currentView = null;  // 当前正在操作的view
    /**
     * Set by a row's photo button; the handler uses it both as the ImageView tag to find and as
     * the key of the jsonArraySubmit entry to create or update.
     */
    private String currentElderlyGoodsRelCode = "";

    /**
     * One object per elderlyGoodsRelCode, each holding an empty remark and an imgList with the
     * single latest uploaded path; sent as goodsRelCodeList on submit.
     */
    private JSONArray jsonArraySubmit = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build_end);
        // Read before init_data so the first request already carries the code.
        assessElderlyRelCode = getIntent().getStringExtra("assessElderlyRelCode");
        bind_var();
        // bind_event also creates adapter_one, which receive_data_json uses, so it must run before
        // init_data posts the request.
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
            public void onClick(View view) {
                finish();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("sss", jsonArraySubmit.toString());
                Log.e("sss", hasMap.toString());
                // Only counts are compared: with three goods in hasMap and two photos uploaded,
                // the lengths differ and the message is shown. Retaking a photo replaces an entry
                // rather than adding one, so it never raises the count.
                if (jsonArraySubmit.length() != hasMap.size()) {
                    show_msg("上传照片不完整");
                    return;
                }

                // The user code comes from the stored FrontUser data_str; if that JSON is missing
                // or malformed the error is logged and the request still goes out with an empty
                // userCode.
                String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                String userCode = "";
                try {
                    JSONObject jsonObject = new JSONObject(data_str);
                    JSONObject user = jsonObject.getJSONObject("user");
                    userCode = user.getString("userCode");
                } catch (Exception e) {
                    Log.e("pulldown_data", e.getMessage());
                }

                String timeStr = MyCommon.getTimestr();
                // The signature is derived from the same timeStr that is sent, so both values must
                // come from this one call pair.
                String sign = MyCommon.getSign(timeStr);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("timeStr", timeStr);
                    jsonObject.put("from", "table");
                    jsonObject.put("sign", sign);
                    jsonObject.put("userCode", userCode);
                    // The type "end" and the collected photo list are the parts that differ from
                    // the request built in init_data.
                    jsonObject.put("type", "end");
                    jsonObject.put("goodsRelCodeList", jsonArraySubmit);
                    jsonObject.put("assessElderlyRelCode", assessElderlyRelCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                clickEnable = false;
                String url = MyCommon.getHttpUrl("BuildElderlyRel/BuildSubmit");
                // Request code 2 routes the reply to the second branch of receive_data_json.
                com_post_data_json(url, jsonObject, 2);
            }
        });

        // The list is still null here, so getCount returns 0 until updateListView supplies the
        // reply's groups.
        adapter_one = new Adapter_One(mContext, list);
        lv_main.setAdapter(adapter_one);
    }

    private void init_data() {
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";
        try {
            JSONObject jsonObject = new JSONObject(data_str);
            JSONObject user = jsonObject.getJSONObject("user");
            userCode = user.getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStr", timeStr);
            jsonObject.put("from", "table");
            jsonObject.put("sign", sign);
            jsonObject.put("userCode", userCode);
            jsonObject.put("assessElderlyRelCode", assessElderlyRelCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Requests code 1; its reply is handled in receive_data_json, which fills the list and
        // hasMap.
        clickEnable = false;
        String url = MyCommon.getHttpUrl("ElderlyGoodsRel/GetGoodsListByAERelCodeForApp");
        com_post_data_json_hidden(url, jsonObject, 1);
    }

    @Override
    protected void receive_data_json(Object object, int requestCode) {
        if (requestCode == 1) {
            try {
                JSONObject jsonObject = (JSONObject) object;
                // Must be assigned before the group loop, because getCode searches this array.
                goodsListArray = jsonObject.getJSONArray("goodsList");

                list = new JSONArray();
                JSONArray goodsAll = jsonObject.getJSONArray("goodsAll");
                // A group is kept when any of its goods has a matching entry in goodsList. For
                // example, a group with goods A and B where only B appears in goodsList is kept,
                // while a group with neither is dropped.
                for (int i = 0; i < goodsAll.length(); i++) {
                    JSONObject item = goodsAll.getJSONObject(i);
                    JSONArray goodsList = item.getJSONArray("goodsList");
                    boolean has = false;
                    for (int j = 0; j < goodsList.length(); j++) {
                        JSONObject goods = goodsList.getJSONObject(j);
                        String goodsCode = goods.getString("goodsCode");

                        String itemCode = getCode(goodsCode);
                        if (!itemCode.equals("")) {
                            has = true;
                            break;
                        }
                    }
                    if (has) {
                        list.put(item);
                    }
                }

                // Duplicate goodsCodes collapse to one key, so each code needs only one photo.
                for (int i = 0; i < goodsListArray.length(); i++) {
                    JSONObject item = goodsListArray.getJSONObject(i);
                    String goodsCode = item.getString("goodsCode");
                    String checkStatus = item.getString("checkStatus");
                    if (!checkStatus.equals("1")) { // checkStatus 为 1 的商品不需要上传照片
                        hasMap.put(goodsCode, "");
                    }
                }

                // Replaces the adapter's array and redraws; any JSON error earlier skips this,
                // leaving the list empty.
                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (requestCode == 2) {
            try {
                // The reply's content is not read; if the object is not a JSONObject the cast
                // throws, the error is printed and no navigation happens.
                JSONObject jsonObject = (JSONObject) object;
                // Called before BuildInfoActivity is started with the same assessElderlyRelCode.
                xj_AM.getScreenManager().popAllActivity();
                Intent intent = new Intent(mContext, BuildInfoActivity.class);
                intent.putExtra("assessElderlyRelCode", assessElderlyRelCode);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Linear search returning the first matching entry's elderlyGoodsRelCode, or "" when nothing
     * matches or a JSON error or null array is caught. With goodsList [{goodsCode:"G1",
     * elderlyGoodsRelCode:"R1"}], getCode("G1") gives "R1" and getCode("G2") gives "".
     */
    String getCode(String goodsCode) {
        String elderlyGoodsRelCode = "";
        try {
            for (int i = 0; i < goodsListArray.length(); i++) {
                JSONObject item = goodsListArray.getJSONObject(i);
                String itemGoodsCode = item.getString("goodsCode");
                if (itemGoodsCode.equals(goodsCode)) {
                    elderlyGoodsRelCode = item.getString("elderlyGoodsRelCode");
                    return elderlyGoodsRelCode;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return elderlyGoodsRelCode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("requestCode", requestCode+"");
        Log.e("resultCode", resultCode+"");
        Log.e("data", data+"");
        // Request code 2 matches the one passed to startActivityForResult by the row's photo
        // button.
        if (requestCode == 2) { // 通过相机拍照 选择照片
            if (resultCode == RESULT_OK) {
                // head.jpg is the file the photo button asked the camera to write through the
                // FileProvider URI.
                Bitmap bitmap = BitmapFactory.decodeFile(getFilesDir().getAbsolutePath() + "/" + "head.jpg");
                // No readable photo (the camera wrote none): nothing to upload.
                if (bitmap == null) {
                    return;
                }
                // Scales the shot to 480 pixels wide while keeping its aspect ratio.
                bitmap = ResizeBitmap(bitmap, 480);
                // The scaled copy is written to head2.jpg as a JPEG at quality 50, replacing any
                // earlier copy; a write failure is only printed and the upload is still attempted.
                File file = new File(getFilesDir().getAbsolutePath() + "/" + "head2.jpg");
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String path = file.getPath();
                if (path.equals("")) {
                    Log.e("path", "path is null");
                    return;
                }
                try {
                    // Shown before the upload begins; onUploadDone dismisses it.
                    pd = ProgressDialog.show(mContext, "", "上传中...");
                    String timeStr = MyCommon.getTimestr();
                    String sign = MyCommon.getSign(timeStr);
                    String userCode = "";
                    String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                    try {
                        JSONObject jsonObject = new JSONObject(data_str);
                        JSONObject user = jsonObject.getJSONObject("user");
                        userCode = user.getString("userCode");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String url = MyCommon.getHttpUrl("Upload/ImgsWaterMark");
                    UploadUtil uploadUtil = UploadUtil.getInstance();
                    // Registering this activity is what routes initUpload, onUploadProcess and
                    // onUploadDone back here.
                    uploadUtil.setOnUploadProcessListener(this);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("timeStr", timeStr);
                    params.put("sign", sign);
                    params.put("staffCode", userCode);
                    // Sends the file under the form field "file" with timeStr, sign and the user
                    // code as staffCode.
                    uploadUtil.uploadFile(path, "file", url, params);
                } catch (Exception e) {
                    Log.e("onActivityResult", e.getMessage());
                }
            }
        }
        // The superclass sees every result, including the camera one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 重新设置图片的缩放比例
     **/
    public Bitmap ResizeBitmap(Bitmap bitmap, int newWidth) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Height follows the original aspect ratio: a 1920x1080 bitmap with newWidth 480 gives
        // newHeight 1080 / 1920 * 480 = 270, so both scale factors are 0.25.
        int newHeight = (int) (((float) height) / width * newWidth);

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bmpRet = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);
        // createBitmap may hand back the source itself, which must then stay usable
        if (bitmap != null && !bitmap.equals(bmpRet)) {
            bitmap.recycle();
        }
        return bmpRet;
    }

    @Override
    public void onUploadDone(int responseCode, String message) {
        // The result is not handled here but posted to the handler, so the view and toast work
        // runs in handleMessage on the handler's looper.
        pd.dismiss();
        Message msg = Message.obtain();
        msg.what = UPLOAD_FILE_DONE;
        msg.arg1 = responseCode;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    @Override
    public void onUploadProcess(int uploadSize) {
        // Posts the bytes sent so far in arg1.
        Message msg = Message.obtain();
        msg.what = UPLOAD_IN_PROCESS;
        msg.arg1 = uploadSize;
        handler.sendMessage(msg);
    }

    @Override
    public void initUpload(int fileSize) {
        // Posts the total file size in arg1.
        Message msg = Message.obtain();
        msg.what = UPLOAD_INIT_PROCESS;
        msg.arg1 = fileSize;
        handler.sendMessage(msg);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this activity, which
     * is where the upload results are handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_FILE_DONE:
                    UploadUtil.getRequestTime();

                    // An arg1 of 1 is the only response code that records the photo. Only a
                    // recorded photo is told as 保存成功！; a failed upload as 保存失败！.
                    if (msg.arg1 == 1) {
                        try {
                            // The upload reply must carry data.path; if it is missing, the
                            // exception is caught and 保存失败！ is shown.
                            JSONObject reply = new JSONObject(msg.obj.toString());
                            JSONObject data = reply.getJSONObject("data");
                            String path = data.getString("path");
                            // Finds the row's ImageView through the tag getView set to its
                            // elderlyGoodsRelCode; if the row is not found, no image is shown,
                            // nothing is stored and no toast appears.
                            ImageView iv_img1 = currentView.findViewWithTag(currentElderlyGoodsRelCode);
                            if (iv_img1 != null) {
                                // The displayed image is the watermarked variant, built as the
                                // image host plus the returned path plus "_watermark.jpg".
                                ImageLoader.getInstance().displayImage(MyCommon.getImgHost + path + "_watermark.jpg",
                                        iv_img1, ImageLoaderConfig.mHallIconLoaderOptions);

                                // 检查之前是否有上传照片
                                boolean contains = false;
                                JSONObject entry = null;
                                for (int i = 0; i < jsonArraySubmit.length(); i++) {
                                    JSONObject jsonObject = jsonArraySubmit.getJSONObject(i);
                                    String elderlyGoodsRelCode = jsonObject.getString("elderlyGoodsRelCode");
                                    if (elderlyGoodsRelCode.equals(currentElderlyGoodsRelCode)) {
                                        contains = true;
                                        entry = jsonObject;
                                        break;
                                    }
                                }
                                // An existing entry gets a fresh one-item imgList, so retaking a
                                // photo for R1 swaps its path while jsonArraySubmit's length stays
                                // the same.
                                if (contains == true) {
                                    entry.put("remark", "");
                                    JSONArray imgList = new JSONArray();
                                    imgList.put(path);
                                    entry.put("imgList", imgList);
                                } else {
                                    JSONObject newEntry = new JSONObject();
                                    newEntry.put("elderlyGoodsRelCode", currentElderlyGoodsRelCode);
                                    newEntry.put("remark", "");
                                    JSONArray imgList = new JSONArray();
                                    imgList.put(path);
                                    newEntry.put("imgList", imgList);
                                    // A new entry is added only on the first successful upload for
                                    // this code, which is what moves the submit count toward
                                    // hasMap's size.
                                    jsonArraySubmit.put(newEntry);
                                }
                                Toast.makeText(mContext, "保存成功！", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "保存失败！", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(mContext, "保存失败！", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Builds one row per goods group; each row holds a sub-view for every goods in the group that
     * is listed in hasMap.
     */
    public class Adapter_One extends BaseAdapter {
        private LayoutInflater mInflater;
        private JSONArray jsonArray;

        public Adapter_One(Context context, JSONArray list) {
            mInflater = LayoutInflater.from(context);
            this.jsonArray = list;
        }

        @Override
        public int getCount() {
            // A null array, as before the first reply, counts as an empty list.
            return jsonArray == null?0:jsonArray.length();
        }

        @Override
        public Object getItem(int pos) {
            try {
                if (jsonArray != null) {
                    return jsonArray.get(pos);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public int getViewTypeCount() {
            // getItemViewType always returns TYPE_1, so every row takes the ViewHolder path even
            // though two view types are declared.
            return VIEW_TYPE;
        }

        @Override
        public int getItemViewType(int pos) {
            return TYPE_1;
        }

        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            // A null convertView gets a new layout and holder; a recycled one keeps its holder in
            // the tag and is refilled below.
            if (convertView == null) {
                if (type == TYPE_1) {
                    ViewHolder holder = new ViewHolder();
                    convertView = mInflater.inflate(R.layout.activity_build_end_lv_item, null);
                    holder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
                    holder.tv_goodsClassName = (TextView) convertView.findViewById(R.id.tv_goodsClassName);
                    convertView.setTag(holder);
                } else if (type == TYPE_2) {
                    ViewHolder_right holder = new ViewHolder_right();
                    convertView = mInflater.inflate(R.layout.activity_build_end_lv_item, null);
                    convertView.setTag(holder);
                }
            } else {
                if (type == TYPE_1) {
                    ViewHolder holder = (ViewHolder) convertView.getTag();
                } else if (type == TYPE_2) {
                    ViewHolder_right holder = (ViewHolder_right) convertView.getTag();
                }
            }

            if (type == TYPE_1) {
                ViewHolder holder = (ViewHolder) convertView.getTag();
                try {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(position);
                    String name = jsonObject.getString("name");
                    holder.tv_goodsClassName.setText(name);

                    JSONArray goodsList = jsonObject.getJSONArray("goodsList");

                    // Recycled rows still hold the sub-views of their previous group, so they are
                    // cleared before refilling.
                    holder.ll_out.removeAllViews();
                    for (int i = 0; i < goodsList.length(); i++) {
                        JSONObject item = goodsList.getJSONObject(i);
                        String goodsName = item.getString("name");
                        String goodsCode = item.getString("goodsCode");
                        // This is "" for goods absent from goodsList, so their ImageView tag is
                        // also "".
                        String elderlyGoodsRelCode = getCode(goodsCode);

                        View item_view = mInflater.inflate(R.layout.activity_build_end_lv_item_sub, null);
                        TextView tv_goodsName = item_view.findViewById(R.id.tv_goodsName);
                        tv_goodsName.setText(goodsName);

                        CheckBox cb_item = item_view.findViewById(R.id.cb_item);
                        // The checkbox is always checked and disabled, so it only displays and
                        // cannot be changed.
                        cb_item.setChecked(true);
                        cb_item.setEnabled(false);

                        Button btn_paishe1 = item_view.findViewById(R.id.btn_paishe1);
                        ImageView iv_img1 = item_view.findViewById(R.id.iv_img1);
                        // The handler finds this ImageView through this tag after an upload
                        // finishes.
                        iv_img1.setTag(elderlyGoodsRelCode);
                        // 检查之前是否有上传照片

                        for (int j = 0; j < jsonArraySubmit.length(); j++) {
                            JSONObject entry = jsonArraySubmit.getJSONObject(j);
                            String entryCode = entry.getString("elderlyGoodsRelCode");
                            if (entryCode.equals(elderlyGoodsRelCode)) {
                                JSONArray imgList = entry.getJSONArray("imgList");
                                if (imgList.length() > 0) {
                                    String url = imgList.get(0).toString();
                                    ImageLoader.getInstance().displayImage(MyCommon.getImgHost + url + "_watermark.jpg",
                                            iv_img1, ImageLoaderConfig.mHallIconLoaderOptions);
                                }
                                break;
                            }
                        }

                        btn_paishe1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Records which row and which code the next camera result belongs
                                // to, since onActivityResult gets no row information.
                                currentElderlyGoodsRelCode = elderlyGoodsRelCode;
                                currentView = item_view;
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Every capture reuses head.jpg, so each new photo overwrites the
                                // last one before it is uploaded.
                                File file = new File(getFilesDir().getAbsolutePath() + "/" + "head.jpg");
                                // 获取 FileProvider 生成的 Uri 交给相机写入照片
                                Uri pictureUri = FileProvider.getUriForFile(mContext,
                                        getPackageName() + ".FILE_PROVIDER_PATHS", file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
                                startActivityForResult(intent, 2);
                            }
                        });

                        // The sub-view is fully built for every goods, but only goods still
                        // needing a photo are added to the row.
                        if (hasMap.containsKey(goodsCode)) {
                            holder.ll_out.addView(item_view);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return convertView;
        }

        /**
         * Holds the group title and the container that receives one sub-view per goods.
         */
        public class ViewHolder {
            public TextView tv_goodsClassName;
            public LinearLayout ll_out;
        }

        public class ViewHolder_right {

        }

        /**
         * Replaces the array the adapter reads and asks the list to redraw.
         */
        public void updateListView(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            notifyDataSetChanged();
        }
    }
}
