// Stand-in for Pendo's in-app guide SDK (not served by any registry): the members the app's merged code calls.
package sdk.pendo.io.y2;

/** A handler in a chain; each one passes events on to the next. */
public class r_2 {
    public r_2 next;
    public e_2 last;

    public interface c_2 { r_2 a(e_2 event); }
}
