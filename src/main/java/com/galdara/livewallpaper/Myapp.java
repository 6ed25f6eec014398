/*
 * Application class run once per process. It starts the GreedyGame SDK, creates the AppOpenManager
 * and then installs MultiDex.
 */
package com.galdara.livewallpaper;

import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class Myapp extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        GreedyGameAds.initWith(new AppConfig.Builder(this).withAppId("YOUR_GREEDYGAME_APP_ID").build(), null);
        // No reference is kept here; the manager's constructor registers it with the application
        // and the process lifecycle, and that holds on to it.
        new AppOpenManager(this);
        try {
            getApplicationContext();
            MultiDex.install(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
