/*
 * Checks small building blocks through what they return. It covers the equality and kept hash of
 * an element array, the one-time map snapshot and the two provider lists of PairBuilder, and the
 * object each provider factory builds for each index. It also covers a remote call task that
 * forwards its arguments, or hands its receiver null when the call cannot be made.
 * ScopeHolder.scope is static state that the set-provider case fills, so reset clears its bindings
 * after every test.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ElementArray, PairBuilder, ProviderFactory, SourceProviderFactory and RemoteCallTask. */
@RunWith(RobolectricTestRunner.class)
public class ProviderPartsTest {
    private final ValueProvider a = () -> 1;
    private final ValueProvider b = () -> 2;

    @After
    public void reset() {
        ScopeHolder.scope.bindings.clear();
    }

    @Test
    public void elementArrayEqualityAndCachedHash() {
        Element x = new Element() {};
        Element y = new Element() {};
        ElementArray array = new ElementArray(x, y);
        assertEquals(new ElementArray(x, y), array);
        assertNotEquals(new ElementArray(y, x), array);
        // The hash is read before an element is swapped in place; the same value afterwards shows
        // hashCode is computed once and kept, not recomputed from the array.
        int hash = array.hashCode();
        array.elements[0] = y;
        assertEquals(hash, array.hashCode());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pairBuilderSnapshotsMapOnce() {
        PairBuilder builder = new PairBuilder();
        ((Map<Object, Object>) builder.first).put("k", 1);
        Map<?, ?> snapshot = builder.asMap();
        ((Map<Object, Object>) builder.first).put("j", 2);
        // The second put comes after the first asMap call, and the same instance coming back with
        // only k in it shows the map is copied on the first call and then reused.
        assertSame(snapshot, builder.asMap());
        assertEquals(Collections.singletonMap("k", 1), snapshot);
    }

    @Test
    public void pairBuilderKeepsTwoLists() {
        ProviderLists lists = new PairBuilder(1, 1).addFirst(a).addSecond(b).build();
        assertEquals(Arrays.asList(a), lists.first);
        assertEquals(Arrays.asList(b), lists.second);
    }

    @Test
    public void providerFactoryBuildsEachType() {
        Options options = new Options();
        Executor executor = Runnable::run;
        ValueProvider context = () -> null;
        // Index 0 yields a Store with a config, and index 1 a Worker holding the very executor and
        // options its providers return.
        assertNotNull(((Store) new ProviderFactory(context, new ConfigFactory(), null, 0).get()).config);
        Worker worker = (Worker) new ProviderFactory(context, () -> executor, () -> options, 1).get();
        assertSame(executor, worker.executor);
        assertSame(options, worker.options);
        // With k bound to v in ScopeHolder.scope, a descriptor naming k makes the set-provider
        // factory yield the one-element set of v.
        ScopeHolder.scope.bindings.put("k", "v");
        ValueProvider descriptor = () -> new Descriptor("k", "none");
        assertEquals(Collections.singleton("v"), new ProviderFactory(new SetProviders(), descriptor).get());
    }

    @Test
    public void providerFactory2BuildsEachType() {
        SourceContext context = new SourceContext();
        // The last argument picks the product: 0 wraps the context in a ContextBinding, and 1 and
        // 2 wrap a new primary or secondary source with its tag.
        assertSame(context, ((ContextBinding) new SourceProviderFactory(null, () -> context, 0).get()).context);
        assertEquals(SourceTags.PRIMARY, ((TaggedSource) new SourceProviderFactory(null, PrimarySource::new, 1).get()).tag);
        TaggedSource secondary = (TaggedSource) new SourceProviderFactory(null, SecondarySource::new, 2).get();
        assertEquals(SourceTags.SECONDARY, secondary.tag);
        assertTrue(secondary.source instanceof SecondarySource);
    }

    @Test
    public void remoteCallReachesService() {
        List<Object> calls = new ArrayList<>();
        ServiceClient client = new ServiceClient();
        // The fake service records every argument it gets, and the receiver fails the test if it
        // is ever handed a bundle.
        client.service = (first, second, receiver) -> calls.addAll(Arrays.asList(first, second, receiver));
        BundleReceiver receiver = bundle -> fail();
        new RemoteCallTask(client, "a", "b", receiver).run();
        assertEquals(Arrays.asList("a", "b", receiver), calls);
    }

    @Test
    public void remoteFailureGivesReceiverNull() {
        List<Object> received = new ArrayList<>();
        ServiceClient client = new ServiceClient();
        RemoteCallTask task = new RemoteCallTask(client, "a", "b", received::add);
        // The first run comes before any service is assigned and the second after the service
        // throws RemoteException; each hands the receiver null, so two nulls are recorded.
        task.run();
        client.service = (first, second, receiver) -> {
            throw new RemoteException();
        };
        task.run();
        assertEquals(Arrays.asList(null, null), received);
    }
}
