/*
 * Shows the chosen assessment goods, captures and uploads one contract photo, and submits both.
 * onCreate reads elderlyCode and a map of chosen goods codes from the intent, then requests the
 * goods catalogue under code 1. That reply fills Adapter_One, which lists each category with only
 * the goods whose codes are keys of the map. The photo button writes a capture to head.jpg, and
 * onActivityResult shrinks it into head2.jpg and uploads it. The upload callbacks go through
 * handler, which stores the returned path by imgTag. Submit sends the map keys and imgPath1 under
 * code 2, and that reply clears the managed screens and opens AssessorInfoClassActivity.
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
import com.brivavan.shoplongnurse.common.xj_AM;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssessSubmitActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener{

    /**
     * These codes share the Message what space with UPLOAD_FILE_DONE (2) in handler, so all three
     * values must stay distinct.
     */
    private static final int UPLOAD_INIT_PROCESS = 4;
    private static final int UPLOAD_IN_PROCESS = 5;

    private String elderlyCode="";
    private Adapter_One adapter_one;

    public ListView lv_main;
    /**
     * Latest catalogue array. It is null until the code-1 reply arrives.
     */
    private JSONArray list;
    public Button btn_submit;

    /**
     * Keys are the chosen goods codes. Only the keys are read: they filter the sub-entries in
     * Adapter_One and become goodsCodeList on submit.
     */
    private HashMap<String,String> hasMap;

    private ImageView iv_img1;
    private ImageView iv_img2;
    private Button btn_paishe1;
    private Button btn_paishe2;


    private ProgressDialog pd;
    protected static final int TO_UPLOAD_FILE = 1;
    protected static final int UPLOAD_FILE_DONE = 2;  //文件上传成功完成

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assess_submit);

        elderlyCode=getIntent().getStringExtra("elderlyCode");
        // The cast requires the launching screen to have put a HashMap of strings under the extra
        // name map.
        hasMap= (HashMap<String, String>) getIntent().getSerializableExtra("map");
        // bind_var must run first because bind_event attaches listeners to the buttons it looks
        // up. bind_event creates adapter_one before init_data, so the catalogue reply finds a
        // non-null adapter.
        bind_var();
        bind_event();
        init_data();
    }

    private void bind_var() {
        lv_main = (ListView) findViewById(R.id.lv_main);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        iv_img1=(ImageView)findViewById(R.id.iv_img1);
        btn_paishe1=(Button) findViewById(R.id.btn_paishe1);

    }

    private void bind_event() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_paishe1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks slot 1 as the destination for this capture's upload result, which handler
                // reads when the upload finishes.
                imgTag="1";
                Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String path = getFilesDir().getAbsolutePath() + "/head.jpg"; //得到的storage：/data/data/包名/files/head.jpg
                // The camera writes the full photo to head.jpg in app-private storage through a
                // FileProvider URI. getUriForFile throws if no provider with this authority
                // exposes that path.
                in.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext,getPackageName() + ".FILE_PROVIDER_PATHS",new File(path)));
                // Request code 2 here is the camera code that onActivityResult checks. It is
                // separate from the network request code 2 used on submit.
                startActivityForResult(in, 2);
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes when either slot holds a path, but contractImgPath below takes only
                // imgPath1.
                if (imgPath1.equals("")&&imgPath2.equals("")){
                    show_msg("请上传合同图片");
                    return;
                }
                JSONArray contractImgPath=new JSONArray();
                if (!imgPath1.equals("")){
                    contractImgPath.put(imgPath1);
                }
                JSONArray goodsCodeList=new JSONArray();
                // This is checked after the image test, so with neither an image nor any goods the
                // user sees only the image prompt.
                if(hasMap.size()==0){
                    show_msg("请选择评估项目");
                    return;
                }
                // Codes go out in HashMap iteration order, which is unspecified, so keys A and B
                // may be sent as [B, A].
                Iterator<String> iterator = hasMap.keySet().iterator();
                while(iterator.hasNext()){
                    String key = iterator.next();
                    goodsCodeList.put(key);
                }
                String user_data = MyCommon.get_sp(mContext,"FrontUser","data_str");
                String userCode = "";
                try {
                    JSONObject jb_user_data = new JSONObject(user_data);
                    JSONObject jb_user = jb_user_data.getJSONObject("user");
                    userCode = jb_user.getString("userCode");
                } catch (Exception e) {
                    // On failure userCode stays empty and the submission is still sent.
                    Log.e("pulldown_data",e.getMessage());
                }
                String timeStr= MyCommon.getTimestr();
                String sign=MyCommon.getSign(timeStr);
                JSONObject json = new JSONObject();
                try {
                    json.put("timeStr", timeStr);
                    json.put("from", "table");
                    json.put("sign", sign);
                    json.put("userCode", userCode);
                    json.put("elderlyCode", elderlyCode);
                    json.put("goodsCodeList",goodsCodeList);
                    json.put("contractImgPath",contractImgPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                clickEnable = false;
                String url= MyCommon.getHttpUrl("ElderlyGoodsRel/AssessmentSubmit");
                // Request code 2 routes the reply to the second branch of receive_data_json.
                com_post_data_json(url, json, 2);
            }
        });
        // list is still null at this point, so the adapter reports zero rows until updateListView
        // receives the catalogue.
        adapter_one = new Adapter_One(mContext, list);
        lv_main.setAdapter(adapter_one);
    }
    private void init_data() {
        String user_data = MyCommon.get_sp(mContext,"FrontUser","data_str");
        String userCode = "";
        try {
            JSONObject jb_user_data = new JSONObject(user_data);
            JSONObject jb_user = jb_user_data.getJSONObject("user");
            userCode = jb_user.getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data",e.getMessage());
        }
        String timeStr= MyCommon.getTimestr();
        String sign=MyCommon.getSign(timeStr);
        JSONObject json = new JSONObject();
        try {
            json.put("timeStr", timeStr);
            json.put("from", "table");
            json.put("sign", sign);
            json.put("userCode", userCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clickEnable = false;
        String url= MyCommon.getHttpUrl("GoodsClass/GetGoodsByClassForApp");
        // Request code 1 routes the catalogue reply to the first branch of receive_data_json.
        com_post_data_json_hidden(url, json, 1);
    }
    @Override
    protected void receive_data_json(Object obj,int requestCode) {
        if (requestCode==1){
            try {
                // Each reply replaces the whole catalogue. A reply that is not an array throws
                // ClassCastException before the assignment, and the catch leaves the previous rows
                // shown.
                list = (JSONArray) obj;
                adapter_one.updateListView(list);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (requestCode==2){
            try {
                JSONObject jsonObject = (JSONObject) obj;
                // Managed activities are popped before the info screen is started. The reply must
                // carry "assessElderlyRelCode" and the record's new "status".
                xj_AM.getScreenManager().popAllActivity();

                // If either key is missing, the JSONException is caught after the pop has already
                // run, so no new screen starts.
                String assessElderlyRelCode=jsonObject.getString("assessElderlyRelCode");
                Intent intent=new Intent(mContext,AssessorInfoClassActivity.class);
                intent.putExtra("assessorElderlyRelCode",assessElderlyRelCode);
                intent.putExtra("status",jsonObject.getString("status"));
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Each row shows one catalogue category name and, below it in ll_out, read-only entries for
     * the chosen goods of that category.
     */
    public class Adapter_One extends BaseAdapter {

        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        private JSONArray jsonArray;
        private LayoutInflater mInflater;

        public Adapter_One(Context context, JSONArray jsonArray) {
            mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonArray;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position is TYPE_1, so the ViewHolder path runs and each recycled view carries
            // a ViewHolder tag.
            return TYPE_1;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public int getCount() {
            return jsonArray == null ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            try {
                return jsonArray != null ? jsonArray.get(position) : null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class ViewHolder {
            public TextView tv_goodsClassName;
            public LinearLayout ll_out;
        }

        public class ViewHolder_right {
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ViewHolder holder = null;
            ViewHolder_right holder_right = null;
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_assessor_class_lv_item, null);
                        holder.ll_out=(LinearLayout)convertView.findViewById(R.id.ll_out);
                        holder.tv_goodsClassName = (TextView) convertView.findViewById(R.id.tv_goodsClassName);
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
            switch (type) {
                case TYPE_1:
                    try {
                        // Each catalogue entry must be an object with name and goodsList. A
                        // missing key stops the row build part way, keeping any sub-entries
                        // already added.
                        JSONObject jsonObject = (JSONObject) jsonArray.get(position);
                        final String goodsClassName=jsonObject.getString("name");
                        holder.tv_goodsClassName.setText(goodsClassName);

                        JSONArray jsonArray_sub=jsonObject.getJSONArray("goodsList");


                            // A recycled row still holds the sub-entries of its previous category,
                            // so they are removed before this category's entries are added.
                            holder.ll_out.removeAllViews();
                            // For a category whose goodsList has codes G1, G2 and G3 with only G2
                            // in hasMap, one entry is added. A category with none chosen shows
                            // only its name.
                            for(int i=0;i<jsonArray_sub.length();i++){
                                JSONObject goods=jsonArray_sub.getJSONObject(i);
                                final String goodsName=goods.getString("name");
                                final String goodsCode=goods.getString("goodsCode");
                                View view_item=mInflater.inflate(R.layout.activity_assessor_class_group_lv_item_sub,null);
                                TextView tv_goodsName=(TextView)view_item.findViewById(R.id.tv_goodsName);
                                tv_goodsName.setText(goodsName);

                                CheckBox cb_item=(CheckBox)view_item.findViewById(R.id.cb_item);
                                // Checked and disabled so the entry is a fixed display of a chosen
                                // item rather than a toggle. hasMap is never changed here.
                                cb_item.setChecked(true);
                                cb_item.setEnabled(false);
                                if(hasMap.containsKey(goodsCode)){

                                    holder.ll_out.addView(view_item);
                                }
                            }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case TYPE_2:
                    break;
            }

            return convertView;
        }

        public void updateListView(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            notifyDataSetChanged();
        }
    }

    String imgPath1="";
    String imgPath2="";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("requestCode", requestCode+"");
        Log.e("resultCode", resultCode+"");
        Log.e("data", data+"");
        // A cancelled capture is ignored.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // Reads the full-size file the camera wrote to the EXTRA_OUTPUT path; the data intent
            // is not used.
            String path = getFilesDir().getAbsolutePath() + "/head.jpg";
            Bitmap temp = BitmapFactory.decodeFile(path);
            if (temp == null) {
                return; // the camera wrote no readable photo
            }
            // Scaled to 480 px wide. ResizeBitmap recycles the old bitmap, so only the returned
            // one may be used afterwards.
            temp= ResizeBitmap(temp, 480);

            File photoFile = new File(getFilesDir().getAbsolutePath() + "/head2.jpg");
            try {
                FileOutputStream fos = new FileOutputStream(photoFile);
                // Written as JPEG at quality 50 into head2.jpg, so head.jpg keeps the camera's
                // full photo. A write error is only logged, and the upload still goes ahead with
                // whatever head2.jpg holds.
                temp.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }catch (IOException e) {
                e.printStackTrace();
            }
            String file_path= photoFile.getPath();
            if(file_path.equals("")){
                Log.e("path", "path is null");
                return;
            }
            try {

                // Shown before the upload starts and dismissed in onUploadDone.
                pd = ProgressDialog.show(mContext, "", "上传中...");
                String timeStr = MyCommon.getTimestr();
                String sign = MyCommon.getSign(timeStr);
                String user_data = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                String staffCode = "";
                try {
                    JSONObject jb_user_data = new JSONObject(user_data);
                    JSONObject jb_user = jb_user_data.getJSONObject("user");
                    // The stored user's userCode is sent as staffCode. It stays empty if the
                    // stored data cannot be parsed.
                    staffCode = jb_user.getString("userCode");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String url = MyCommon.getHttpUrl("Upload/ImgsWaterMark");
                UploadUtil uploadUtil = UploadUtil.getInstance();
                // This activity receives the three upload callbacks, and each one only posts a
                // Message to handler.
                uploadUtil.setOnUploadProcessListener(this);  //设置监听器监听上传状态
                Map<String, String> params = new HashMap<String, String>();
                params.put("timeStr", timeStr);
                params.put("sign", sign);
                params.put("staffCode", staffCode);
                // Uploads head2.jpg as form field file, with timeStr, sign and staffCode as extra
                // parameters.
                uploadUtil.uploadFile(file_path,"file",url, params);
            }catch (Exception ex){
                Log.e("onActivityResult", ex.getMessage());
            }
        }
        // Called for every result, including cancelled captures and other request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Selects which image slot the next upload result fills. The capture button sets it to 1, and
     * handler fills imgPath1 only for 1 and imgPath2 only for 2.
     */
    String imgTag="";

    @Override
    public void onUploadDone(int responseCode, String message) {
        // Dismisses the dialog shown in onActivityResult, then forwards responseCode in arg1 and
        // the reply body in obj.
        pd.dismiss();
        Message msg = Message.obtain();
        msg.what = UPLOAD_FILE_DONE;
        msg.arg1 = responseCode;
        msg.obj = message;
        handler.sendMessage(msg);
    }
    @Override
    public void onUploadProcess(int uploadSize) {
        // uploadSize is forwarded in arg1, and handler ignores it.
        Message msg = Message.obtain();
        msg.what = UPLOAD_IN_PROCESS;
        msg.arg1 = uploadSize;
        handler.sendMessage(msg);
    }
    @Override
    public void initUpload(int fileSize) {
        // fileSize is forwarded in arg1, and handler ignores it.
        Message msg = Message.obtain();
        msg.what = UPLOAD_INIT_PROCESS;
        msg.arg1 = fileSize;
        handler.sendMessage(msg);
    }
    /**
     * Created along with the activity on the main thread, so handleMessage runs there whatever
     * thread the upload callbacks use. That is why views and toasts are updated here.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case UPLOAD_FILE_DONE:
                    // Only responseCode 1 is parsed. The body must look like
                    // {"data":{"path":...}}; only a stored path is told as 保存成功！. Any other
                    // reply keeps the previous path and is told as 保存失败！.
                    if(msg.arg1==1){
                        try {
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            JSONObject data=jsonObject.getJSONObject("data");
                            String imgPath=data.getString("path");
                            if(imgTag.equals("1")){
                                imgPath1=imgPath;
                                // The image is loaded from the image host plus the returned path
                                // plus _watermark.jpg, so path p is shown from host followed by
                                // p_watermark.jpg.
                                ImageLoader.getInstance().displayImage(MyCommon.getImgHost + imgPath+"_watermark.jpg", iv_img1, ImageLoaderConfig.mHallIconLoaderOptions);
                            }
                            if(imgTag.equals("2")){
                                imgPath2=imgPath;
                                ImageLoader.getInstance().displayImage(MyCommon.getImgHost + imgPath+"_watermark.jpg", iv_img2, ImageLoaderConfig.mHallIconLoaderOptions);
                            }
                            // The success toast also appears when imgTag matches neither slot,
                            // because only parsing the path decides success.
                            Toast.makeText(mContext,"保存成功！",Toast.LENGTH_LONG).show();
                        }catch (Exception ex){
                            Toast.makeText(mContext,"保存失败！",Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(mContext,"保存失败！",Toast.LENGTH_LONG).show();
                    }
                    break;
                case UPLOAD_IN_PROCESS:
                    break;
                case UPLOAD_INIT_PROCESS:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    public static final int TO_SELECT_PHOTO = 3;
    /**
     * Scales to newWidth while keeping the aspect ratio. The input bitmap is recycled unless it is
     * the one returned, so callers must use only the returned one.
     */
    public Bitmap ResizeBitmap(Bitmap bitmap, int newWidth) {
        // For a 1000 by 333 photo and newWidth 480, scaleWidth is 0.48. The new height is
        // truncated from 159.84 to 159, so scaleHeight is 159/333, about 0.4775, giving a bitmap
        // about 480 by 159.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        // 按比例算出取整后的新高度，再换算成纵向缩放系数
        float scaleHeight = ((int) (((float) height) / width * newWidth)) / ((float) height);
        // 创建操作图片用的Matrix对象
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // The true flag turns on filtering, so the downscaled image is smoothed rather than
        // sampled pixel by pixel.
        Bitmap bitmapResult = Bitmap.createBitmap(bitmap, 0, 0,width, height,matrix, true);
        //将不需要的Bitmap对象回收（createBitmap 原样返回时不能回收）
        if (bitmapResult != bitmap) {
            bitmap.recycle();
        }
        return bitmapResult;
    }


}
