// Stand-in for an internal class of Pendo's SDK (not served by Maven Central) under its R8 name:
// the app only creates one, to start the SDK's work that this build does not have.
package sdk.pendo.io;

public final class a_2 {
    public a_2() {
    }
}
