/*
 * Replacement for the maker's media-picker library (see MediaUtils): tells the media store of a new file.
 */
package com.quexin.pickmedialib.util;

import android.content.Context;
import android.media.MediaScannerConnection;

public final class MediaScanUtils {
    private MediaScanUtils() {
    }

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
