/*
 * Reads and empties the system clipboard. One method returns the text of the first clip item, or
 * null when there is none. The other replaces the clip with an empty plain-text one.
 */
package com.ixsalix.huixinxuan.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {
    /**
     * The text of the clipboard's first item, or null when it holds none.
     */
    public static String getClipboardContent(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }

    public static void clearClipboard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Sets an empty clip rather than removing it, so a later getClipboardContent sees an item
        // with empty text and returns "" rather than null.
        cm.setPrimaryClip(ClipData.newPlainText("", ""));
    }
}
