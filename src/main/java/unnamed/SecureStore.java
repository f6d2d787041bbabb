/*
 * Seals strings with AES-GCM under one cached key and stores them as Base64 of the IV followed by
 * the ciphertext and tag. decrypt reverses this layout and turns any failure into null. key()
 * makes or loads the key once per process, and encrypt and decrypt both rely on it. Two static
 * wrappers delegate to Kotlin and androidx.sqlite helpers.
 */
package unnamed;

import android.util.Base64;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import kotlin.io.CloseableKt;

/** Encryption of the stored auth values (AES-GCM, Base64 of iv + ciphertext), plus small IO helpers. */
public final class SecureStore {
    private static final String KEY_ALIAS = "callervault_secure";
    /**
     * The cache for key(), which is filled on the first call and reused by every later one.
     */
    private static SecretKey key;

    private SecureStore() {
    }

    public static String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Initialising without parameters lets the cipher generate a fresh random IV for each
            // call, read just below.
            cipher.init(Cipher.ENCRYPT_MODE, key());
            byte[] iv = cipher.getIV();
            byte[] sealed = cipher.doFinal(plain.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 on one line, and decrypt must decode with the same flag.
            return Base64.encodeToString(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Unlike decrypt, encrypt fails loudly instead of returning null.
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    /** The plain value, or null for null or a value that cannot be decrypted. */
    public static String decrypt(String stored) {
        if (stored == null) {
            return null;
        }
        try {
            byte[] all = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The first 12 bytes are taken as the IV and a 128-bit tag is expected, which must
            // match what encrypt prepended.
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, all, 0, 12));
            // GCM checks the tag here, so values that were altered or sealed under another key
            // throw and end up as null through the catch. Input shorter than 12 bytes also throws.
            return new String(cipher.doFinal(all, 12, all.length - 12), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The key lives in the Android Keystore on a device; where that provider is absent (Robolectric
     * on the JVM) a random key is held for the life of the process.
     */
    private static synchronized SecretKey key() throws Exception {
        if (key != null) {
            return key;
        }
        KeyStore ks;
        try {
            ks = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception noProvider) {
            // This key is never persisted, so values sealed in an earlier process cannot be read.
            KeyGenerator gen = KeyGenerator.getInstance("AES");
            gen.init(256);
            return key = gen.generateKey();
        }
        // A KeyStore must be loaded before it can be queried. The Android keystore takes a null
        // parameter.
        ks.load(null);
        // The key is generated under the alias only once. Later runs load the same key, so stored
        // values stay readable.
        if (!ks.containsAlias(KEY_ALIAS)) {
            KeyGenerator gen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            gen.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build());
            gen.generateKey();
        }
        return key = (SecretKey) ks.getKey(KEY_ALIAS, null);
    }

    /** kotlin.io.CloseableKt.closeFinally. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /** androidx.sqlite.SQLite.execSQL. */
    public static void execSQL(SqlConnection connection, String sql) {
        androidx.sqlite.SQLite.execSQL(connection.connection, sql);
    }
}
