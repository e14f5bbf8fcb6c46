// Stand-in for Pendo's in-app guide SDK (not served by any registry): the members the app's merged code calls.
package sdk.pendo.io.y2;

/** An event handed along a chain of handlers. */
public class e_2 {
    public String name;
}
