// Stand-in for Pendo's in-app guide SDK (not served by any registry): the members the app's merged code calls.
package sdk.pendo.io.r5;

/** Consumer of one value. */
public interface e_2<T> { void accept(T t) throws Exception; }
