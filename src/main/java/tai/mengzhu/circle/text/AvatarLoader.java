package tai.mengzhu.circle.text;

import android.content.Context;

import f.d0.d.l;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class AvatarLoader {
    public static final AvatarLoader INSTANCE = new AvatarLoader();

    private AvatarLoader() {
    }

    /**
     * Returns the string directly and never suspends, so the continuation is not used.
     */
    public final Object readAvatarJson(Context context, String style, f.a0.d_2<? super String> continuation) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // Reads assets/avatar/<style>.json; a missing file or read error is swallowed and
            // yields the text read so far, possibly empty.
            InputStreamReader inputStreamReader = new InputStreamReader(context.getAssets().open("avatar/" + style + ".json"));
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String readLine;
            while ((readLine = bufferedReader.readLine()) != null) {
                // Lines are joined with no separator, so line breaks inside the JSON are dropped.
                stringBuilder.append(readLine);
            }
        } catch (IOException e) {
        }
        String stringBuilder2 = stringBuilder.toString();
        l.d(stringBuilder2, "stringBuilder.toString()");
        return stringBuilder2;
    }
}
