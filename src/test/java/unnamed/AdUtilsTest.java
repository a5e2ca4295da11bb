/*
 * Unit tests for AdUtils and its INSTANCE: frame size lookup, tracker choice, event recording,
 * splitting a CharSequence, releasing a resource and creating a KeyAgreement. Two tests turn on
 * static switches, so the After method sets TracingConfig.enabled and the first tracing flag back
 * to false and the tests pass in any order.
 */
package unnamed;

import static org.junit.Assert.*;

import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import javax.crypto.KeyAgreement;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {
    @After
    public void reset() {
        TracingConfig.enabled = false;
        TracingFlags.firstGroupEnabled.set(false);
    }

    @Test
    public void frameSizes() {
        // Pinned results include 128 for (0,0) and 2560 for (0,37). Arguments outside the range,
        // such as a second argument of 38 or -1 or a first argument of 3, return -1.
        assertEquals(128, AdUtils.getFrameSize(0, 0));
        assertEquals(176, AdUtils.getFrameSize(1, 3));
        assertEquals(192, AdUtils.getFrameSize(2, 0));
        assertEquals(2560, AdUtils.getFrameSize(0, 37));
        assertEquals(-1, AdUtils.getFrameSize(0, 38));
        assertEquals(-1, AdUtils.getFrameSize(0, -1));
        assertEquals(-1, AdUtils.getFrameSize(3, 0));
    }

    @Test
    public void trackerNeedsTracingAndFlag() {
        TracingFlags.firstGroupEnabled.set(true);
        // An ActiveTracker comes back only when both switches are on and the argument is 4; with 1
        // or 6 a NoOpTracker is still returned.
        assertTrue(AdUtils.createTracker(null, 4) instanceof NoOpTracker);
        TracingConfig.enabled = true;
        assertTrue(AdUtils.createTracker(null, 4) instanceof ActiveTracker);
        assertTrue(AdUtils.createTracker(null, 1) instanceof NoOpTracker);
        assertTrue(AdUtils.createTracker(null, 6) instanceof NoOpTracker);
    }

    @Test
    public void recordsOnlyWithMarker() {
        EventLog log = new EventLog();
        // A null marker records nothing and returns false; with a marker, the single label becomes
        // one log entry.
        assertFalse(AdUtils.recordEvent(log, null, "a"));
        assertTrue(AdUtils.recordEvent(log, new Marker(), "b"));
        assertEquals(1, log.entries.size());
        assertArrayEquals(new String[] {"b"}, log.entries.get(0).labels);
    }

    @Test
    public void splitsCharSequence() {
        List<Object> pieces = new ArrayList<>();
        // Empty pieces between adjacent separators are kept, so "a,,b" gives "a", "" and "b", and
        // a StringBuilder is accepted as input.
        Iterator<?> it = AdUtils.INSTANCE.split(new CharSeparator(','), new StringBuilder("a,,b"));
        it.forEachRemaining(pieces::add);
        assertEquals(Arrays.asList("a", "", "b"), pieces);
    }

    @Test
    public void releaseClosesResource() {
        boolean[] closed = {false};
        AdUtils.INSTANCE.release((Resource) () -> closed[0] = true);
        assertTrue(closed[0]);
    }

    @Test
    public void keyAgreementFromProvider() throws Exception {
        // The first installed provider offering ECDH must be the provider of the returned
        // KeyAgreement; with a null provider the algorithm is still ECDH.
        Provider provider = Security.getProviders("KeyAgreement.ECDH")[0];
        assertSame(provider, ((KeyAgreement) AdUtils.INSTANCE.getKeyAgreement("ECDH", provider)).getProvider());
        assertEquals("ECDH", ((KeyAgreement) AdUtils.INSTANCE.getKeyAgreement("ECDH", null)).getAlgorithm());
    }
}
