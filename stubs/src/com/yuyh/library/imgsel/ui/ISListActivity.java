// Stand-in for the image selector's picker screen: a grid of the device's pictures, single select, optional crop.
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ISListActivity extends Activity {
    private ISListConfig mConfig;
    private final List<File> mImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = (ISListConfig) getIntent().getSerializableExtra("config");
        getWindow().setStatusBarColor(mConfig.statusBarColor);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(mConfig.titleBgColor);
        ImageView back = new ImageView(this);
        back.setImageResource(mConfig.backResId);
        back.setOnClickListener(v -> finish());
        bar.addView(back);
        TextView title = new TextView(this);
        title.setText(mConfig.title);
        title.setTextColor(mConfig.titleColor);
        title.setTextSize(18);
        bar.addView(title);

        // This stub finds pictures by walking the public Pictures and DCIM folders recursively and
        // matching file extensions, unlike the library, which gets its image list from the media
        // store.
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            collect(Environment.getExternalStoragePublicDirectory(dir));
        }
        Collections.sort(mImages, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<File>(this, 0, mImages) {
            @Override
            public View getView(int position, View old, ViewGroup parent) {
                ImageView image = old != null ? (ImageView) old : new ImageView(ISListActivity.this);
                image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ISNav.getInstance().getImageLoader().displayImage(ISListActivity.this, getItem(position).getPath(), image);
                return image;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> pick(mImages.get(position).getPath()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(grid, -1, -1);
        setContentView(root);
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f);
            } else if (f.getName().toLowerCase().matches(".+\\.(jpe?g|png|webp)")) {
                mImages.add(f);
            }
        }
    }

    private void pick(String path) {
        // This stub crops inside the app itself, unlike the library, which sends the chosen image
        // to the system crop activity and reads back its output.
        if (mConfig.needCrop) {
            // Centre-crop to aspectX:aspectY, then scale to outputX x outputY.
            Bitmap src = BitmapFactory.decodeFile(path);
            int w = src.getWidth(), h = src.getHeight();
            int cw = Math.min(w, h * mConfig.aspectX / mConfig.aspectY), ch = cw * mConfig.aspectY / mConfig.aspectX;
            Bitmap out = Bitmap.createScaledBitmap(Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch),
                    mConfig.outputX, mConfig.outputY, true);
            File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(file)) {
                out.compress(Bitmap.CompressFormat.JPEG, 90, os);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            path = file.getPath();
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(path))));
        finish();
    }
}
