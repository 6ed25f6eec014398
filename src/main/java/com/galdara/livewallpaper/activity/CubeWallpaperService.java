/*
 * Provides the cube live wallpaper service, whose onCreateEngine returns a new CubeEngine for each
 * request. Each engine passes touch events to its own TouchHandler after the base engine has seen
 * them. It also registers for accelerometer events, but their callbacks do nothing. onDestroy
 * unregisters the sensor, detaches the handler and turns touch delivery off before the base engine
 * is destroyed.
 */
package com.galdara.livewallpaper.activity;

import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import unnamed.BaseWallpaperService;
import unnamed.TouchHandler;

public class CubeWallpaperService extends BaseWallpaperService {
    /**
     * Shared by the engines. Every engine overwrites the same sensorManager when it is created.
     */
    public SensorManager sensorManager;

    public class CubeEngine extends BaseEngine implements SensorEventListener, SharedPreferences.OnSharedPreferenceChangeListener {
        public TouchHandler touchHandler = new TouchHandler();

        /**
         * The handler is attached and installed in the constructor, before any surface exists, so
         * onCreate only has to enable touch delivery.
         */
        public CubeEngine() {
            super();
            this.touchHandler.attach(CubeWallpaperService.this.getBaseContext());
            setTouchHandler(this.touchHandler);
            setRenderMode(1);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            setTouchEventsEnabled(true);
            sensorManager = (SensorManager) CubeWallpaperService.this.getSystemService(SENSOR_SERVICE);
            // The callbacks below ignore the events.
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        }

        @Override
        public void onTouchEvent(MotionEvent evt) {
            super.onTouchEvent(evt);
            this.touchHandler.handleTouch(evt);
        }

        @Override
        public void onDestroy() {
            // Teardown runs before super.onDestroy, so the base engine is destroyed last.
            sensorManager.unregisterListener(this);
            if (this.touchHandler != null) {
                this.touchHandler.detach();
            }
            this.touchHandler = null;
            setTouchEventsEnabled(false);
            super.onDestroy();
        }
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {
        // Each call builds a separate engine with its own touch handler.
        return new CubeEngine();
    }
}
