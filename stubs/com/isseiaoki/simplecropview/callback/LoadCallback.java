package com.isseiaoki.simplecropview.callback;

/** Replacement for SimpleCropView's callback for loading an image into the crop view. */
public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
