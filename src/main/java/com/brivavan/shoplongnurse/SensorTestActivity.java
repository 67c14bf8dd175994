/*
 * Logs accelerometer readings. onCreate registers a listener at game rate, the listener keeps the
 * latest x, y and z and logs them as "x-y-z", and onDestroy unregisters it.
 */
package com.brivavan.shoplongnurse;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;

public class SensorTestActivity extends BaseActivity {
    private SensorManager sensorMgr;
    private float x;
    private float y;
    private float z;
    SensorEventListener lsn = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent e) {
            // DATA_X, DATA_Y and DATA_Z index the first three values, the acceleration along each
            // device axis in m/s².
            x = e.values[SensorManager.DATA_X];
            y = e.values[SensorManager.DATA_Y];
            z = e.values[SensorManager.DATA_Z];
            Log.e("x-y-z",x+"-"+y+"-"+z);
        }
        @Override
        public void onAccuracyChanged(Sensor s, int accuracy) {}
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        sensorMgr = (SensorManager)this.getSystemService(SENSOR_SERVICE);
        if(sensorMgr == null){
            Log.e("aaaa","bbbb");
        }
        Sensor sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if(sensor == null){
            Log.e("cccc","dddd");
        }
        // SENSOR_DELAY_GAME asks for updates about every 20 ms.
        sensorMgr.registerListener(lsn , sensor , SensorManager.SENSOR_DELAY_GAME);
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        if(sensorMgr != null){
            sensorMgr.unregisterListener(lsn);
        }
    }
}
