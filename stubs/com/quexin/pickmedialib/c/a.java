/*
 * Replacement for the maker's media-picker library (see MediaUtils): what the picker gave back.
 */
package com.quexin.pickmedialib.c;

import java.util.ArrayList;
import java.util.List;

public class a {
    private final boolean ok;
    private final List<String> paths;

    public a(boolean ok, List<String> paths) {
        this.ok = ok;
        this.paths = paths == null ? new ArrayList<>() : paths;
    }

    /** True when the user picked something. */
    public boolean d() {
        return ok;
    }

    /** How many items were picked. */
    public int c() {
        return paths.size();
    }

    /** The first picked file's path. */
    public String b() {
        return paths.isEmpty() ? null : paths.get(0);
    }
}
