/*
 * Builds and validates the Room-managed SQLite schema for two tables, Marquee and
 * not_uploaded_log, and lazily supplies the log DAO. When the database opens, createOpenHelper
 * hands Room a delegate: on a fresh file it creates the tables, and on an existing file it checks
 * each table against the expected column layout. The invalidation tracker watches the same two
 * tables. The DAO getter shares one LogDao_Impl across threads.
 */
package com.rensavo.gybooster.database.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import dao.LogDao;
import dao.LogDao_Impl;
import dao.MarqueeDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room数据库实现
 */
public final class GYDatabase_Impl extends GYDatabase {

    public static final int version = 0;

    /**
     * Cached DAO created on first use; volatile so a thread that sees it non-null outside the lock
     * also sees a fully constructed object.
     */
    public volatile LogDao_Impl logDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no table has a shadow table and no view depends on a table, so only
        // the two named tables are tracked for changes.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "Marquee", "not_uploaded_log");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate is built with schema version 2, and Room checks that version along with the
        // stored identity hash when it opens an existing file.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Each statement uses IF NOT EXISTS, so rerunning it against a file that already
                // has the table does nothing; Marquee is keyed by a text id, while
                // not_uploaded_log numbers its own rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Marquee` (`id` TEXT NOT NULL, `jump_url` TEXT, " +
                        "`title_html` TEXT, `loop` INTEGER NOT NULL, `times` INTEGER NOT NULL, `count` INTEGER " +
                        "NOT NULL, `valid` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `not_uploaded_log` (`id` INTEGER PRIMARY KEY " +
                        "AUTOINCREMENT, `json` TEXT NOT NULL)");
                // room_master_table holds a single row with the schema identity hash; INSERT OR
                // REPLACE keeps it at one row when it is rewritten.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," +
                        "identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, " +
                        "'223bfe2cf6350a4236198f965560786d')");
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected columns. The arguments are name, SQL type, NOT NULL flag, position in
                // the primary key (0 for none), default value and origin; id is the only key
                // column.
                HashMap<String, TableInfo.Column> _columnsMarquee = new HashMap<>(7);
                _columnsMarquee.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsMarquee.put("jump_url", new TableInfo.Column("jump_url", "TEXT", false, 0, null, 1));
                _columnsMarquee.put("title_html", new TableInfo.Column("title_html", "TEXT", false, 0, null, 1));
                _columnsMarquee.put("loop", new TableInfo.Column("loop", "INTEGER", true, 0, null, 1));
                _columnsMarquee.put("times", new TableInfo.Column("times", "INTEGER", true, 0, null, 1));
                _columnsMarquee.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                _columnsMarquee.put("valid", new TableInfo.Column("valid", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysMarquee = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesMarquee = new HashSet<>(0);
                TableInfo _infoMarquee = new TableInfo("Marquee", _columnsMarquee, _foreignKeysMarquee,
                        _indicesMarquee);
                // Reads the live table layout from the file; equals compares columns, foreign keys
                // and indices, so an extra, missing or retyped column fails.
                TableInfo _existingMarquee = TableInfo.read(_db, "Marquee");
                if (!_infoMarquee.equals(_existingMarquee)) {
                    // The first mismatch ends validation and returns both layouts as text, so the
                    // difference can be read from the error.
                    return new RoomOpenHelper.ValidationResult(false, "Marquee(com.rensavo" +
                            ".gybooster.database.entity.Marquee).\n" +
                            " Expected:\n" + _infoMarquee + "\n" +
                            " Found:\n" + _existingMarquee);
                }

                HashMap<String, TableInfo.Column> _columnsNotUploadedLog = new HashMap<>(2);
                // id is not flagged NOT NULL, matching the INTEGER PRIMARY KEY AUTOINCREMENT
                // column created above.
                _columnsNotUploadedLog.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsNotUploadedLog.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysNotUploadedLog = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesNotUploadedLog = new HashSet<>(0);
                TableInfo _infoNotUploadedLog = new TableInfo("not_uploaded_log",
                        _columnsNotUploadedLog, _foreignKeysNotUploadedLog, _indicesNotUploadedLog);
                TableInfo _existingNotUploadedLog = TableInfo.read(_db, "not_uploaded_log");
                if (!_infoNotUploadedLog.equals(_existingNotUploadedLog)) {
                    return new RoomOpenHelper.ValidationResult(false, "not_uploaded_log(com" +
                            ".rensavo.gybooster.database.entity.NotUploadedLog).\n" +
                            " Expected:\n" + _infoNotUploadedLog + "\n" +
                            " Found:\n" + _existingNotUploadedLog);
                }
                // Reached only when both tables match their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        });

        Context context = config.context;
        String name = config.name;

        // The framework helper needs the context; the name may be null, which SQLiteOpenHelper
        // treats as an in-memory database.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }

        // The final false keeps the file in the normal database directory rather than the
        // no-backup one.
        return new FrameworkSQLiteOpenHelper(context, name, roomOpenHelper, false);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO maps to an empty list, declaring that neither needs a type converter.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(MarqueeDao.class, Collections.emptyList());
        _typeConvertersMap.put(LogDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final LogDao notUploadedLogDao() {
        // Fast path that skips the lock once the DAO exists.
        if (this.logDao != null) {
            return this.logDao;
        }

        synchronized (this) {
            // Checked again under the lock so that two threads that both passed the first check
            // still create only one instance.
            if (logDao == null) {
                this.logDao = new LogDao_Impl(this);
            }

            return logDao;
        }
    }
}
