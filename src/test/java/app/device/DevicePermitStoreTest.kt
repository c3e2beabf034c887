/*
 * Tests the device helper's encrypted permit file and its identity key, with the keystore provider
 * installed before each test. A lease is written, shown absent as plaintext in the file, and read
 * back equal. A flipped last byte then makes reading throw, and writing null clears it. The
 * identity public key stays the same across calls and verifies a SHA256withECDSA signature from
 * DeviceHelper.sign.
 */
package app.device

import app.auth.DevicePermitContext
import app.auth.DevicePermitLease
import java.io.File
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import keystore.AndroidKeyStoreProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DevicePermitStoreTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun keystore() = AndroidKeyStoreProvider.install()

    @Test
    fun aPermitIsStoredEncryptedReadBackAndDeleted() {
        val store = DeviceHelper(context)
        val lease = DevicePermitLease(DevicePermitContext("account", "device", "https://origin.example"), "permit.jwt", 5_000L, 9_000L, "boot-1", 4_000L)
        store.writePermit(lease)
        val file = File(context.noBackupFilesDir, "xtd-device-permit-v1.enc")
        // Decoding as ISO_8859_1 gives one char per byte, so the token is searched in the raw file
        // bytes.
        assertTrue(!String(file.readBytes(), Charsets.ISO_8859_1).contains("permit.jwt"))
        assertEquals(lease, store.readPermit())

        val bytes = file.readBytes()
        // Flipping the low bit of the final byte makes readPermit throw and not return an altered
        // lease.
        bytes[bytes.size - 1] = (bytes[bytes.size - 1].toInt() xor 1).toByte()
        file.writeBytes(bytes)
        assertThrows(Exception::class.java) { store.readPermit() }

        // Writing null clears the stored permit, after which reading gives null.
        store.writePermit(null)
        assertNull(store.readPermit())
    }

    @Test
    fun theIdentityKeyIsMadeOnceAndSignsWhatItsPublicKeyVerifies() {
        val helper = DeviceHelper(0, null)
        val publicKey = helper.getIdentityPublicKey()
        // A second call returns the same bytes, so the key is made once and reused.
        assertArrayEquals(publicKey, helper.getIdentityPublicKey())
        val signature = DeviceHelper.sign("challenge".toByteArray())
        val verifier = Signature.getInstance("SHA256withECDSA")
        // X509EncodedKeySpec reads the public key as encoded SubjectPublicKeyInfo bytes, and
        // verify succeeds only if sign used the matching private key over the same bytes.
        verifier.initVerify(KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(publicKey)))
        verifier.update("challenge".toByteArray())
        assertTrue(verifier.verify(signature))
    }
}
