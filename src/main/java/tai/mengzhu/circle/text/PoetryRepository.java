/*
 * Loads poems from a bundled SQLite database, filtered by the length of their content.
 * queryPoemsByLength picks a SQL length range, gets a database from openDatabase, maps each row of
 * the poetry table to a JIChubModel, and then closes the cursor and the database. On first use
 * openDatabase copies quexin.db from the app assets into the database directory, then opens the
 * copy by calling itself again.
 */
package tai.mengzhu.circle.text;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.JIChubModel;

public class PoetryRepository  {


    // 根据诗词长度查询数据库的方法
    public static List<JIChubModel> queryPoemsByLength(int lengthRange) {
        String query = "";

        // Ranges by character count of content: 0 is under 50, 1 is 50 to 99, 2 is 100 to 149, 3
        // is 150 to 199; any other value picks 11 to 49.
        switch (lengthRange) {
            case 0:
                // Each lower bound is inclusive, so content of exactly 50, 100 or 150 characters
                // falls into the next range.
                query = "SELECT * FROM poetry where length(content) < 50";
                break;
            case 1:
                query = "SELECT * FROM poetry where  length(content) >= 50 and length(content) < 100";
                break;
            case 2:
                query = "SELECT * FROM poetry where  length(content) >= 100 and length(content) < 150";
                break;
            case 3:
                query = "SELECT * FROM poetry where  length(content) >= 150 and length(content) < 200";
                break;
            default:
                query = "SELECT * FROM poetry where  length(content) > 10 and length(content) < 50";
                break;
        }

        // Each query opens and closes its own database connection, and nothing is kept between
        // calls.
        PoetryRepository instance = new PoetryRepository();
        SQLiteDatabase db = instance.openDatabase();
        Cursor cursor = db.rawQuery(query, null);
        List<JIChubModel> poems = new ArrayList<>();
        // With no matching rows moveToFirst is false and an empty list is returned.
        if (cursor.moveToFirst()) {
            do {

                JIChubModel poem = new JIChubModel();
                // Columns are looked up by name on every row, and all six values are read as
                // strings.
                poem.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                poem.setImg(cursor.getString(cursor.getColumnIndex("img")));

                poem.setContent(cursor.getString(cursor.getColumnIndex("content")));
                poem.setType(cursor.getString(cursor.getColumnIndex("type")));
                poem.setWriter(cursor.getString(cursor.getColumnIndex("writer")));
                poem.setTranslation(cursor.getString(cursor.getColumnIndex("translation")));
                poems.add(poem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return poems;
    }

    public SQLiteDatabase openDatabase() {
        // The directory is the parent of the path Android assigns to quexin.db, so the file path
        // built below matches the one getDatabasePath gives.
        String pathStr = App.getInstance().getDatabasePath("quexin.db").getParent();
        String dbStr = pathStr + "/quexin.db";
        File file = new File(dbStr);
        if (file.exists()) {
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        } else {
            File file1 = new File(pathStr);
            Log.i("test", "pathStr=" + file1);
            // mkdir also returns false when the directory already exists; the result is only
            // logged, and the copy goes ahead either way.
            boolean mkdir = file1.mkdir();
            Log.i("test", mkdir ? "创建成功" : "创建失败");
            try {
                InputStream is = App.getInstance().getAssets().open("quexin.db");
                Log.i("test", "" + is);

                FileOutputStream fos = new FileOutputStream(file);
                // Copied in 1024-byte chunks until read returns zero or -1 at the end of the
                // stream.
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A partly copied file would be opened as the database next time; it is removed so
                // that the copy is tried again.
                file.delete();
                return null;
            }
            // After a successful copy the file exists, so this second call takes the first branch
            // and opens it; the recursion goes only one level deep.
            return openDatabase();
        }
    }
}
