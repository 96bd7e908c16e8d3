// Stands in for LiteOrm: keeps objects in an SQLite database, one table per class (its simple name), one
// column per non-static field (named by the field, or by its @Column), created on first use. Values go to
// SQL as parameters; rows come back as new objects filled by reflection.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrm {
    private final SQLiteDatabase mDb;
    private final Set<Class<?>> mCreated = new HashSet<>();

    private LiteOrm(Context context, String dbName) {
        mDb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    public long save(Object entity) {
        Class<?> claxx = entity.getClass();
        ensureTable(claxx);
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(claxx)) {
                Object v = f.get(entity);
                String col = column(f);
                if (v == null) {
                    values.putNull(col);
                } else if (v instanceof Number) {
                    // Every Number is stored as its longValue, so a double loses its fraction,
                    // whereas LiteOrm keeps floating-point fields as REAL values.
                    values.put(col, ((Number) v).longValue());
                } else {
                    values.put(col, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return mDb.insert(table(claxx), null, values);
    }

    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Class<T> claxx = builder.getQueryClass();
        ensureTable(claxx);
        WhereBuilder where = builder.getWhereBuilder();
        ArrayList<T> result = new ArrayList<>();
        Cursor c = mDb.query(table(claxx), null, where.getWhere(), where.getArgs(), null, null, null);
        try {
            Constructor<T> constructor = claxx.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<Field> fields = fields(claxx);
            while (c.moveToNext()) {
                T entity = constructor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(column(f));
                    if (i >= 0 && !c.isNull(i)) {
                        f.set(entity, read(c, i, f.getType()));
                    }
                }
                result.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        return result;
    }

    public int delete(Class<?> claxx, WhereBuilder where) {
        ensureTable(claxx);
        return mDb.delete(table(claxx), where.getWhere(), where.getArgs());
    }

    /**
     * Only long fields are read back as numbers here; every other field gets the column's String,
     * so an int, double or boolean field cannot be set, whereas LiteOrm reads each primitive type
     * into a field of its own type.
     */
    private Object read(Cursor c, int i, Class<?> type) {
        if (type == long.class) {
            return c.getLong(i);
        }
        return c.getString(i);
    }

    private synchronized void ensureTable(Class<?> claxx) {
        if (mCreated.contains(claxx)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table(claxx)).append("\" (");
        List<Field> fields = fields(claxx);
        for (int i = 0; i < fields.size(); i++) {
            Field f = fields.get(i);
            String type = f.getType() == long.class ? "INTEGER" : "TEXT";
            sql.append(i == 0 ? "" : ", ").append('"').append(column(f)).append("\" ").append(type);
        }
        mDb.execSQL(sql.append(')').toString());
        mCreated.add(claxx);
    }

    private static String table(Class<?> claxx) {
        return claxx.getSimpleName();
    }

    private static String column(Field f) {
        Column column = f.getAnnotation(Column.class);
        return column != null ? column.value() : f.getName();
    }

    private static List<Field> fields(Class<?> claxx) {
        List<Field> fields = new ArrayList<>();
        for (Field f : claxx.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }
}
