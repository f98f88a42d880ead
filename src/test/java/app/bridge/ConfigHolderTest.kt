package app.bridge

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigHolderTest {

    @Test
    fun settingsWrittenUnderOneNameAreReadUnderTheOthers() {
        ConfigHolder.saveAccType("game")
        ConfigHolder.saveAccMode("fast")
        ConfigHolder.saveAlertRecord("{\"id\":7}")
        ConfigHolder.prefs().edit().putString("session_id", "s-1").putString("account", "acc").commit()

        assertEquals("game", ConfigHolder.accType())
        assertEquals("fast", ConfigHolder.sharedPreferences().getString("acc_mode_for_log", null))
        assertEquals("{\"id\":7}", ConfigHolder.getActivityAlertJson())
        assertEquals("{\"id\":7}", ConfigHolder.getAlertJson())
        assertEquals("s-1", ConfigHolder.getSession())
        assertEquals("s-1", ConfigHolder.getUserToken())
        assertEquals("acc", ConfigHolder.username())
    }

    @Test
    fun shareResponseIsStoredByDebugLogAndClearedBySetShareContent() {
        ConfigHolder.debugLog("{\"status\":\"ok\"}")
        assertEquals("{\"status\":\"ok\"}", ConfigHolder.getPrefs().getString("share_response", null))

        ConfigHolder.setShareContent(null)
        assertNull(ConfigHolder.getPreferences().getString("share_response", null))
    }

    @Test
    fun agreementGatesLoginAndConsent() {
        assertFalse(ConfigHolder.isLoggedIn())
        assertFalse(ConfigHolder.hasConsent())

        ConfigHolder.prefs().edit().putBoolean("user_agreement_grant", true).apply()

        assertTrue(ConfigHolder.isAgreementAccepted())
        assertTrue(ConfigHolder.isLoggedIn())
        assertTrue(ConfigHolder.hasConsent())
    }

    @Test
    fun configIsNullUntilStoredAndNullWhenItDoesNotParse() {
        assertNull(ConfigHolder.getConfig())
        ConfigHolder.preferences().edit().putString("config", "{not json").commit()
        assertNull(ConfigHolder.config())
    }

    @Test
    fun rateTimeIsTheKeyTheRatingPromptReads() {
        ConfigHolder.setLastRateTime(1234L)
        assertEquals(1234L, ConfigHolder.getPreferences().getLong("guide_alert_show_time", 0))
    }
}
