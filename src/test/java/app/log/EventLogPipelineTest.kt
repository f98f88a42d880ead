package app.log

import android.os.Looper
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
        server.acceptLogs = false
        BaseLog.log(ClickEvent(5))
        waitUntil { dao.getAll().isNotEmpty() }
        assertEquals("click", action(dao.getAll().single().content))

        server.acceptLogs = true
        (RuntimeEnvironment.getApplication() as CoreApplication).onCreate()

        waitUntil { dao.getAll().isEmpty() }
        assertEquals(listOf("click"), server.receivedEvents.map { action(it) })
    }
}
