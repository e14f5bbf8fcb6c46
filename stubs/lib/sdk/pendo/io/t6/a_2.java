// Stand-in for Pendo's in-app guide SDK (not served by any registry): the members the app's merged code calls.
package sdk.pendo.io.t6;

/** A setting pushed from the server. */
public class a_2 {
    public String key;
    public String value;
}
