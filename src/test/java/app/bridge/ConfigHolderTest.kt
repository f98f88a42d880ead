/*
 * Checks ConfigHolder's preference-backed state under Robolectric: a share response that debugLog
 * writes and setShareContent(null) clears, the user_agreement_grant flag behind
 * isAgreementAccepted, isLoggedIn and hasConsent, and a stored config that only yields a value
 * when it parses. The tests read and write the same keys through several accessor names, so they
 * expect all of them to reach one preferences store.
 */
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
    fun shareResponseIsStoredByDebugLogAndClearedBySetShareContent() {
        ConfigHolder.debugLog("{\"status\":\"ok\"}")
        assertEquals("{\"status\":\"ok\"}", ConfigHolder.getPrefs().getString("share_response", null))

        ConfigHolder.setShareContent(null)
        assertNull(ConfigHolder.getPreferences().getString("share_response", null))
    }

    @Test
    fun agreementGatesLoginAndConsent() {
        // Both checks are expected to be false while user_agreement_grant is absent.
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
        // The stored value is not valid JSON, so config() is expected to return null rather than
        // throw.
        assertNull(ConfigHolder.config())
    }
}
