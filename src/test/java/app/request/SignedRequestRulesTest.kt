/*
 * Sends SignedRequest subclasses through EventBusRegistry.send to an ApiServer and checks which
 * ResponseCallback method each result reaches: a bridge request whose params come back intact, an
 * auth reply whose session header is read, an HTTP 400 for a request sent without the user
 * agreement, and a failure status. Recorder keeps whatever onSuccess, onFailure or onRequestError
 * delivered. send polls it for up to fifteen seconds while draining the main looper, so callbacks
 * posted to the main thread get delivered.
 */
package app.request

import android.os.Looper
import app.bridge.ConfigHolder
import app.event.EventBusRegistry
import com.google.gson.JsonObject
import com.rensavo.gybooster.response.ApiBridgeParam
import com.rensavo.gybooster.response.ApiBridgeResponse
import com.rensavo.gybooster.response.AuthResponse
import com.rensavo.gybooster.response.BaseResponse
import com.rensavo.gybooster.response.FailureResponse
import network.RequestError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer

/**
 * The rules of the signed request layer against the API stand-in (started here on free ports and
 * set as the app's API base URL): signature and encryption both ways, an HTTP error, a failure status.
 */
@RunWith(RobolectricTestRunner::class)
class SignedRequestRulesTest {
    private lateinit var server: ApiServer

    /**
     * Each field stays null until its callback fires; done turns true as soon as any one of the
     * three has.
     */
    private class Recorder : ResponseCallback() {
        var success: BaseResponse? = null
        var failure: FailureResponse? = null
        var error: RequestError? = null
        val done get() = success != null || failure != null || error != null
        override fun onSuccess(response: BaseResponse) { success = response }
        override fun onFailure(response: FailureResponse) { failure = response }
        override fun onRequestError(error: RequestError) { this.error = error }
    }

    @Before
    fun startServer() {
        server = ApiServer.start().pointApp()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun send(request: SignedRequest<*>, recorder: Recorder): Recorder {
        // No owner object is passed, so no unregister call in these tests cancels the request.
        EventBusRegistry.send(request, null)
        val end = System.currentTimeMillis() + 15_000
        while (!recorder.done) {
            check(System.currentTimeMillis() < end) { "no answer" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return recorder
    }

    private fun grantAgreement() {
        ConfigHolder.prefs().edit().putBoolean("user_agreement_grant", true).commit()
    }

    @Test
    fun signedBodyIsDecryptedByTheServerAndTheEncryptedReplyIsRead() {
        grantAgreement()
        // The space, asterisk and tilde exercise encoding on the way out; getting the same params
        // back shows the server decrypted the body intact.
        val params = JsonObject().apply { addProperty("name", "a b*~"); addProperty("count", "2") }
        val recorder = Recorder()
        send(BridgeRequest(ApiBridgeParam("/v1/user/profile", "POST", params), recorder), recorder)

        assertNull(recorder.error)
        val data = (recorder.success as ApiBridgeResponse).data
        assertEquals("guest", data.get("account").asString)
        // Gson's JsonObject equality compares members, so every name and value must have come back
        // unchanged.
        assertEquals(params, data.getAsJsonObject("params"))
    }

    @Test
    fun authReadsTheSessionHeaderOfAVerifiedReply() {
        grantAgreement()
        val recorder = Recorder()
        send(AuthRequest(recorder), recorder)

        val auth = (recorder.success as AuthResponse).data
        // The account code the server hands out for this request.
        assertEquals("GACC-LOCAL", auth.gaccCode)
        // Only presence is checked for the session id, since the server chooses its value.
        assertNotNull(auth.sessionId)
    }

    @Test
    fun anHttpErrorReachesOnRequestError() {
        // Without the agreement there is no device id to key the bodies: the server answers HTTP 400.
        val recorder = Recorder()
        send(ConfigRequest(recorder), recorder)

        // networkResponse holds the HTTP status the server sent.
        assertEquals(400, recorder.error!!.networkResponse.statusCode)
        // An HTTP error reaches only onRequestError, never onSuccess or onFailure.
        assertNull(recorder.success)
        assertNull(recorder.failure)
    }

    @Test
    fun aFailureStatusReachesOnFailure() {
        grantAgreement()
        val recorder = Recorder()
        // Params may be null; the unknown path makes the server answer with a failure status
        // rather than an HTTP error.
        send(BridgeRequest(ApiBridgeParam("/v1/unknown", "GET", null), recorder), recorder)

        // The failure's status carries the server's text unchanged, and neither other callback
        // fires.
        assertEquals("api not available", recorder.failure!!.status)
        assertNull(recorder.success)
        assertNull(recorder.error)
    }
}
