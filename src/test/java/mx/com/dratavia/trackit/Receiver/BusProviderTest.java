/*
 * Checks that BusProvider always returns the same Otto bus, and that a String posted on it reaches
 * a @Subscribe method of a registered object.
 */
package mx.com.dratavia.trackit.Receiver;

import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class BusProviderTest {
    private String received;

    @Subscribe
    public void onEvent(String event) {
        received = event;
    }

    @Test
    public void oneSharedBusDeliversEvents() {
        assertSame(BusProvider.getInstance(), BusProvider.getInstance());
        BusProvider.getInstance().register(this);
        BusProvider.getInstance().post("aviso");
        // Otto dispatches on the posting thread during post, so received is already set when it is
        // checked after unregistering.
        BusProvider.getInstance().unregister(this);
        assertEquals("aviso", received);
    }
}
