/*
 * Runs StartApp.run on three main-channel calls and checks the printed lines. Each call prints its
 * request line and then its reply, so replies sit at odd indices. "native" and the full channel
 * name reach the same channel, and an unknown method prints "not implemented".
 */
package app.tortatro.callervault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreStartTest {
    @Test
    public void startCommandAnswersMainChannelCalls() throws Exception {
        List<String> out = StartApp.run("native getAppVersion {}; app.tortatro.callervault/native getSetupStatus; native nope {}", "", "");
        assertEquals("reply  1.0.0", out.get(1));
        assertTrue(out.get(3), out.get(3).startsWith("reply  {\"overlayPermission\":false,\"callScreeningRole\":false"));
        assertEquals("not implemented", out.get(5));
    }
}
