/*
 * Stores the trusted origin snapshot as one encrypted file. isValid checks a snapshot's shape and
 * origins. saveOrigins turns a map into a snapshot, validates it, matches it against the two
 * Flutter preferences and skips the write when readOrigins already returns an equal snapshot. It
 * then writes a version byte, an IV-length byte, the GCM IV and the ciphertext through AtomicFile.
 * readOrigins reverses that layout and applies the same validation and preference checks,
 * returning null on any mismatch. Both methods share one keystore alias, and saveOrigins creates
 * the key on first use.
 */
package app.auth;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.util.AtomicFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URI;
import java.security.Key;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import app.core.JsonSupport;

/* Keeps the trusted origin snapshot encrypted with an Android keystore AES-GCM key
 * in the no-backup directory, mirrored against two Flutter preferences. */
public final class OriginStore {
    /** Built-in origin pair; a snapshot without a signed envelope must list exactly these. */
    public static final List PANEL_ORIGINS = v9.k_2.c(new String[]{"https://origin-one.example", "https://origin-two.example",});
    /**
     * Supplies both the no-backup directory and the FlutterSharedPreferences store.
     */
    public final Context context;

    public OriginStore(Context ctx) {
        ctx.getClass();
        this.context = ctx;
    }

    /** Checks size, duplicates, the active origin and that every trusted origin is a bare, canonical https origin. */
    public static boolean isValid(NativeOriginSnapshot snapshot) {
        // The trusted list must hold 1 to 66 entries: an empty list or one with 67 entries is
        // rejected.
        if (snapshot.getTrusted().isEmpty() || snapshot.getTrusted().size() > 66) return false;
        List trusted = snapshot.getTrusted();
        trusted.getClass();
        // no duplicate entries and the active origin must be trusted
        if (v9.j_2.A(v9.j_2.D(trusted)).size() != snapshot.getTrusted().size() || !snapshot.getTrusted().contains(snapshot.getActive())) return false;
        if (snapshot.getSignedEnvelope() == null) {
            if (!ia.l_2.a(snapshot.getTrusted(), OriginStore.PANEL_ORIGINS)) return false;
        }
        // Each origin must pass, and the first failing one returns false.
        for (Object item : snapshot.getTrusted()) {
            String origin = (String) item;
            Object valid;
            try {
                // A malformed string throws URISyntaxException here, and the catch below turns it
                // into false.
                URI uri = new URI(origin);
                boolean canonical = false;
                check:
                {
                    if (!ia.l_2.a(uri.getScheme(), "https")) break check;
                    if (uri.getHost() == null || uri.getHost().length() <= 0) break check;
                    if (uri.getRawUserInfo() != null || uri.getRawQuery() != null || uri.getRawFragment() != null)
                        break check;
                    if (uri.getRawPath() != null && uri.getRawPath().length() != 0) break check;
                    String lowerHost = uri.getHost();
                    lowerHost.getClass();
                    lowerHost = lowerHost.toLowerCase(Locale.ROOT);
                    lowerHost.getClass();
                    int port = uri.getPort();
                    canonical = ia.l_2.a(origin, new URI("https", null, lowerHost, port, null, null, null).toString());
                }
                valid = canonical;
            } catch (Throwable e) {
                valid = new kotlin.Result.Failure(e);
            }
            // Any exception thrown while checking an origin becomes false instead of propagating.
            if (valid instanceof kotlin.Result.Failure) valid = Boolean.FALSE;
            if (((Boolean) valid).booleanValue()) continue;
            return false;
        }
        return true;
    }

    /** Encrypted snapshot file. */
    public final AtomicFile file_custody() {
        // Each call wraps the same path again. Living in the no-backup directory keeps the file
        // out of automatic backups.
        return new AtomicFile(new File(this.context.getNoBackupFilesDir(), "xtd-origin-v1.enc"));
    }

    /** Reads and decrypts the stored snapshot; null when it is missing, malformed or no longer matches the preferences. */
    public final NativeOriginSnapshot readOrigins() {
        try {
            byte[] byteArray;
            try {
                // A missing file means nothing has been saved yet. Other read errors reach the
                // outer catch and are rethrown.
                byteArray = this.file_custody().readFully();
            } catch (FileNotFoundException e) {
                return null;
            }
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android keystore must be loaded with a null parameter before keys can be looked
            // up.
            keyStore.load(null);
            Key stored = keyStore.getKey("xtd_origin_v1", null);
            // If no key exists under the alias, the method returns null rather than failing.
            if (!(stored instanceof SecretKey)) return null;
            SecretKey key = (SecretKey) stored;
            // layout: version 1, IV length 12, IV, ciphertext
            if (byteArray.length < 15 || byteArray[0] != 1 || byteArray[1] != 12) return null;
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 2 is Cipher.DECRYPT_MODE with a 128-bit GCM tag, and the IV is the 12 bytes at
            // offsets 2 to 13. If the ciphertext or the key does not match, doFinal throws, and
            // that exception is rethrown, not turned into null.
            cipher.init(2, key, new GCMParameterSpec(128, v9.h_2.i(byteArray, 2, 14)));
            byte[] bytes = cipher.doFinal(v9.h_2.i(byteArray, 14, byteArray.length));
            bytes.getClass();
            // Content that is not a JSON object throws here.
            com.google.gson.JsonObject json = JsonSupport.parse(new String(bytes, qa.a_2.a)).getAsJsonObject();
            com.google.gson.JsonElement activeValue = json.get("active");
            if (activeValue == null) return null;
            String active = activeValue.getAsString();
            if (active == null) return null;
            // A "trusted" value that is not an array throws ClassCastException instead of
            // returning null.
            com.google.gson.JsonArray trustedArray = (com.google.gson.JsonArray) json.get("trusted");
            if (trustedArray == null) return null;
            ArrayList trusted = new ArrayList<>(v9.l_2.g(trustedArray, 10));
            List elements = trustedArray.asList();
            int size = elements.size();
            int i = 0;
            // The elements are copied in order and duplicates are kept, so isValid is what rejects
            // them.
            while (i < size) {
                Object element = elements.get(i);
                i++;
                trusted.add(((com.google.gson.JsonElement) element).getAsString());
            }
            String envelope = null;
            com.google.gson.JsonElement envelopeValue = json.get("signedEnvelope");
            if (envelopeValue != null) {
                // An explicit JSON null is handled the same as a missing key.
                if (envelopeValue instanceof com.google.gson.JsonNull) envelopeValue = null;
                if (envelopeValue != null) envelope = envelopeValue.getAsString();
            }
            String lastGood = null;
            com.google.gson.JsonElement lastGoodValue = json.get("lastGood");
            if (lastGoodValue != null) {
                if (lastGoodValue instanceof com.google.gson.JsonNull) lastGoodValue = null;
                if (lastGoodValue != null) lastGood = lastGoodValue.getAsString();
            }
            NativeOriginSnapshot snapshot = new NativeOriginSnapshot(active, trusted, envelope, lastGood);
            // A snapshot that decrypts correctly is still dropped if it fails validation or if
            // either optional field differs from the current preference value.
            if (OriginStore.isValid(snapshot)) {
                if (ia.l_2.a(snapshot.getSignedEnvelope(), this.context.getSharedPreferences("FlutterSharedPreferences", 0).getString("flutter.xtd.xboard.signed-origin-pool.v1", null))
                        && ia.l_2.a(snapshot.getLastGood(), this.context.getSharedPreferences("FlutterSharedPreferences", 0).getString("flutter.xtd.xboard.last-good-origin.v1", null))) {
                    return snapshot;
                }
            }
            return null;
        } catch (Throwable thrown) {
            // Keystore, cipher and IO exceptions reach the caller unchanged, without being
            // declared.
            throw sneakyThrow(thrown);
        }
    }

    /** Validates the map and stores it encrypted; false when it is rejected or already stored. */
    public final boolean saveOrigins(Map map) {
        try {
            Object value = map.get("active");
            String active = null;
            // A missing or non-string "active" returns false. The list and each of its items are
            // checked the same way, so a list holding a number also returns false.
            if (value instanceof String) active = (String) value;
            if (active == null) return false;
            value = map.get("trusted");
            Iterable iterable = null;
            if (value instanceof List) iterable = (List) value;
            if (iterable == null) return false;
            ArrayList trusted = new ArrayList<>(v9.l_2.g(iterable, 10));
            for (Object item : iterable) {
                String origin = null;
                if (item instanceof String) origin = (String) item;
                if (origin == null) return false;
                trusted.add(origin);
            }
            value = map.get("signedEnvelope");
            // A wrong-typed optional value becomes null instead of causing a rejection.
            String envelope = value instanceof String ? (String) value : null;
            value = map.get("lastGood");
            String lastGood = value instanceof String ? (String) value : null;
            NativeOriginSnapshot snapshot = new NativeOriginSnapshot(active, trusted, envelope, lastGood);
            if (!OriginStore.isValid(snapshot)) return false;
            // The same preference comparison as in readOrigins is made before writing, so a
            // snapshot is only stored if it would pass that check at the time of the write.
            if (!ia.l_2.a(envelope, this.context.getSharedPreferences("FlutterSharedPreferences", 0).getString("flutter.xtd.xboard.signed-origin-pool.v1", null))
                    || !ia.l_2.a(lastGood, this.context.getSharedPreferences("FlutterSharedPreferences", 0).getString("flutter.xtd.xboard.last-good-origin.v1", null))) {
                return false;
            }
            Object current;
            try {
                current = this.readOrigins();
            } catch (Throwable e) {
                // A failed read, such as a corrupt file or a tag mismatch, counts as nothing
                // stored, so a new write can replace it.
                current = new kotlin.Result.Failure(e);
            }
            // the same snapshot is already stored
            if (ia.l_2.a(current instanceof kotlin.Result.Failure ? null : current, snapshot)) return false;
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Key stored = keyStore.getKey("xtd_origin_v1", null);
            SecretKey key = null;
            if (stored instanceof SecretKey) key = (SecretKey) stored;
            // The key is created on the first save. Purpose 3 is encrypt and decrypt together, and
            // the block mode and padding match the cipher used below.
            if (key == null) {
                KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                generator.init(new KeyGenParameterSpec.Builder("xtd_origin_v1", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").build());
                key = generator.generateKey();
                key.getClass();
            }
            // Mode 1 is Cipher.ENCRYPT_MODE. No IV is passed, so the provider picks one, and it is
            // read back with getIV for the header.
            cipher.init(1, key);
            // These are the version byte and IV-length byte that readOrigins checks before it
            // decrypts.
            byte[] output = new byte[]{1, 12};
            byte[] iv = cipher.getIV();
            iv.getClass();
            output = v9.h_2.o(output, iv);
            // readOrigins looks for the keys "active", "trusted", "signedEnvelope" and "lastGood",
            // so the names Gson serializes must match them.
            String json = new com.google.gson.Gson().toJson(snapshot);
            json.getClass();
            byte[] bytes = json.getBytes(qa.a_2.a);
            bytes.getClass();
            byte[] sealed = cipher.doFinal(bytes);
            sealed.getClass();
            output = v9.h_2.o(output, sealed);
            // AtomicFile writes to a side file. finishWrite commits it and failWrite discards it,
            // so a failed write leaves the previous snapshot in place.
            FileOutputStream str = this.file_custody().startWrite();
            try {
                str.write(output);
                this.file_custody().finishWrite(str);
                return true;
            } catch (Exception e) {
                this.file_custody().failWrite(str);
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, so any Throwable is thrown as is. The RuntimeException
        // return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
