/*
 * Stand-in for the afinal library's FinalDb, which no registry here serves: a small ORM over a real
 * SQLite database, written from the app's calls. One table per class, its columns the class's
 * non-static fields, the field "id" the INTEGER PRIMARY KEY.
 */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FinalDb {
    private static final String DB_NAME = "afinal.db";
    private static FinalDb instance;

    private final File file;
    private final SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<Class<?>>();

    private FinalDb(File file) {
        this.file = file;
        file.getParentFile().mkdirs();
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
    }

    /**
     * One open database per file; a new data folder, or a deleted file, opens a new one.
     */
    public static synchronized FinalDb create(Context context) {
        File file = context.getDatabasePath(DB_NAME);
        if (instance == null || !instance.file.equals(file) || !file.exists()) {
            if (instance != null) {
                instance.db.close();
            }
            instance = new FinalDb(file);
        }
        return instance;
    }

    public synchronized void save(Object entity) {
        ContentValues values = toValues(entity);
        if (values.getAsLong("id") == 0) {
            values.remove("id");
        }
        db.insert(table(entity.getClass()), null, values);
    }

    public synchronized void update(Object entity) {
        db.update(table(entity.getClass()), toValues(entity), "id=?", new String[]{idOf(entity)});
    }

    public synchronized void delete(Object entity) {
        db.delete(table(entity.getClass()), "id=?", new String[]{idOf(entity)});
    }

    public synchronized void deleteAll(Class<?> clazz) {
        db.delete(table(clazz), null, null);
    }

    public synchronized <T> List<T> findAll(Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = db.query(table(clazz), null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                T entity = clazz.newInstance();
                for (Field field : fields(clazz)) {
                    int column = cursor.getColumnIndex(field.getName());
                    Class<?> type = field.getType();
                    if (type == int.class) {
                        field.setInt(entity, cursor.getInt(column));
                    } else if (type == long.class) {
                        field.setLong(entity, cursor.getLong(column));
                    } else if (type == float.class) {
                        field.setFloat(entity, cursor.getFloat(column));
                    } else {
                        field.set(entity, cursor.getString(column));
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The class's table name, creating the table on first use.
     */
    private String table(Class<?> clazz) {
        String name = clazz.getName().replace('.', '_');
        if (tables.add(clazz)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (");
            String separator = "";
            for (Field field : fields(clazz)) {
                Class<?> type = field.getType();
                String column = type == int.class || type == long.class ? "INTEGER" : type == float.class ? "REAL" : "TEXT";
                sql.append(separator).append(field.getName()).append(' ').append(column);
                // Only a field named id becomes the key here; afinal also takes a field annotated
                // @Id, or one named _id.
                if (field.getName().equals("id")) {
                    sql.append(" PRIMARY KEY");
                }
                separator = ", ";
            }
            db.execSQL(sql.append(')').toString());
        }
        return name;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static ContentValues toValues(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(entity.getClass())) {
                Object value = field.get(entity);
                if (value instanceof Integer) {
                    values.put(field.getName(), ((Integer) value).longValue());
                } else if (value instanceof Long) {
                    values.put(field.getName(), (Long) value);
                } else if (value instanceof Float) {
                    values.put(field.getName(), (Float) value);
                } else {
                    // Any type other than int, long and float is cast to String here, so a
                    // boolean, double or Date field throws ClassCastException; afinal maps those
                    // types as well.
                    values.put(field.getName(), (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static String idOf(Object entity) {
        return String.valueOf(toValues(entity).getAsLong("id"));
    }
}
