// Stand-in for the image selector's entry point: holds the ImageLoader and opens the picker.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

/**
 * Holds one shared ImageLoader that is set by init. toListActivity opens ISListActivity for a
 * result, with the config in the "config" extra, and casts any source that is not a Fragment to
 * Activity.
 */
public class ISNav {
    private static final ISNav INSTANCE = new ISNav();
    private ImageLoader mLoader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader loader) {
        mLoader = loader;
    }

    public ImageLoader getImageLoader() {
        return mLoader;
    }

    /** source: a Fragment or an Activity, which gets the result. */
    public void toListActivity(Object source, ISListConfig config, int requestCode) {
        if (source instanceof Fragment) {
            Fragment fragment = (Fragment) source;
            fragment.startActivityForResult(new Intent(fragment.requireContext(), ISListActivity.class)
                    .putExtra("config", config), requestCode);
        } else {
            Activity activity = (Activity) source;
            activity.startActivityForResult(new Intent(activity, ISListActivity.class)
                    .putExtra("config", config), requestCode);
        }
    }
}
