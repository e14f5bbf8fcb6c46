/*
 * Turns a view's vertical scroll position into header-menu visibility events. At the very top
 * (scrollY 0) the menu is marked hidden and disabled; at any other position it is marked shown and
 * enabled. The type given at construction selects the branch: types 0 and 1 and any other value
 * publish a ToggleFlags through MenuHoverListener, while type 2 sends a HeaderMenuEvent on
 * HeaderMenuBus. Each callback creates a new event object and publishes it, even when the state
 * has not changed.
 */
package app.scroll;

import android.view.View;

import bus.HeaderMenuBus;

import com.oblalin.aurora.sfcore.help.HelpFeedbackActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailDetailTabFragment;

import app.core.MenuHoverListener;
import app.core.ToggleFlags;

import event.HeaderMenuEvent;

import io.reactivex.subjects.PublishSubject;

public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final int type;

    public ScrollChangeListener(int type) {
        this.type = type;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only scrollY is read; the x offset and the old positions are ignored. For example,
        // scrolling to scrollY 120 sends hidden false and enabled true, and scrolling back to 0
        // sends hidden true and enabled false.
        switch (this.type) {
            case 0:
                // Reading the static field makes sure the owning class is initialized.
                int helpInit = HelpFeedbackActivity.classInit;
                ToggleFlags toggleFlags = new ToggleFlags();
                switch (scrollY) {
                    case 0:
                        toggleFlags.hidden = true;
                        toggleFlags.enabled = false;
                        break;
                    default:
                        toggleFlags.hidden = false;
                        toggleFlags.enabled = true;
                        break;
                }
                MenuHoverListener.getInstance().publish(toggleFlags);
                return;
            case 1:
                int fileDetailInit = FileDetailDetailTabFragment.classInit;
                ToggleFlags toggleFlags2 = new ToggleFlags();
                switch (scrollY) {
                    case 0:
                        toggleFlags2.hidden = true;
                        toggleFlags2.enabled = false;
                        break;
                    default:
                        toggleFlags2.hidden = false;
                        toggleFlags2.enabled = true;
                        break;
                }
                MenuHoverListener.getInstance().publish(toggleFlags2);
                return;
            case 2:
                int zeusHelpInit = com.oblalin.aurora.zeus.help.HelpFeedbackActivity.classInit;
                HeaderMenuEvent headerMenuEvent = new HeaderMenuEvent();
                switch (scrollY) {
                    case 0:
                        headerMenuEvent.hidden = true;
                        headerMenuEvent.enabled = false;
                        break;
                    default:
                        headerMenuEvent.hidden = false;
                        headerMenuEvent.enabled = true;
                        break;
                }
                ((PublishSubject) HeaderMenuBus.getInstance().events).onNext(headerMenuEvent);
                return;
            default:
                // Every type other than 0, 1 and 2, including negative values, lands in this
                // branch.
                int zeusFileDetailInit = com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FileDetailDetailTabFragment.classInit;
                ToggleFlags toggleFlags3 = new ToggleFlags();
                switch (scrollY) {
                    case 0:
                        toggleFlags3.hidden = true;
                        toggleFlags3.enabled = false;
                        break;
                    default:
                        toggleFlags3.hidden = false;
                        toggleFlags3.enabled = true;
                        break;
                }
                MenuHoverListener.getInstance().publish(toggleFlags3);
                return;
        }
    }
}
