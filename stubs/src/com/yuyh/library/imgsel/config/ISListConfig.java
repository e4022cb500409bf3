// Stand-in for the image selector's list config (single select; no camera, no confirm buttons).
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

/**
 * Plain serializable settings filled in by Builder, with a 1:1 crop aspect by default. build
 * returns the Builder's single instance each time, so Builder calls made after build change a
 * config that has already been handed out.
 */
public class ISListConfig implements Serializable {
    public int statusBarColor, backResId, titleColor, titleBgColor, aspectX = 1, aspectY = 1, outputX, outputY;
    public String title;
    public boolean needCrop;

    public static class Builder {
        private final ISListConfig c = new ISListConfig();

        // The stand-in always picks one image and has no camera or buttons, so these are accepted only.
        public Builder multiSelect(boolean multiSelect) { return this; }
        public Builder rememberSelected(boolean rememberSelected) { return this; }
        public Builder btnBgColor(int color) { return this; }
        public Builder btnTextColor(int color) { return this; }
        public Builder needCamera(boolean needCamera) { return this; }
        public Builder maxNum(int maxNum) { return this; }

        public Builder statusBarColor(int color) {
            c.statusBarColor = color;
            return this;
        }

        public Builder backResId(int resId) {
            c.backResId = resId;
            return this;
        }

        public Builder title(String title) {
            c.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            c.titleColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            c.titleBgColor = color;
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            c.aspectX = aspectX;
            c.aspectY = aspectY;
            c.outputX = outputX;
            c.outputY = outputY;
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            c.needCrop = needCrop;
            return this;
        }

        public ISListConfig build() {
            return c;
        }
    }
}
