/*
 * Bridges a method channel to encrypted on-disk storage of a session blob and a saved credential,
 * and to device-authority actions. Attach creates two AtomicFiles in the no-backup directory, an
 * OriginStore and the channel, then publishes the plugin through the static instance. m dispatches
 * each call by name; payload checks throw, and every exception is answered with one generic error
 * code. Session writes and clears run under this object's monitor, and first dispose and reset the
 * in-memory session, rotate the device-authority epoch and notify listeners. Both blobs are
 * AES-GCM encrypted with AndroidKeyStore keys and stored as a version byte, the IV length, the IV
 * and the ciphertext.
 */
package app.auth;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.AtomicFile;

import java.io.File;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import app.core.SessionStorage;

public final class SecureSessionPlugin implements e9.b_2, i9.m_2 {
    /**
     * Volatile so other threads see the plugin published at the end of attach; on detach only the
     * same instance clears it.
     */
    public static volatile SecureSessionPlugin instance;
    public AtomicFile credentialFile;
    public a2.MethodChannel channel = null;
    public AtomicFile sessionFile;
    public Context applicationContext;
    public OriginStore originStore;

    @Override
    public void onAttachedToEngine(e9.a_2 binding) {
        // Both files sit in the no-backup directory, which Android leaves out of automatic backup,
        // so they are not copied to a device that lacks the keystore keys that decrypt them.
        sessionFile = new AtomicFile(new File(binding.a.getNoBackupFilesDir(), "xtd-session-v1.enc"));
        credentialFile = new AtomicFile(new File(binding.a.getNoBackupFilesDir(), "xtd-saved-credential-v1.enc"));
        originStore = new OriginStore(Objects.requireNonNull(binding.a));
        Context context = binding.a;
        applicationContext = context;
        channel = new a2.MethodChannel(binding.c, "xyz.xintiandi.xtd/session");
        channel.l(this);
        // Set last so code that reads instance only sees a plugin whose files, origin store and
        // channel already exist.
        SecureSessionPlugin.instance = this;
    }

    @Override
    public void onDetachedFromEngine(e9.a_2 binding) {
        // The identity check keeps a detach that arrives after a newer plugin has attached from
        // erasing the newer instance.
        if (instance == this) {
            instance = null;
        }
        channel.l(null);
    }

    @Override
    public void m(a2.s_2 call, h9.p_2 result) {
        try {
            // Any exception in a branch, including the payload checks, lands in the catch at the
            // end, so the caller only ever sees the secure_session_unavailable error.
            switch ((String) call.Y) {
                case "load" -> {
                    var value = SessionStorage
                            .decryptFile(sessionFile, "xtd_session_v1");
                    result.a(value);
                }
                case "save" -> {
                    // Anything other than a byte array, including null, is rejected; passing false
                    // for skipReset makes saveSession tear down the live session before it writes.
                    byte[] value = call.Z instanceof byte[] ? (byte[]) call.Z : null;
                    byte[] bytes = value;
                    if (bytes == null) {
                        throw new IllegalArgumentException("Invalid session payload");
                    }
                    saveSession(bytes, false);
                    result.a(null);
                }
                case "clear" -> {
                    clearSession();
                    result.a(null);
                }
                case "syncOrigins" -> {
                    Map map = call.Z instanceof Map ? (Map) call.Z : null;
                    if (map == null) {
                        throw new IllegalArgumentException("Invalid origin snapshot");
                    }
                    // Listeners are notified only when saveOrigins returns true, but a false
                    // return still gets a success reply.
                    if (originStore.saveOrigins(map)) {
                        SessionNotifier.notifyChanged();
                    }
                    result.a(null);
                }
                case "syncManagerOrigin" -> {
                    Map map = call.Z instanceof Map ? (Map) call.Z : null;
                    // A missing map, a missing key or a non-string origin all reach setOrigin as
                    // null.
                    Object origin = map != null ? map.get("origin") : null;
                    DeviceAuthority.INSTANCE.setOrigin(applicationContext, origin instanceof String ? (String) origin : null);
                    result.a(null);
                }
                case "deviceRemovalStatus" -> {
                    var preferences = applicationContext.getSharedPreferences("xtd-device-authority", Context.MODE_PRIVATE);
                    result.a(preferences.getBoolean("removed-notice", false));
                }
                case "prepareDeviceLogin" -> {
                    byte[] value = call.Z instanceof byte[] ? (byte[]) call.Z : null;
                    byte[] bytes = value;
                    if (bytes == null) {
                        throw new IllegalArgumentException();
                    }
                    DeviceAuthority.INSTANCE.storeSession(applicationContext, bytes);
                    result.a(true);
                }
                case "completeDeviceLogin" -> {
                    byte[] value = call.Z instanceof byte[] ? (byte[]) call.Z : null;
                    byte[] bytes = value;
                    if (bytes == null) {
                        throw new IllegalArgumentException();
                    }
                    // The result object is handed to the task, so this branch sends no reply
                    // itself.
                    ta.y_2.q(state.AppHolder.INSTANCE, ab.e_2.Z, null, new app.camera.CameraSuspendTask(bytes, this, result, null, 5), 2);
                }
                case "cancelDeviceLogin" -> {
                    // Cancelling a login wipes the same state as clear, including the stored
                    // session file and its key.
                    clearSession();
                    result.a(null);
                }
                case "releaseDeviceSession" -> {
                    var authority = DeviceAuthority.INSTANCE;
                    String sessionId;
                    // Holding the authority's monitor keeps the dispose, the epoch rotation, the
                    // notification and the session-id read together against other code that locks
                    // DeviceAuthority.INSTANCE.
                    synchronized (authority) {
                        var session = AuthManager.getService();
                        session.disposed.set(true);
                        session.reset();
                        authority.rotateSessionEpoch(applicationContext);
                        SessionNotifier.notifyChanged();
                        sessionId = DeviceAuthority.readSessionId(applicationContext);
                    }
                    // With no session id the async release is skipped: local session state is
                    // cleared and false is returned.
                    if (sessionId == null) {
                        clearSession();
                        result.a(Boolean.FALSE);
                        return;
                    }
                    ta.y_2.q(state.AppHolder.INSTANCE, ab.e_2.Z, null, new app.camera.ClashTask(this, sessionId, result, null, 6), 2);
                }
                case "revokeDeviceAuthorization" -> {
                    // Unlike clear, this only rotates the epoch and notifies; the session file and
                    // its key stay in place.
                    DeviceAuthority.INSTANCE.rotateSessionEpoch(applicationContext);
                    SessionNotifier.notifyChanged();
                    result.a(null);
                }
                case "deviceManagement" -> {
                    var arguments = call.Z;
                    Map map = arguments instanceof Map ? (Map) arguments : null;
                    if (map == null) {
                        throw new IllegalArgumentException();
                    }
                    ta.y_2.q(state.AppHolder.INSTANCE, ab.e_2.Z, null, new app.async.SuspendTaskRunner(this, map, result, null, 8), 2);
                }
                case "deviceAuthorization" -> {
                    var arguments = call.Z;
                    Map map = arguments instanceof Map ? (Map) arguments : null;
                    // b is true only for a non-null map whose explicit entry passes ia.l_2.a
                    // against Boolean.TRUE, and diagnostics exist only in that case.
                    boolean b = map != null
                                    && ia.l_2.a(map.get("explicit"), Boolean.TRUE);
                    AuthAttemptDiagnostics diagnostics;
                    if (b) {
                        var attemptId = (String) call.q("admissionAttempt");
                        diagnostics = new AuthAttemptDiagnostics(attemptId);
                    } else {
                        diagnostics = null;
                    }
                    // A recorded removal ends the call early: the reply gives status
                    // device_revoked, enabled true and zero remaining time, the sync job never
                    // starts, and any diagnostics record the result first.
                    if (applicationContext.getSharedPreferences("xtd-device-authority", Context.MODE_PRIVATE).getBoolean("removed-notice", false)) {
                        var status = "device_revoked";
                        kotlin.collections.builders.MapBuilder report = v9.w_2.a();
                        report.put("enabled", true);
                        report.put("status", status);
                        report.put("remainingMillis", 0);
                        if (diagnostics != null) {
                            diagnostics.recordContextResult(status, false);
                            report.put("diagnostic", diagnostics.toReport(status));
                        }
                        result.a(report.build());
                        return;
                    }
                    // When b is false, the static recoverExisting keeps whatever value an earlier
                    // call left.
                    if (b) {
                        var arguments1 = call.Z;
                        var argMap = arguments1 instanceof Map ? (Map) arguments1 : null;
                        boolean recover = argMap != null
                                && ia.l_2.a(argMap.get("recoverExisting"), Boolean.TRUE);
                        // Recovery only applies when a session is already active.
                        DeviceAuthority.recoverExisting = DeviceAuthority.activeSession != null && recover;
                    }
                    ta.y_2.q(state.AppHolder.INSTANCE, ab.e_2.Z, null, new ConfigSyncJob(diagnostics, this, b, result, null), 2);
                }
                case "saveCredential" -> {
                    byte[] value = call.Z instanceof byte[] ? (byte[]) call.Z : null;
                    byte[] bytes = value;
                    if (bytes == null) {
                        throw new IllegalArgumentException("Invalid credential payload");
                    }
                    try {
                        // The finally block zeroes the caller's payload even when encryption or
                        // the write fails, so the plaintext does not stay in this array.
                        saveEncryptedCredential(credentialFile, bytes);
                    } finally {
                        Arrays.fill(bytes, (byte) 0);
                    }
                    result.a(null);
                }
                case "loadCredential" -> {
                    var value = SessionStorage
                            .decryptFile(credentialFile, "xtd_saved_credential_v1");
                    result.a(value);
                }
                case "clearCredential" -> {
                    // Locks the same monitor as saveSession and clearSession, so neither of those
                    // can run between removing the file and removing its key.
                    synchronized (this) {
                        credentialFile.delete();
                        KeyStore androidKeyStore = SessionStorage.loadKeyStore();
                        // The alias check skips deleteEntry when no key was ever made; the next
                        // saveCredential then generates a fresh key.
                        if (androidKeyStore.containsAlias("xtd_saved_credential_v1")) {
                            androidKeyStore.deleteEntry("xtd_saved_credential_v1");
                        }
                    }
                    result.a(null);
                }
                case "debugStartupClock" ->
                    result.b();
                default ->
                    result.b();
            }
        } catch (Exception exception) {
            // The exception itself is dropped, so a bad payload and a keystore error produce the
            // same code and message.
            result.c("secure_session_unavailable", "Secure session unavailable", null);
        }
    }

    /**
     * Passing true for skipReset only rewrites the file and leaves the in-memory session and the
     * epoch alone; passing false tears them down and notifies before encrypting.
     */
    public synchronized void saveSession(byte[] bytes, boolean skipReset) {
        try {
            byte[] header;
            if (!skipReset) {
                var session = AuthManager.getService();
                session.disposed.set(true);
                session.reset();
                DeviceAuthority.INSTANCE.rotateSessionEpoch(applicationContext);
                SessionNotifier.notifyChanged();
            }
            var cipher = Cipher.getInstance("AES/GCM/NoPadding");
            var key = getOrCreateKey("xtd_session_v1");
            // No IV is supplied, so the cipher generates one; the check below requires the 12-byte
            // length that the header format expects.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] iv = cipher.getIV();
            if (iv.length != 12) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // Header: format version, IV length, then the IV itself.
            header = v9.h_2.o(new byte[]{1, (byte) iv.length}, iv);
            var ciphertext = cipher.doFinal(bytes);
            // Following the header layout above, a 100-byte session with a 12-byte IV and the
            // default 16-byte GCM tag is stored as 2 + 12 + 100 + 16 = 130 bytes.
            var output = v9.h_2.o(header, ciphertext);
            // AtomicFile writes to a separate file and replaces the old one only in finishWrite,
            // and failWrite discards the partial write, so a failed save leaves the previous file
            // intact.
            var write = sessionFile.startWrite();
            try {
                write.write(output);
                sessionFile.finishWrite(write);
            } catch (Exception error) {
                sessionFile.failWrite(write);
                throw error;
            }
            {
                // disposed is cleared only after the file is committed; if any earlier step
                // throws, it stays true.
                AuthManager.getService().disposed.set(false);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler, and
            // checked keystore and cipher exceptions leave without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public synchronized void clearSession() {
        try {
            var session = AuthManager.getService();
            session.disposed.set(true);
            session.reset();
            DeviceAuthority.INSTANCE.rotateSessionEpoch(applicationContext);
            SessionNotifier.notifyChanged();
            sessionFile.delete();
            KeyStore androidKeyStore = SessionStorage.loadKeyStore();
            // Deleting the key makes any old ciphertext unreadable; the next saveSession generates
            // a new key under the same alias.
            if (androidKeyStore.containsAlias("xtd_session_v1")) {
                androidKeyStore.deleteEntry("xtd_session_v1");
            }
            DeviceAuthority.INSTANCE.clearSession();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Reuses the AES key stored under the alias, or creates an AES-GCM key in the AndroidKeyStore.
    public static SecretKey getOrCreateKey(String alias) throws InvalidAlgorithmParameterException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException {
        KeyStore ks = SessionStorage.loadKeyStore();
        // A null password is passed because AndroidKeyStore entries have none. If the alias holds
        // nothing, or something that is not a SecretKey, a new AES key is generated under that
        // alias.
        Key existing = ks.getKey(alias, null);
        var existingSecret = existing instanceof SecretKey secretKey ? secretKey : null;
        if (existingSecret != null) {
            return existingSecret;
        }
        KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        // The key is limited to encryption and decryption with GCM and no padding; no
        // user-authentication requirement is set on it.
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build();
        generator.init(spec);
        var secret = generator.generateKey();
        return secret;
    }

    public static void saveEncryptedCredential(AtomicFile file, byte[] secret) {
        try {
            byte[] header;
            var cipher = Cipher.getInstance("AES/GCM/NoPadding");
            var key = getOrCreateKey("xtd_saved_credential_v1");
            // Unlike saveSession, this passes a SecureRandom, takes no lock and leaves the session
            // state alone; the cipher still picks the IV, which is checked against the 12-byte
            // header format.
            cipher.init(Cipher.ENCRYPT_MODE, key, new SecureRandom());
            byte[] iv = cipher.getIV();
            if (iv.length != 12) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // Header: format version, IV length, then the IV itself.
            header = v9.h_2.o(new byte[]{1, (byte) iv.length}, iv);
            var ciphertext = cipher.doFinal(secret);
            var output = v9.h_2.o(header, ciphertext);
            var write = file.startWrite();
            try {
                write.write(output);
                file.finishWrite(write);
            } catch (Exception error) {
                file.failWrite(write);
                throw error;
            } finally {
                // The encrypted buffer is zeroed after the write whether it succeeded or not; the
                // caller zeroes the plaintext.
                Arrays.fill(output, (byte) 0);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
