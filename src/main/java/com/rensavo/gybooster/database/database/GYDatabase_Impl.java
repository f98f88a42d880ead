package com.rensavo.gybooster.database.database;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import dao.LogDao;
import dao.LogDao_Impl;
import dao.MarqueeDao;

import j1.j_2;
import j1.q_2;
import j1.z_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l1.d;

/**
 * Room数据库实现
 */
public final class GYDatabase_Impl extends GYDatabase {

    public static final int version = 0;

    /**
     * Volatile so the unlocked read in notUploadedLogDao never sees a partly built instance; holds
     * the cached LogDao_Impl.
     */
    public volatile LogDao_Impl marqueeDao;

    @Override
    public final q_2 c() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Names the same two tables the create callback makes; keep both in step when adding or
        // renaming a table.
        return new q_2(this, shadowTablesMap, viewTables, "Marquee", "not_uploaded_log");
    }

    @Override
    public final SupportSQLiteOpenHelper d(j_2 config) {
        z_2 roomOpenHelper = new z_2(config, new z_2.a_2(2) {
            @Override
            public void a(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS lets these run on a file that already has the tables without
                // failing.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Marquee` (`id` TEXT NOT NULL, `jump_url` TEXT, " +
                        "`title_html` TEXT, `loop` INTEGER NOT NULL, `times` INTEGER NOT NULL, `count` INTEGER " +
                        "NOT NULL, `valid` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `not_uploaded_log` (`id` INTEGER PRIMARY KEY " +
                        "AUTOINCREMENT, `json` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," +
                        "identity_hash TEXT)");
                // OR REPLACE keeps one row with id 42, so rerunning overwrites the stored hash
                // instead of adding rows.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, " +
                        "'223bfe2cf6350a4236198f965560786d')");
            }

            // Compares the expected schema with the file's actual tables, Marquee first, and
            // returns the first mismatch with both descriptions.
            @Override
            public z_2.b_2 b(SupportSQLiteDatabase _db) {
                HashMap<String, d.a_2> _columnsMarquee = new HashMap<>(7);
                // Entries must mirror the CREATE TABLE text, including NOT NULL and primary-key
                // position; any drift fails this check.
                _columnsMarquee.put("id", new d.a_2("id", "TEXT", true, 1, null, 1));
                _columnsMarquee.put("jump_url", new d.a_2("jump_url", "TEXT", false, 0, null, 1));
                _columnsMarquee.put("title_html", new d.a_2("title_html", "TEXT", false, 0, null, 1));
                _columnsMarquee.put("loop", new d.a_2("loop", "INTEGER", true, 0, null, 1));
                _columnsMarquee.put("times", new d.a_2("times", "INTEGER", true, 0, null, 1));
                _columnsMarquee.put("count", new d.a_2("count", "INTEGER", true, 0, null, 1));
                _columnsMarquee.put("valid", new d.a_2("valid", "INTEGER", true, 0, null, 1));
                HashSet<d.b_2> _foreignKeysMarquee = new HashSet<>(0);
                HashSet<d.d_2> _indicesMarquee = new HashSet<>(0);
                d _infoMarquee = new d("Marquee", _columnsMarquee, _foreignKeysMarquee,
                        _indicesMarquee);
                d _existingMarquee = d.a(_db, "Marquee");
                if (!_infoMarquee.equals(_existingMarquee)) {
                    return new z_2.b_2(false, "Marquee(com.rensavo" +
                            ".gybooster.database.entity.Marquee).\n" +
                            " Expected:\n" + _infoMarquee + "\n" +
                            " Found:\n" + _existingMarquee);
                }

                HashMap<String, d.a_2> _columnsNotUploadedLog = new HashMap<>(2);
                // This id is declared without NOT NULL, hence false here, unlike the Marquee key.
                _columnsNotUploadedLog.put("id", new d.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsNotUploadedLog.put("json", new d.a_2("json", "TEXT", true, 0, null, 1));
                HashSet<d.b_2> _foreignKeysNotUploadedLog = new HashSet<>(0);
                HashSet<d.d_2> _indicesNotUploadedLog = new HashSet<>(0);
                d _infoNotUploadedLog = new d("not_uploaded_log",
                        _columnsNotUploadedLog, _foreignKeysNotUploadedLog, _indicesNotUploadedLog);
                d _existingNotUploadedLog = d.a(_db, "not_uploaded_log");
                if (!_infoNotUploadedLog.equals(_existingNotUploadedLog)) {
                    return new z_2.b_2(false, "not_uploaded_log(com" +
                            ".rensavo.gybooster.database.entity.NotUploadedLog).\n" +
                            " Expected:\n" + _infoNotUploadedLog + "\n" +
                            " Found:\n" + _existingNotUploadedLog);
                }
                return new z_2.b_2(true, null);
            }
        });

        Context context = config.b;
        String name = config.c;

        // A null context throws only after the helper object is already built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }

        return new FrameworkSQLiteOpenHelper(context, name, roomOpenHelper, false);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> e() {
        // Neither DAO uses type converters, so both map to empty lists.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(MarqueeDao.class, Collections.emptyList());
        _typeConvertersMap.put(LogDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final LogDao notUploadedLogDao() {
        // Fast path without locking once the instance exists.
        if (this.marqueeDao != null) {
            return this.marqueeDao;
        }

        synchronized (this) {
            // Rechecked under the lock so concurrent first calls create only one LogDao_Impl.
            if (marqueeDao == null) {
                this.marqueeDao = new LogDao_Impl(this);
            }

            return marqueeDao;
        }
    }
}
