// Stand-in for Pendo's in-app guide SDK (not served by any registry): the members the app's merged code calls.
package sdk.pendo.io.views.custom;

import android.content.Context;
import android.widget.FrameLayout;
import sdk.pendo.io.actions.PendoCommand;

/** A floating guide view; commands sent to it are kept until run. */
public class PendoFloatingVisualGuideView extends FrameLayout {
    public interface OnFloatingGuideListener { void onShowFailed(PendoFloatingVisualGuideView view); }

    public PendoCommand lastCommand;

    public PendoFloatingVisualGuideView(Context context) { super(context); }

    public static void c(PendoFloatingVisualGuideView view, PendoCommand command) { view.lastCommand = command; }
}
