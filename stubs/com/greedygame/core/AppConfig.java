package com.greedygame.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Stand-in for the GreedyGame ads SDK's app configuration: the context and app id the app builds
 * it with, and the SDK's storage (its preferences) and cache (its cache folder) in that context.
 */
public final class AppConfig {
    public final Context context;
    public final String appId;

    public AppConfig(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public Context getContext() {
        return context;
    }

    public SharedPreferences getStorage() {
        return context.getSharedPreferences("greedygame", Context.MODE_PRIVATE);
    }

    public File getCacheManager() {
        return new File(context.getCacheDir(), "greedygame");
    }

    public static final class Builder {
        public final Context context;
        public String appId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AppConfig build() {
            return new AppConfig(context, appId);
        }
    }
}
