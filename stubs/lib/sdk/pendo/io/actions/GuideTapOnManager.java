// Stand-in for Pendo's tap-on guide manager (the SDK is not served by Maven Central): it holds the
// tap-on guide being shown, which b() dismisses.
package sdk.pendo.io.actions;

public final class GuideTapOnManager {
    public static volatile Object activeGuide;

    public static void b() {
        activeGuide = null;
    }
}
