// Stand-in for the image selector's ImageLoader: the app supplies how a picture is drawn.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
