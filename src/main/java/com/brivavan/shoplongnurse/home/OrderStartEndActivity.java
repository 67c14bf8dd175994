/*
 * Lets a staff member photograph up to two images for an order and submit them with a remark and
 * the device's position, titled as start or end of service by the "status" extra. Each camera
 * button records its slot in imgTag and has the camera write to one shared internal file.
 * onActivityResult shrinks and re-encodes that photo and uploads it, and the upload callbacks
 * reach the handler, which stores the returned server path in the tagged slot and shows its
 * watermarked preview. Alongside this, the first GPS fix is converted and posted to look up an
 * address, shown under tag 3, and submit posts everything under tag 2.
 */
package com.brivavan.shoplongnurse.home;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivavan.shoplongnurse.BaseActivity;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.common.EvilTransform;
import com.brivavan.shoplongnurse.common.ImageLoaderConfig;
import com.brivavan.shoplongnurse.common.MyCommon;
import com.brivavan.shoplongnurse.common.UploadImg.UploadUtil;
import com.brivavan.shoplongnurse.common.xj_AM;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also serves as UploadUtil's progress listener; the three callbacks below only forward their
 * arguments to the handler as messages.
 */
public class OrderStartEndActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener {
    private TextView tv_title;
    private EditText et_remark;
    private ImageView iv_img1;
    private ImageView iv_img2;
    private Button btn_paishe1;
    private Button btn_paishe2;
    private Button btn_submit;
    private TextView tv_address;
    /**
     * Empty until an upload for this slot succeeds; then holds the bare server path that submit
     * sends.
     */
    String imgPath1 = "";//图片地址1
    String imgPath2 = "";//图片地址2
    /**
     * Read when the upload reply is handled, not when the photo is taken, so it names the slot of
     * the most recently pressed camera button.
     */
    String imgTag = "";//图片标识：1=图片1，2=图片2
    /**
     * Only 12 and 13 let submit post anything; any other value, including the default -1, shows an
     * error title and message.
     */
    int status = -1;
    String orderBusinessCode = "";

    /**
     * 请求识别码
     */
    private final int mRequestCode = 100;

    // 所需的全部权限
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA
    };

    /**
     * Only its size matters: a non-empty list decides that a permission request is made at all.
     */
    List<String> mPermissionList = new ArrayList<>();
    AlertDialog mPermissionDialog;


    /*上传文件*/
    protected static final int TO_UPLOAD_FILE = 1;
    protected static final int UPLOAD_FILE_DONE = 2;
    public static final int TO_SELECT_PHOTO = 3;
    private static final int UPLOAD_INIT_PROCESS = 4;
    private static final int UPLOAD_IN_PROCESS = 5;
    /**
     * Shown just before an upload starts and dismissed in onUploadDone.
     */
    private ProgressDialog pd;

    /**
     * Stays null when GPS was off in onCreate, which keeps onRequestPermissionsResult and
     * stop_lis_location from using it.
     */
    private LocationManager mgr = null;
    /**
     * An empty string means no fix yet; after the first fix these hold the transformed coordinates
     * as text, read by the address click and by submit.
     */
    private String lon_str;
    private String lat_str;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_start_end);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        this.lon_str = "";
        this.lat_str = "";
        this.address = "";

        // A missing extra gives -1, which falls to the error title below.
        status = getIntent().getIntExtra("status", -1);
        orderBusinessCode = getIntent().getStringExtra("orderBusinessCode");
        tv_title = findViewById(R.id.tv_title);
        et_remark = findViewById(R.id.et_remark);
        iv_img1 = findViewById(R.id.iv_img1);
        iv_img2 = findViewById(R.id.iv_img2);
        btn_paishe1 = findViewById(R.id.btn_paishe1);
        btn_paishe2 = findViewById(R.id.btn_paishe2);
        btn_submit = findViewById(R.id.btn_submit);
        tv_address = findViewById(R.id.tv_address);


        if (status == 12) {
            tv_title.setText("上传开始服务照片");
        } else if (status == 13) {
            tv_title.setText("上传结束服务照片");
        } else {
            tv_title.setText("状态异常");
        }

        btn_paishe1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both camera buttons write to the same head.jpg, so only this tag tells the later
                // upload which slot it fills.
                imgTag = "1";
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String file = getFilesDir().getAbsolutePath() + "/head.jpg";

                // 处理安卓版本7.0以上兼容问题
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, getPackageName() + ".FILE_PROVIDER_PATHS", new File(file)));

                // Request code 2 is the only one onActivityResult acts on.
                startActivityForResult(intent, 2);
            }
        });

        btn_paishe2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgTag = "2";
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String file = getFilesDir().getAbsolutePath() + "/head.jpg";

                // 处理安卓版本7.0以上兼容问题
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, getPackageName() + ".FILE_PROVIDER_PATHS", new File(file)));

                startActivityForResult(intent, 2);
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == 12 || status == 13) {
                    // The user code is read from the stored login JSON at user.userCode; any parse
                    // failure is only logged and leaves it empty, and the post still goes out.
                    String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                    String userCode = "";
                    try {
                        JSONObject data_json = new JSONObject(data_str);//转换为JSON
                        JSONObject user_json = data_json.getJSONObject("user");//转换为JSON
                        userCode = user_json.getString("userCode");
                    } catch (Exception ex) {
                        Log.e("btn_submit", ex.getMessage());
                    }

                    //服务人员备注
                    String remark = et_remark.getText().toString().trim();

                    // At least one uploaded slot is needed; with both filled the array keeps slot
                    // 1 before slot 2.
                    if (imgPath1.equals("") && imgPath2.equals("")) {
                        show_msg("请上传图片");
                    } else {
                        JSONArray imgArr = new JSONArray();

                        if (!imgPath1.equals("")) {
                            imgArr.put(imgPath1);
                        }
                        if (!imgPath2.equals("")) {
                            imgArr.put(imgPath2);
                        }

                        // The sign is derived from the same timeStr sent beside it, so the two
                        // must come from one call.
                        String timeStr = MyCommon.getTimestr();
                        String sign = MyCommon.getSign(timeStr);
                        JSONObject osData = new JSONObject();
                        try {
                            osData.put("timeStr", timeStr);
                            osData.put("sign", sign);
                            osData.put("userCode", userCode);
                            osData.put("orderBusinessCode", orderBusinessCode);
                            osData.put("imgs", imgArr);
                            osData.put("remark", remark);
                            // These stay empty strings if no GPS fix or address reply arrived
                            // before submit.
                            osData.put("lon", lon_str);
                            osData.put("lat", lat_str);
                            osData.put("address", address);
                        } catch (Exception ex) {
                            Log.e("btn_submit", ex.getMessage());
                        }
                        // Clicks are blocked while the post is pending and re-enabled when the tag
                        // 2 reply arrives.
                        clickEnable = false;
                        String Url = MyCommon.getHttpUrl("OrderBusiness/ServeDoWithImg");
                        com_post_data_json(Url, osData, 2);
                    }
                } else {
                    show_msg("订单状态异常");
                }
            }
        });

        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map screen opens only after a fix; the address text serves as both its title
                // and address.
                if (!lon_str.equals("")) {
                    Intent intent = new Intent(mContext, ShowLocationActivity.class);
                    intent.putExtra("lon", lon_str);
                    intent.putExtra("lat", lat_str);
                    intent.putExtra("title", address);
                    intent.putExtra("address", address);
                    startActivity(intent);
                }
            }
        });


        // The permission request is asynchronous, and the location check below runs right away. If
        // fine location is not yet granted, start_lis_location returns without listening, and
        // onRequestPermissionsResult starts it once the user grants it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initPermission();
        }

        // mgr is created only when GPS is on, so with GPS off no listening ever starts in this
        // activity.
        if (!checkGPSIsOpen(mContext)) {
            show_msg("GPS没有开启");
        } else {
            mgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            start_lis_location();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener so no further fixes reach a destroyed activity.
        stop_lis_location();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("requestCode", requestCode + "");
        Log.e("resultCode", resultCode + "");
        Log.e("data", data + "");

        if (requestCode == 2) {

            if (resultCode == RESULT_OK) {

                // Reads back the file the camera was told to write; a cancelled or failed capture
                // does not pass the RESULT_OK check above.
                Bitmap bitmap = BitmapFactory.decodeFile(getFilesDir().getAbsolutePath() + "/head.jpg");
                if (bitmap == null) {
                    return; // the camera wrote no readable photo
                }
                // Scales to 480 pixels wide, keeping the aspect ratio, before re-encoding.
                Bitmap bitmap_out = ResizeBitmap(bitmap, 480);
                String file = getFilesDir().getAbsolutePath() + "/head2.jpg";
                File f = new File(file);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(f);
                    // JPEG quality 50 into head2.jpg, overwriting the previous upload's file.
                    bitmap_out.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                String path = f.getPath();

                if (path.equals("")) {
                    Log.e("path", "path is null");
                    return;
                }

                try {
                    // The dialog is shown before the upload starts so onUploadDone always has one
                    // to dismiss.
                    pd = ProgressDialog.show(mContext, "", "上传中...");
                    String timeStr = MyCommon.getTimestr();
                    String sign = MyCommon.getSign(timeStr);
                    String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                    String staffCode = "";
                    try {
                        JSONObject data_json = new JSONObject(data_str);//转换为JSON
                        JSONObject user_json = data_json.getJSONObject("user");//转换为JSON
                        staffCode = user_json.getString("userCode");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String actionUrl = MyCommon.getHttpUrl("Upload/ImgsWaterMark");//上传服务器接口地址
                    // The listener must be set before uploadFile so the done callback reaches this
                    // activity.
                    UploadUtil uploadUtil = UploadUtil.getInstance();
                    uploadUtil.setOnUploadProcessListener(this);  //设置监听器监听上传状态

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("timeStr", timeStr);//数据集合
                    params.put("sign", sign);
                    params.put("staffCode", staffCode);
                    // Sends the file under the form field "file" with timeStr, sign and staffCode
                    // as extra fields.
                    uploadUtil.uploadFile(path, "file", actionUrl, params);
                } catch (Exception e) {
                    Log.e("onActivityResult", e.getMessage());
                }

            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Scales by newWidth / width on both axes; for a 1000×333 image and 480, scaleWidth is 0.48,
     * newHeight is (int) 159.84 = 159, and scaleHeight becomes 159 / 333 ≈ 0.4775.
     */
    public Bitmap ResizeBitmap(Bitmap bitmap, int newWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = scaleWidth;
        // 缩放图片动作
        int newHeight = (int) (height * scaleHeight);
        // Recomputing from the truncated height makes the output height a whole pixel count rather
        // than a fraction.
        scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmapOut = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        // createBitmap can return the source itself when nothing changes, so the source is
        // recycled only when a new bitmap came back.
        if (bitmapOut != bitmap) {
            bitmap.recycle();
        }
        return bitmapOut;
    }

    @Override
    protected void receive_data_json(final Object data_json, final int tag) {
        // No call in this class posts with tag 1; this branch only re-enables clicks.
        if (1 == tag) {
            clickEnable = true;
        }

        if (tag == 2) {
            try {
                clickEnable = true;
                show_msg("提交成功");
                // After a successful submit every activity is popped through xj_AM's screen
                // manager, not just this one.
                xj_AM.getScreenManager().popAllActivity(); //清除所有activity

            } catch (Exception ex) {
                Log.e("receive_data_json", ex.getMessage());
            }
        }

        if (tag == 3) {
            clickEnable = true;
            try {
                JSONObject jsData = (JSONObject) data_json;
                address = jsData.getString("address");
                Log.e("address", address);
                tv_address.setText(address);
                // The address replaces the page title as well as filling tv_address.
                tv_title.setText(address);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public void onUploadDone(int responseCode, String message) {
        // Dismissed here, before the result is handed to the handler.
        pd.dismiss();
        Message msg = Message.obtain();
        msg.what = UPLOAD_FILE_DONE;
        msg.arg1 = responseCode;
        msg.obj = message;
        // The slot update and toasts happen in handleMessage, not in this callback.
        handler.sendMessage(msg);

    }

    @Override
    public void onUploadProcess(int uploadSize) {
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

    /**
     * Built with no Looper argument during construction, so it handles messages on the thread that
     * created the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_FILE_DONE:  //可以显示提示信息

                    // Only responseCode 1 fills a slot. The stored path is the bare server path
                    // sent on submit, while the preview loads path + "_watermark.jpg". Only a
                    // filled slot is told as 保存成功！; anything else as 保存失败！.
                    if (msg.arg1 == 1) {
                        try {
                            // Expects a reply shaped like {"data":{"path":...}}; a missing key
                            // throws and is reported as 保存失败！.
                            JSONObject dataJsonObj = new JSONObject(msg.obj.toString());
                            JSONObject data = dataJsonObj.getJSONObject("data");
                            String path = data.getString("path");
                            if (imgTag.equals("1")) {
                                imgPath1 = path;
                                ImageLoader.getInstance().displayImage(MyCommon.getImgHost + path + "_watermark.jpg", iv_img1, ImageLoaderConfig.mHallIconLoaderOptions);
                            }
                            if (imgTag.equals("2")) {
                                imgPath2 = path;
                                ImageLoader.getInstance().displayImage(MyCommon.getImgHost + path + "_watermark.jpg", iv_img2, ImageLoaderConfig.mHallIconLoaderOptions);
                            }
                            Toast.makeText(mContext, "保存成功！", Toast.LENGTH_LONG)
                                    .show();
                        } catch (Exception e) {
                            Toast.makeText(mContext, "保存失败！", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(mContext, "保存失败！", Toast.LENGTH_LONG).show();
                    }

                    break;
                case UPLOAD_INIT_PROCESS:
                    break;
                case UPLOAD_IN_PROCESS:
                    break;
            }
            // Each case above ends with break, so every message also reaches the base handler.
            super.handleMessage(msg);
        }
    };


    // 授权
    private void initPermission() {
        // Cleared first so a repeated call does not keep permissions granted since the last check.
        mPermissionList.clear();//清空没申请通过的权限
        //逐个判断是否还有未通过的权限
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限到mPermissionList中
            }
        }
        //申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // When any permission is missing, the whole array is requested, not only the missing
            // ones.
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        }

    }

    // 请求权限后回调的方法
    //参数： requestCode  是我们自己定义的权限码，用来和其他请求权限做区分。
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 100 are handled; any other request code is ignored here.
        if (mRequestCode == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                // mgr is set only when onCreate found GPS on
                if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION) && grantResult == PackageManager.PERMISSION_GRANTED && mgr != null) {
                    start_lis_location();
                }
            }
        }

    }


    /**
     * 不再提示权限时的展示对话框
     */
    private void showPermissionDialog() {
        // Built once and reused on later calls.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();

                            // Opens this app's system settings page so the user can grant
                            // permissions by hand.
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                        }
                    })
                    .create();
        }
        mPermissionDialog.show();
    }

    //关闭对话框
    private void cancelPermissionDialog() {
        mPermissionDialog.cancel();
    }


    /**
     * Registers the GPS listener only when fine location is granted on Android 6.0 and later;
     * below that it registers directly.
     */
    private void start_lis_location() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android6.0以后到此位置可做权限的检测
            if (checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.e("start_lis_location", "no permission");
                return;
            } else {
                // Updates arrive at most every 2000 ms, with no minimum distance, so any new fix
                // is delivered.
                mgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000 /*2s*/, 0, mLocationListener01);
                Log.e("start_lis_location", "no permission1");
            }
        } else {
            mgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000 /*2s*/, 0, mLocationListener01);
            Log.e("start_lis_location", "no permission2");
        }


    }

    private void stop_lis_location() {
        if (mgr != null) {
            mgr.removeUpdates(mLocationListener01);
        }
    }

    /**
     * The first non-null fix stops listening, converts the coordinates and requests an address. A
     * null location clears both strings, so nothing further runs. The location is returned
     * unchanged.
     */
    private Location updateToNewLocation(Location location) {

        if (location != null) {
            double latitude = location.getLatitude(); //维度
            double longitude = location.getLongitude();  //经度

            lon_str = longitude + "";
            lat_str = latitude + "";

        } else {
            lon_str = "";
            lat_str = "";

        }
        //关闭GPS监听
        if (lon_str != "") {
            // Listening stops before the address request so later fixes do not start more lookups.
            stop_lis_location();
            Log.e("lat,lon:", lat_str + "," + lon_str);
            double lat = Double.parseDouble(lat_str);
            double lon = Double.parseDouble(lon_str);
            // The returned array holds latitude at index 0 and longitude at index 1, which is why
            // they are assigned crosswise.
            double[] gcj02 = EvilTransform.transform(lat, lon);//维度、经度
            lon_str = String.valueOf(gcj02[1]);
            lat_str = String.valueOf(gcj02[0]);

            // Sends the converted coordinates, not the raw GPS values.
            getAddress();
        }

        return location;
    }

    /**
     * Public and final so the same instance is registered and later removed in stop_lis_location.
     */
    public final LocationListener mLocationListener01 = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            updateToNewLocation(location);
        }

        @Override
        public void onProviderDisabled(String arg0) {
            // Turning GPS off clears any fix already stored, so submit then sends empty
            // coordinates.
            updateToNewLocation(null);
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

    };


    /**
     * Posts the converted coordinates as lonStart and latStart with source "table"; the reply
     * comes back to receive_data_json under tag 3.
     */
    private void getAddress() {
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject osData = new JSONObject();
        try {
            osData.put("timeStr", timeStr);
            osData.put("from", "table");//来源
            osData.put("sign", sign);
            osData.put("lonStart", lon_str);
            osData.put("latStart", lat_str);
        } catch (Exception ex) {
            Log.e("getAddress", ex.getMessage());
        }
        // Clicks stay blocked until the tag 3 reply re-enables them.
        clickEnable = false;
        String Url = MyCommon.getHttpUrl("Area/GetAddressByLonLat");
        com_post_data_json_hidden(Url, osData, 3);

    }

    /**
     * Static, so it needs a context only to reach the location service; it reports whether the GPS
     * provider is enabled, not whether location permission is held.
     */
    public static boolean checkGPSIsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }

}
