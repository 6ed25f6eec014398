package com.galdara.livewallpaper.croping;

import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.CropFragment;

/** Hosts the crop screen, which crops the shared edit image and returns result 4. */
public class CropImageActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the crop fragment
        // itself, and adding it again would stack two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, CropFragment.newInstance())
                    .commit();
        }
    }
}
