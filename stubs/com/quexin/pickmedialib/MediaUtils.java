/*
 * Replacement for the maker's media-picker library, written from this app's calls only.
 */
package com.quexin.pickmedialib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class MediaUtils {
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private MediaUtils() {
    }

    /** A time-based suffix for a new file name, unique within the run. */
    public static String getNameSuffix() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + "_" + COUNTER.incrementAndGet();
    }
}
