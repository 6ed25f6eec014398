/*
 * Hands the user to the system's live wallpaper preview with CubeWallpaperService already chosen,
 * so the cube can be set in one step.
 */
package com.galdara.livewallpaper.activity;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import unnamed.BaseActivity;

/** Opens the system's live wallpaper chooser on the cube wallpaper, then closes. */
public class SetWallpaperActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(this, CubeWallpaperService.class));
        startActivity(intent);
        // Finishing at once keeps this empty screen out of the back stack behind the preview.
        finish();
    }
}
