package tai.mengzhu.circle.text;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class AvatarLoader {
    public static final AvatarLoader INSTANCE = new AvatarLoader();

    private AvatarLoader() {
    }

    /**
     * Returns the string directly and never suspends.
     */
    public static String readAvatarJson(Context context, String style) {
        StringBuilder stringBuilder = new StringBuilder();
        // Reads assets/avatar/<style>.json; a missing file or read error is swallowed and yields
        // the text read so far, possibly empty. The reader and the asset stream are closed either way.
        try (InputStreamReader inputStreamReader = new InputStreamReader(context.getAssets().open("avatar/" + style + ".json"));
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            String readLine;
            while ((readLine = bufferedReader.readLine()) != null) {
                // Lines are joined with no separator, so line breaks inside the JSON are dropped.
                stringBuilder.append(readLine);
            }
        } catch (IOException e) {
        }
        return stringBuilder.toString();
    }
}
