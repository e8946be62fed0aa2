/*
 * Replacement for the LitePal ORM (not served by the registries here): only the calls this app makes.
 * initialize() reads the database name from assets/litepal.xml; where(...).find(Class) runs the
 * condition, with its arguments as parameters, on the table named after the class.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LitePal {
    private static Context appContext;
    private static String dbName = "litepal";

    private LitePal() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
        try (InputStream in = appContext.getAssets().open("litepal.xml")) {
            String xml = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            Matcher m = Pattern.compile("<dbname\\s+value\\s*=\\s*\"([^\"]+)\"").matcher(xml);
            if (m.find()) {
                dbName = m.group(1);
            }
        } catch (Exception e) {
            // no litepal.xml: the default name stays
        }
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    static SQLiteDatabase getDatabase() {
        if (appContext == null) {
            throw new IllegalStateException("LitePal.initialize(context) was not called");
        }
        String path = appContext.getDatabasePath(dbName.endsWith(".db") ? dbName : dbName + ".db").getPath();
        // Opens an existing file only, unlike LitePal, which creates the database and its tables.
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
    }
}
