package mx.com.dratavia.trackit;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.concurrent.Callable;

import trackitservice.TrackitService;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the web service stand-in for a test and points API_URL at it.
 */
public class StandIn extends ExternalResource {
    public TrackitService service;

    @Override
    protected void before() throws Throwable {
        service = new TrackitService();
        // Points the app's API calls at this server for the test.
        TrackItApplication.API_URL = service.url();
    }

    @Override
    protected void after() {
        service.stop();
    }

    /** Idles the main looper, where Retrofit answers, until the condition holds, for 10 s at most. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each idle, so one that is already true returns at once.
        // The 20 ms sleep gives the network thread time to answer.
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
