package android.changker.com.commoncomponent.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the tables of the given DAOs to their current columns: each table is renamed, created
 * anew, and the columns both versions have are copied over.
 */
public class MigrationHelper {
    @SafeVarargs
    public static void migrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        StandardDatabase database = new StandardDatabase(db);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(database, daoClass);
            String table = config.tablename;
            String temp = table + "_TEMP";
            boolean exists = tableExists(db, table);
            if (exists) {
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            }
            createTable(database, daoClass);
            if (exists) {
                List<String> kept = new ArrayList<>();
                List<String> old = columns(db, temp);
                for (String column : config.allColumns) {
                    if (old.contains(column)) kept.add("\"" + column + "\"");
                }
                if (!kept.isEmpty()) {
                    String list = android.text.TextUtils.join(",", kept);
                    db.execSQL("INSERT INTO \"" + table + "\" (" + list + ") SELECT " + list + " FROM \"" + temp + "\"");
                }
                db.execSQL("DROP TABLE \"" + temp + "\"");
            }
        }
    }

    private static void createTable(StandardDatabase database, Class<?> daoClass) {
        try {
            daoClass.getMethod("createTable", org.greenrobot.greendao.database.Database.class, boolean.class)
                    .invoke(null, database, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the table of " + daoClass, e);
        }
    }

    private static boolean tableExists(SQLiteDatabase db, String table) {
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{table})) {
            return c.moveToFirst();
        }
    }

    private static List<String> columns(SQLiteDatabase db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            while (c.moveToNext()) names.add(c.getString(c.getColumnIndex("name")));
        }
        return names;
    }
}
