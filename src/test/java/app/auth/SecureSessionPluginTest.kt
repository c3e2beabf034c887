/*
 * Drives SecureSessionPlugin through its method channel on an Engine and compares the replies that
 * ChannelCall.send gives back as strings. Session and credential bytes are saved, loaded and
 * cleared through the channel, and the session file and keystore alias are inspected directly to
 * check the stored layout and the cleanup. A flipped byte must turn a load into the unavailable
 * error, while a file too short to parse loads as nothing. Origin snapshots are stored only in the
 * cases where their envelope and last good origin equal the values in the shared preferences, and
 * a snapshot with http origins is refused.
 */
package app.auth

import android.content.Context
import app.core.SessionStorage
import engines.Engine
import java.io.File
import org.junit.Assert.assertArrayEquals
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
class SecureSessionPluginTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var engine: Engine

    private fun send(method: String, arguments: Any? = null) = ChannelCall.send(engine, "xyz.xintiandi.xtd/session", method, arguments)

    @Before
    fun attach() {
        // Installed before the plugin is attached, since saving creates the keystore key under the
        // alias that clear is later shown to remove.
        keystore.AndroidKeyStoreProvider.install()
        engine = Engine(app)
        engine.add(SecureSessionPlugin())
    }

    @Test
    fun theSessionAndTheCredentialAreKeptEncryptedAndClearedWithTheirKeys() {
        assertEquals("success null", send("save", "session-one".toByteArray()))
        val stored = File(app.noBackupFilesDir, "xtd-session-v1.enc").readBytes()
        assertEquals(1, stored[0].toInt())
        assertEquals(12, stored[1].toInt())
        // 2 + 12 + 11 + 16 = 41 bytes: the two header bytes checked above (1 and 12), twelve bytes
        // matching that second header value, the 11-byte payload unchanged in length, and sixteen
        // trailing bytes.
        assertEquals(2 + 12 + "session-one".length + 16, stored.size)
        // ISO_8859_1 maps every byte to exactly one char, so this searches the raw file bytes for
        // the plaintext.
        assertFalse(String(stored, Charsets.ISO_8859_1).contains("session-one"))
        assertEquals("success session-one", send("load"))

        assertEquals("success null", send("clear"))
        assertEquals("success null", send("load"))
        assertFalse(SessionStorage.loadKeyStore().containsAlias("xtd_session_v1"))

        val credential = "secret".toByteArray()
        assertEquals("success null", send("saveCredential", credential))
        // After saving, the plugin overwrites the caller's array, so the six bytes of "secret"
        // read back as zeros.
        assertArrayEquals(ByteArray(6), credential)
        assertEquals("success secret", send("loadCredential"))
        assertEquals("success null", send("clearCredential"))
        assertEquals("success null", send("loadCredential"))
    }

    @Test
    fun aBadPayloadOrATamperedSessionAnswersUnavailableAndAMalformedFileReadsAsNothing() {
        // A String argument instead of a byte array gets the same unavailable error as the
        // tampered file below.
        assertEquals("error secure_session_unavailable Secure session unavailable", send("save", "text"))
        assertEquals("success null", send("save", "session-two".toByteArray()))
        val file = File(app.noBackupFilesDir, "xtd-session-v1.enc")
        val stored = file.readBytes()
        // Flipping the low bit of the final byte alters the trailing bytes, and load answers with
        // an error instead of returning changed data.
        stored[stored.size - 1] = (stored[stored.size - 1].toInt() xor 1).toByte()
        file.writeBytes(stored)
        assertEquals("error secure_session_unavailable Secure session unavailable", send("load"))
        // A three-byte file, shorter than the header plus the trailing sixteen bytes, reads as no
        // session and not as an error.
        file.writeBytes(byteArrayOf(1, 12, 0))
        assertEquals("success null", send("load"))
    }

    @Test
    fun originsComeOnlyFromAValidSnapshotThatTheScreensPreferencesConfirm() {
        val origin = "https://panel.example"
        val snapshot = mapOf("active" to origin, "trusted" to listOf(origin), "signedEnvelope" to "envelope", "lastGood" to origin)
        // While the preferences hold no matching envelope and origin, the sync stores nothing; its
        // reply is not checked here.
        send("syncOrigins", snapshot)
        assertNull(OriginStore(app).readOrigins())

        app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("flutter.xtd.xboard.signed-origin-pool.v1", "envelope")
            .putString("flutter.xtd.xboard.last-good-origin.v1", origin).commit()
        // Even with matching preferences, a snapshot whose active and trusted origins use http is
        // not stored.
        send("syncOrigins", snapshot + ("active" to "http://panel.example") + ("trusted" to listOf("http://panel.example")))
        assertNull(OriginStore(app).readOrigins())
        assertEquals("success null", send("syncOrigins", snapshot))
        assertEquals(listOf(origin), OriginStore(app).readOrigins()!!.trusted)

        send("syncManagerOrigin", mapOf("origin" to "https://other.example"))
        // A manager origin that differs from the stored origin leaves originSet false on the
        // published state, and the stored origin sets it.
        assertFalse(DeviceAuthority.statePublisher!!.latest()!!.originSet)
        send("syncManagerOrigin", mapOf("origin" to origin))
        assertTrue(DeviceAuthority.statePublisher!!.latest()!!.originSet)
        send("syncManagerOrigin", null)
    }
}
