/*
 * Runs LogDao's three statements directly on the writable database of the RoomDatabase's open
 * helper. insert and delete execute SQL with the id and content bound; getAll reads every row of
 * not_uploaded_log into LogFile objects.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.entity.LogFile;

import java.util.ArrayList;
import java.util.List;

/**
 * LogDao over the database's open helper, as Room generates it; every value is bound as a parameter.
 */
public final class LogDao_Impl implements LogDao {
    private final RoomDatabase __db;

    public LogDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public void insert(LogFile log) {
        // INSERT OR ABORT: a row whose id already exists makes the insert fail with a constraint
        // error instead of replacing it.
        __db.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR ABORT INTO `not_uploaded_log` (`id`,`json`) VALUES (?,?)",
                new Object[]{log.getId(), log.getContent()});
    }

    @Override
    public void delete(LogFile log) {
        __db.getOpenHelper().getWritableDatabase().execSQL(
                "DELETE FROM `not_uploaded_log` WHERE `id` = ?", new Object[]{log.getId()});
    }

    @Override
    public List<LogFile> getAll() {
        List<LogFile> result = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws.
        try (Cursor cursor = __db.getOpenHelper().getWritableDatabase().query(
                "SELECT * FROM not_uploaded_log", new Object[0])) {
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int jsonIndex = cursor.getColumnIndexOrThrow("json");
            while (cursor.moveToNext()) {
                // A NULL id is kept as null rather than read as 0 by getLong.
                Long id = cursor.isNull(idIndex) ? null : cursor.getLong(idIndex);
                result.add(new LogFile(id, cursor.getString(jsonIndex)));
            }
        }
        return result;
    }
}
