/*
 * Shows one location on a Tencent map: a marker at the lat/lon passed as intent extras, with the
 * camera centred there at zoom 10. The title and address extras fill two text views and the
 * marker's title and snippet. While the activity is alive, a receiver registered in onCreate
 * listens for "update_lonlat" broadcasts and moves the marker and camera to the new coordinates.
 * onDestroy unregisters it.
 */
package com.brivavan.shoplongnurse.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.brivavan.shoplongnurse.R;

public class ShowLocationActivity extends FragmentActivity {

    /**
     * The coordinate strings come from the intent. title and address are reused for every marker,
     * including the ones placed after a broadcast update.
     */
    private String lon_str,lat_str,title,address;
    private TextView tv_title_pos,tv_address_pos;

    private ThisReceiver thisReceiver;

    private TencentMap tencentMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_location);

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.mainColor));
        }

        // The lat and lon extras are parsed directly with Double.parseDouble further down, so
        // callers must pass them as numeric strings.
        lon_str = this.getIntent().getStringExtra("lon");
        lat_str = this.getIntent().getStringExtra("lat");
        title = this.getIntent().getStringExtra("title");
        address = this.getIntent().getStringExtra("address");

        /*注册广播接收器*/
        thisReceiver = new ThisReceiver();                //创建广播接受者对象
        IntentFilter intentFilter = new IntentFilter();        //创建intentfilter对象
        intentFilter.addAction("update_lonlat");
        // From API 33 a runtime receiver needs an export flag. RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps from reaching it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(thisReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);        //注册广播
        } else {
            registerReceiver(thisReceiver, intentFilter);        //注册广播
        }


        tv_title_pos = (TextView) findViewById(R.id.tv_title_pos);
        tv_address_pos = (TextView) findViewById(R.id.tv_address_pos);
        tv_title_pos.setText(title);
        tv_address_pos.setText(address);
        /*地图初始化*/
        //获取到SupportMapFragment
        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.frag_map);
        //获取到TencentMap的实例对象
        tencentMap = fragment.getMap();

        // LatLng takes latitude first, so lat_str is parsed before lon_str.
        tencentMap.addMarker(new MarkerOptions()
                .position(new LatLng(Double.parseDouble(lat_str), Double.parseDouble(lon_str)))
                .icon(BitmapDescriptorFactory.defaultMarker())
                .title(title)
                .snippet(address));
        //设置地图中心点
        CameraPosition cameraSigma =
                new CameraPosition(new LatLng(Double.parseDouble(lat_str), Double.parseDouble(lon_str)), 10f, 0f, 0f);
        // The camera target is the marker position at zoom level 10, with both remaining angles
        // set to 0.
        CameraUpdate cameraUpdateSigma = CameraUpdateFactory.newCameraPosition(cameraSigma);
        //改变地图状态
        tencentMap.moveCamera(cameraUpdateSigma);
    }



    /*广播*/
    public class ThisReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Other actions are ignored. A missing or non-numeric lat or lon returns early and
            // leaves the map unchanged.
            if ("update_lonlat".equals(action)) {

                String lon = intent.getStringExtra("lon");
                String lat = intent.getStringExtra("lat");
                if (lon == null || lat == null) {
                    return;
                }
                double latValue, lonValue;
                try {
                    latValue = Double.parseDouble(lat);
                    lonValue = Double.parseDouble(lon);
                } catch (NumberFormatException e) {
                    return;
                }

                // clear() removes the earlier marker, so after each update exactly one marker is
                // shown, at the new position.
                SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.frag_map);
                tencentMap = fragment.getMap();
                tencentMap.clear();

                tencentMap.addMarker(new MarkerOptions()
                        .position(new LatLng(latValue, lonValue))
                        .icon(BitmapDescriptorFactory.defaultMarker())
                        .title(title)
                        .snippet(address));

                //设置地图中心点
                CameraPosition cameraSigma =
                        new CameraPosition(new LatLng(latValue, lonValue), 10f, 0f, 0f);
                CameraUpdate cameraUpdateSigma = CameraUpdateFactory.newCameraPosition(cameraSigma);
                //改变地图状态
                tencentMap.moveCamera(cameraUpdateSigma);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so the receiver cannot
        // outlive the activity.
        unregisterReceiver(thisReceiver);
        super.onDestroy();
    }

}
