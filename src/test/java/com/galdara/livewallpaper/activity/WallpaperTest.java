/*
 * Covers the wallpaper side: the preview screen opens the system live-wallpaper chooser
 * preselected on CubeWallpaperService and closes, and the service's engine registers itself for
 * accelerometer events while alive, passes touch events to its touchHandler, and on destroy
 * unregisters and clears that handler.
 */
package com.galdara.livewallpaper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.TouchHandler;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    @Test
    public void setWallpaperAsksTheChooserForTheCube() {
        SetWallpaperActivity set = Robolectric.buildActivity(SetWallpaperActivity.class).setup().get();
        Intent chooser = shadowOf(set).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        ComponentName cube = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(CubeWallpaperService.class.getName(), cube.getClassName());
        assertTrue(set.isFinishing());
    }

    @Test
    public void engineListensToTheAccelerometerAndHandsOnTouches() {
        CubeWallpaperService service = Robolectric.setupService(CubeWallpaperService.class);
        SensorManager manager = service.getSystemService(SensorManager.class);
        ShadowSensorManager sensors = shadowOf(manager);
        // The sensor is added before the engine is created and started, so a default accelerometer
        // exists for it to register with.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        CubeWallpaperService.CubeEngine engine = (CubeWallpaperService.CubeEngine) service.onCreateEngine();
        engine.onCreate(null);
        assertTrue(sensors.hasListener(engine, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)));

        List<MotionEvent> handled = new ArrayList<>();
        // Swapped in after onCreate so touch events are recorded rather than handled.
        engine.touchHandler = new TouchHandler() {
            @Override
            public void handleTouch(MotionEvent event) {
                handled.add(event);
            }
        };
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 20, 0);
        engine.onTouchEvent(touch);
        // The same event object is passed on.
        assertEquals(List.of(touch), handled);

        engine.onDestroy();
        // After onDestroy the engine listens to no sensor at all.
        assertFalse(sensors.hasListener(engine));
        assertNull(engine.touchHandler);
    }
}
