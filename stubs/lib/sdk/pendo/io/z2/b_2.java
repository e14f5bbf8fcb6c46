// Stand-in for Pendo's in-app guide SDK (not served by any registry): the members the app's merged code calls.
package sdk.pendo.io.z2;

import sdk.pendo.io.y2.e_2;
import sdk.pendo.io.y2.r_2;

public final class b_2 {
    private b_2() {}

    /** Hands the event to the handler and returns the one that takes the next event. */
    public static r_2 c(r_2 handler, e_2 event) {
        handler.last = event;
        return handler.next != null ? handler.next : handler;
    }
}
