/*
 * Reads session data kept in no-backup files as AES-GCM envelopes under AndroidKeyStore keys, and
 * tears the session down. readSession hands the session file and alias to decryptFile, which
 * checks the header, gets the key via loadKeyStore and decrypts; clearSessionData resets auth
 * state, deletes both files and the saved credential key, then posts a main-thread task.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AtomicFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import app.auth.AuthManager;
import app.auth.DeviceSession;
import app.auth.DeviceAuthority;
import app.auth.SessionReset;
import arrays.ByteArrays;
import support.Errors;
import app.camera.MainThreadTask;

/**
 * Reads and clears session data encrypted with AndroidKeyStore keys.
 */
public abstract class SessionStorage {

	public static void clearSessionData(Context context) {
		// commit writes the flag synchronously, before the teardown below.
		context.getSharedPreferences("xtd-device-authority", Context.MODE_PRIVATE)
			.edit().putBoolean("removed-notice", true).commit();
		AuthManager manager = AuthManager.INSTANCE;
		DeviceSession service = AuthManager.getService();
		service.disposed.set(true);
		service.reset();
		DeviceAuthority.INSTANCE.rotateSessionEpoch(context);
		AtomicFile sessionFile = new AtomicFile(new File(context.getNoBackupFilesDir(), SESSION_FILE));
		sessionFile.delete();
		AtomicFile savedFile = new AtomicFile(new File(context.getNoBackupFilesDir(), SAVED_CREDENTIAL_FILE));
		savedFile.delete();
		try {
			KeyStore ks = loadKeyStore();
			// Keystore failures are swallowed so the clearing steps after it still run.
			if (ks.containsAlias(SAVED_CREDENTIAL_KEY_ALIAS)) ks.deleteEntry(SAVED_CREDENTIAL_KEY_ALIAS);
		} catch (Throwable ignored) {
			// Removing the saved credential key is best effort.
		}
		DeviceAuthority.INSTANCE.clearSession();
		SessionReset.run();
		// Posting to the main looper runs the task on the main thread.
		new Handler(Looper.getMainLooper()).post(new MainThreadTask(7));
	}

	/**
	 * Decrypts a file laid out as version byte, IV length byte, IV and AES-GCM cipher text.
	 */
	public static byte[] decryptFile(AtomicFile file, String alias) {
			try {
				byte[] data;
				try {
					data = file.readFully();
				} catch (FileNotFoundException ex) {
					// A missing file means no stored session and yields null instead of an
					// exception.
					return null;
				}
				// Needs the version byte, length byte and a full IV; & 0xFF reads the byte as 0 to
				// 255.
				if (data.length < 2 + IV_LENGTH || (data[0] & 0xFF) != KEYSTORE_VERSION) {
					Errors.error("Invalid session envelope");
					return null;
				}

				int ivLength = data[1] & 0xFF;
				// At least one byte must follow the IV: a 30-byte file gives IV bytes 2 to 13 and
				// 16 cipher text bytes, just the 128-bit tag of an empty message.
				if (ivLength != IV_LENGTH || data.length <= 2 + ivLength) {
					Errors.error("Invalid session IV");
					return null;
				}

				byte[] iv = ByteArrays.copyRange(data, 2, 2 + ivLength);
				byte[] cipherText = ByteArrays.copyRange(data, 2 + ivLength, data.length);

				KeyStore keyStore = loadKeyStore();
				Key key = keyStore.getKey(alias, null);
				// A missing alias or a non-secret key entry ends in null rather than an exception.
				final SecretKey secretKey = key instanceof SecretKey ? (SecretKey) key : null;

				if (secretKey == null) {
					Errors.error("Session key unavailable");
					return null;
				}

				Cipher decryptCipher = Cipher.getInstance(TRANSFORMATION);
				decryptCipher.init(Cipher.DECRYPT_MODE, secretKey,
					new GCMParameterSpec(TAG_LENGTH_BITS, iv));
				// doFinal checks the GCM tag, so altered or truncated cipher text throws here and
				// the exception propagates undeclared.
				return decryptCipher.doFinal(cipherText);
			} catch (Throwable undeclared) {
				throw sneakyThrow(undeclared);
			}
	}

	public static KeyStore loadKeyStore() {
		try {
			KeyStore ks = KeyStore.getInstance(ANDROID_KEYSTORE);
			// AndroidKeyStore takes no input stream, so load(null) just initialises it.
			ks.load(null);
			return ks;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	public static byte[] readSession(Context context) {
		AtomicFile file = new AtomicFile(new File(context.getNoBackupFilesDir(), SESSION_FILE));
		return decryptFile(file, SESSION_KEY_ALIAS);
	}

	// Rethrows checked exceptions without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	// --- constants ---
	private static final String ANDROID_KEYSTORE = "AndroidKeyStore";
	private static final String SESSION_FILE = "xtd-session-v1.enc";
	private static final String SAVED_CREDENTIAL_FILE = "xtd-saved-credential-v1.enc";
	private static final String SESSION_KEY_ALIAS = "xtd_session_v1";
	private static final String SAVED_CREDENTIAL_KEY_ALIAS = "xtd_saved_credential_v1";
	private static final int KEYSTORE_VERSION = 1;
	private static final int IV_LENGTH = 12;
	private static final int TAG_LENGTH_BITS = 128;
	private static final String TRANSFORMATION = "AES/GCM/NoPadding";
}
