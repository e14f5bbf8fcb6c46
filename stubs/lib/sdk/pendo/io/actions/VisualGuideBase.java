// Stand-in for Pendo's in-app guide SDK (not served by any registry): the members the app's merged code calls.
package sdk.pendo.io.actions;

public class VisualGuideBase {
    /** Marks the command handled when its step reports success. */
    public static void g(PendoCommand command, Boolean success) { command.handled = Boolean.TRUE.equals(success); }
}
