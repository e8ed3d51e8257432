package mx.com.dratavia.trackit.Receiver;

import com.squareup.otto.Bus;

/**
 * Aquí se administra el uso del bus Otto
 */
public class BusProvider {
    // Instancia estatica de Bus
    private static Bus BUS = new Bus();

    private BusProvider() {
    }

    /**
     * Returns the single shared bus; the null check recreates it only if the static field was
     * cleared.
     */
    public static Bus getInstance() {
        if (BUS == null)
            BUS = new Bus();

        return BUS;
    }

}
