/*
 * Replacement for LitePal's FluentQuery (see LitePal.java): a WHERE clause and its arguments.
 */
package org.litepal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the condition on the class's table and fills only the public String, int and long fields of
 * each row, while LitePal itself also fills other field types and non-public fields.
 */
public class FluentQuery {
    private final String where;
    private final String[] args;

    FluentQuery(String[] conditions) {
        where = conditions.length > 0 ? conditions[0] : null;
        args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    /**
     * Runs the query on the class's table and maps each row onto the fields of the same name.
     */
    public <T> List<T> find(Class<T> modelClass) {
        List<T> result = new ArrayList<>();
        SQLiteDatabase db = LitePal.getDatabase();
        try (Cursor cursor = db.query(modelClass.getSimpleName().toLowerCase(), null, where, args, null, null, null)) {
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : modelClass.getFields()) {
                    int column = cursor.getColumnIndex(field.getName());
                    if (column < 0 || Modifier.isStatic(field.getModifiers()) || cursor.isNull(column)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(row, cursor.getString(column));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(row, cursor.getInt(column));
                    } else if (type == long.class || type == Long.class) {
                        field.set(row, cursor.getLong(column));
                    }
                }
                result.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot map rows onto " + modelClass.getName(), e);
        } finally {
            db.close();
        }
        return result;
    }
}
