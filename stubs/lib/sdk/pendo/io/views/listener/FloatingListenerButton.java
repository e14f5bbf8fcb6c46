// Stand-in for Pendo's floating listener button (the SDK is not served by Maven Central): it holds
// the dialog fragment the button opened, which clearDialogFragment() forgets.
package sdk.pendo.io.views.listener;

public final class FloatingListenerButton {
    public static volatile Object dialogFragment;

    public static void clearDialogFragment() {
        dialogFragment = null;
    }
}
