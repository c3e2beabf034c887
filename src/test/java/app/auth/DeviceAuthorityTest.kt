/*
 * Drives the session channel's device-authorization calls against a local authority that refuses
 * them. Before each test a fresh engine gets the session plugin and HTTPS connections use the
 * authority's client context; a helper then stores origins and a session and starts the core
 * listener. Assertions cover status, authorization, start, stored permits and the session file.
 */
package app.auth

import android.content.Context
import app.device.DeviceHelper
import authority.RefusingAuthority
import engines.Engine
import java.io.File
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.ChannelCall

@RunWith(RobolectricTestRunner::class)
class DeviceAuthorityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var engine: Engine
    private lateinit var authority: RefusingAuthority

    /**
     * Calls one method on the session channel and returns the reply as text: "success <value>" or
     * "error <code> <message>", as the assertions show.
     */
    private fun send(method: String, arguments: Any? = null) = ChannelCall.send(engine, "xyz.xintiandi.xtd/session", method, arguments)

    @Before
    fun attach() {
        keystore.AndroidKeyStoreProvider.install()
        engine = Engine(app)
        engine.add(SecureSessionPlugin())
        authority = RefusingAuthority()
        // Every HTTPS connection opened after this uses the authority's client context, so the
        // code under test reaches this authority.
        HttpsURLConnection.setDefaultSSLSocketFactory(authority.clientContext.socketFactory)
        send("syncManagerOrigin", null)
    }

    @After
    fun stop() = authority.close()

    /** Points the manager origin at the stand-in, as the screens do, and saves a session. */
    private fun pointAtTheStandIn() {
        // commit() writes synchronously, so the two preferences are stored before the channel
        // calls that follow.
        app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("flutter.xtd.xboard.signed-origin-pool.v1", "stand-in")
            .putString("flutter.xtd.xboard.last-good-origin.v1", authority.origin).commit()
        send("syncOrigins", mapOf("active" to authority.origin, "trusted" to listOf(authority.origin), "signedEnvelope" to "stand-in", "lastGood" to authority.origin))
        send("syncManagerOrigin", mapOf("origin" to authority.origin))
        send("save", "session-id".toByteArray())
        runBlocking { core.Services.coreBridge().startListener("""{"method":"startListener"}""") }
    }

    @Test
    fun withoutAnOriginTheStatusSaysSoAndTheStandInRefusesEveryRequestAndTheStart() {
        send("save", "session-id".toByteArray())
        assertTrue(send("deviceAuthorization", mapOf("explicit" to true)).contains("localReason=origin_unavailable"))

        pointAtTheStandIn()
        val status = send("deviceAuthorization", mapOf("explicit" to true))
        // Passing status as the message shows the whole reply on failure; the refusal reads as
        // status no_plan with zero remaining time.
        assertTrue(status, status.startsWith("success {enabled=true, status=no_plan, remainingMillis=0"))
        assertTrue(status, status.contains("classification=HTTP_ERROR"))
        assertNull(runBlocking { AuthManager.authorize() })
        assertFalse(runBlocking { SessionRepository().start(null) })

        assertEquals("error no_plan Device request denied", send("deviceManagement", mapOf("action" to "list")))
        assertEquals("success false", send("completeDeviceLogin", "not-prepared".toByteArray()))
        assertEquals("success false", send("releaseDeviceSession"))
        // load gives null here although a session was saved twice in this test.
        assertEquals("success null", send("load"))
    }

    @Test
    fun aStoredPermitThatFailsVerificationIsNotUsed() {
        pointAtTheStandIn()
        val client = DeviceAuthority.getOrCreateClient(app)
        val binding = client.accountSource.invoke()!!
        val helper = DeviceHelper(app)
        val boot = DeviceAuthority.readBootId(app, app.packageName, helper)
        // The token text does not verify, while the boot id is current and each time is
        // Long.MAX_VALUE / 2, so the test turns on the token.
        helper.writePermit(DevicePermitLease(binding, "eyJhbGciOiJFUzI1Ni1ERVIifQ.e30.AA", Long.MAX_VALUE / 2, Long.MAX_VALUE / 2, boot, Long.MAX_VALUE / 2))
        assertNull(client.checkCachedDelay())
        assertNull(client.loadValidCachedToken())
    }

    @Test
    fun aRevokedDeviceLosesItsSessionData() {
        pointAtTheStandIn()
        val helper = DeviceHelper(app)
        val binding = DeviceAuthority.buildBinding(app, app.packageName, helper)!!
        // A no_plan denial leaves the session file saved by the helper in place.
        AuthorityDeniedHandler(app, app.packageName, helper).invoke(binding, "no_plan")
        assertTrue(File(app.noBackupFilesDir, "xtd-session-v1.enc").exists())

        AuthorityDeniedHandler(app, app.packageName, helper).invoke(binding, "device_revoked")
        // A device_revoked denial deletes it, and the channel then reports the removal and the
        // revoked status.
        assertFalse(File(app.noBackupFilesDir, "xtd-session-v1.enc").exists())
        assertEquals("success true", send("deviceRemovalStatus"))
        assertTrue(send("deviceAuthorization", mapOf("explicit" to true)).contains("status=device_revoked"))
    }

    @Test
    fun theGateAsksTheAuthorityWithOnlyAStoredSession() {
        authority.close()
        authority = RefusingAuthority("device_revoked")
        HttpsURLConnection.setDefaultSSLSocketFactory(authority.clientContext.socketFactory)
        pointAtTheStandIn()
        // After clearSession, authorize still ends in the device_revoked outcome: null, and the
        // stored session file removed.
        DeviceAuthority.clearSession()
        assertNull(runBlocking { AuthManager.authorize() })
        assertFalse(File(app.noBackupFilesDir, "xtd-session-v1.enc").exists())
    }
}
