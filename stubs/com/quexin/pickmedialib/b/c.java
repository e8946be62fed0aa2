/*
 * Replacement for the maker's media-picker library (see MediaUtils): what the picker is asked for.
 */
package com.quexin.pickmedialib.b;

public class c {
    public boolean picturesOnly;
    public int maxCount = 1;
    public int minCount = 1;

    /** Pictures only. */
    public c G() {
        picturesOnly = true;
        return this;
    }

    /** At most n items. */
    public c I(int n) {
        maxCount = n;
        return this;
    }

    /** At least n items. */
    public c J(int n) {
        minCount = n;
        return this;
    }
}
