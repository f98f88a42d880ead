/*
 * Sends app events through BaseLog to an ApiServer and checks what arrives, what is kept in the
 * database while posting fails, and that a version 1 database file gains the log table when opened
 * with GYDatabase's migration. Each test starts a server, points the app at it and grants the user
 * agreement. waitUntil polls a condition for up to fifteen seconds and drains the main looper
 * between checks, because posting runs on other threads.
 */
package app.log

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.room.Room
import androidx.room.migration.Migration
import app.entity.LogFile
import app.bridge.ConfigHolder
import com.google.gson.JsonParser
import com.rensavo.gybooster.CoreApplication
import com.rensavo.gybooster.database.database.GYDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer

/**
 * Events go to the log server (the API stand-in's HTTPS log endpoint, set as AppConfig.LOG_SERVER);
 * a post that fails is kept in the database and sent again at the next start.
 */
@RunWith(RobolectricTestRunner::class)
class EventLogPipelineTest {
    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer.start().pointApp()
        // commit writes the flag before any event is logged.
        ConfigHolder.prefs().edit().putBoolean("user_agreement_grant", true).commit()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Events are compared by their action field only, e.g. "enter_app" or "click".
     */
    private fun action(json: String) = JsonParser.parseString(json).asJsonObject.get("action").asString

    @Test
    fun anEventIsPostedToTheLogServer() {
        BaseLog.log(EnterAppEvent())

        waitUntil { server.receivedEvents.isNotEmpty() }
        assertEquals("enter_app", action(server.receivedEvents.single()))
    }

    @Test
    fun aFailedPostIsStoredAndSentAgainAtTheNextStartThenDeleted() {
        val dao = GYDatabase.db.notUploadedLogDao()
        // While the server refuses logs the post fails, and the event is expected to land in
        // notUploadedLogDao.
        server.acceptLogs = false
        BaseLog.log(ClickEvent(5))
        waitUntil { dao.getAll().isNotEmpty() }
        assertEquals("click", action(dao.getAll().single().content))

        server.acceptLogs = true
        (RuntimeEnvironment.getApplication() as CoreApplication).onCreate()

        // Running onCreate again replays the app start, which is expected to resend the stored log
        // and delete it once the server accepts it.
        waitUntil { dao.getAll().isEmpty() }
        // Exactly one event arrives, the stored click; the failed first attempt was not counted by
        // the server.
        assertEquals(listOf("click"), server.receivedEvents.map { action(it) })
    }

    @Test
    fun aVersionOneDatabaseGetsTheLogTableOnOpen() {
        val app = RuntimeEnvironment.getApplication()
        // the file an earlier release left: version 1, with no table for unsent logs
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("old_gy").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE `Marquee` (`id` TEXT NOT NULL, `jump_url` TEXT, `title_html` TEXT, `loop` INTEGER NOT NULL, " +
                "`times` INTEGER NOT NULL, `count` INTEGER NOT NULL, `valid` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            it.version = 1
        }
        // built as GYDatabase.db is, on that file
        val migration = GYDatabase::class.java.getDeclaredField("migration_1_2").apply { isAccessible = true }.get(null) as Migration
        // Opening a version 1 file with this builder runs the migration on first access; a LogFile
        // that inserts and reads back proves the table now exists.
        val dao = Room.databaseBuilder(app, GYDatabase::class.java, "old_gy").addMigrations(migration).build().notUploadedLogDao()
        dao.insert(LogFile(null, "{}"))
        assertEquals(1, dao.getAll().size)
    }
}
