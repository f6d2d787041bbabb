/*
 * Drives MainActivity's auth channel under Robolectric. Each test starts from one saved set of
 * five values, reads them back through getAuth, and inspects the raw "trueconnect_secure"
 * preferences file directly. The auth helper reads the CoreReply right after send without idling
 * the looper, so these calls must answer before MethodChannel.send returns.
 */
package app.tortatro.callervault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class CoreAuthTest {
    SharedPreferences file;

    @Before
    public void start() {
        file = Robolectric.buildActivity(MainActivity.class).setup().get().getSharedPreferences("trueconnect_secure", 0);
        // Every test starts from this saved state, and the assertions below compare against these
        // exact five values.
        auth("saveAuth", Map.of("jwt", "jwt-1", "refreshToken", "refresh-1", "mobile", "+91-98765", "email", "a@b.example", "role", "admin-x"));
    }

    Object auth(String method, Object args) {
        CoreReply r = new CoreReply();
        MethodChannel.send(MainActivity.AUTH_CHANNEL, method, args, r);
        return r.value;
    }

    @Test
    public void savedValuesComeBackAndAreNotStoredPlain() {
        // Checks two things: getAuth returns the plain values, and none of them appears anywhere
        // in the file's dump.
        assertEquals(Map.of("jwt", "jwt-1", "refreshToken", "refresh-1", "mobile", "+91-98765", "email", "a@b.example", "role", "admin-x"), auth("getAuth", null));
        String stored = file.getAll().toString();
        for (String plain : new String[] {"jwt-1", "refresh-1", "+91-98765", "a@b.example", "admin-x"}) {
            assertFalse(stored, stored.contains(plain));
        }
    }

    @Test
    public void saveJwtRefreshTokenKeepsTheOtherValues() {
        assertEquals(true, auth("saveJwtRefreshToken", Map.of("jwt", "jwt-2", "refreshToken", "refresh-2")));
        assertEquals(Map.of("jwt", "jwt-2", "refreshToken", "refresh-2", "mobile", "+91-98765", "email", "a@b.example", "role", "admin-x"), auth("getAuth", null));
    }

    @Test
    public void undecryptableValueReadsNullAndClearAuthEmptiesTheFile() {
        // A plain string written straight into the file cannot be decrypted, so getAuth must give
        // null for that key rather than the raw text.
        file.edit().putString("role", "admin-x").commit();
        assertEquals(null, ((Map) auth("getAuth", null)).get("role"));
        assertEquals(true, auth("clearAuth", null));
        assertTrue(file.getAll().isEmpty());
        // After clearAuth, getAuth still answers with all five keys, each mapped to null.
        assertEquals(Arrays.asList(null, null, null, null, null), new ArrayList<>(((Map) auth("getAuth", null)).values()));
    }
}
