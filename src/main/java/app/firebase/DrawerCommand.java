/*
 * Serves two unrelated callbacks over one held target. As an accessibility command, it treats the
 * target as a DrawerLayout and acts on the given view. As a tree visitor, it treats the target as
 * a d_2 and, at each node, marks the c_2 entries of a map value by replacing them with copies
 * whose d flag is true, recording and saving each copy.
 */
package app.firebase;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.database.core.h_2;
import com.google.firebase.database.core.utilities.ImmutableTree$TreeVisitor;

import f0.m_2;

import io.reactivex.subjects.PublishSubject;

import java.util.Iterator;
import java.util.Map;

public final class DrawerCommand implements AccessibilityViewCommand, ImmutableTree$TreeVisitor {

    public final Object target;
    public static DrawerCommand instance;

    /**
     * Double-checked lazy creation; the inner null check stops two threads that both saw null from
     * each creating an instance.
     */
    public static DrawerCommand getInstance() {
        if (instance == null) {
            synchronized (DrawerCommand.class) {
                if (instance == null) {
                    instance = new DrawerCommand();
                }
            }
        }
        return instance;
    }

    public DrawerCommand() { target = PublishSubject.create(); }

    public DrawerCommand(final Object target) { this.target = target; }

    @Override
    public final boolean perform(final View view, final m_2 arguments) {
        DrawerLayout drawer = (DrawerLayout) target;
        drawer.getClass();
        // Acts only when DrawerLayout.p accepts the view and drawer.j(view) is not 2. Otherwise it
        // returns false, reporting that the command was not handled.
        if (DrawerLayout.p(view) && drawer.j(view) != 2) {
            drawer.d(view, true);
            return true;
        }
        return false;
    }

    @Override
    public final Object onNodeValue(final h_2 path, final Object value, final Object ignored) {
        Map map = (Map) value;
        Iterator iterator = map.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            com.google.firebase.database.core.persistence.c_2 eventRegistration = (com.google.firebase.database.core.persistence.c_2) entry.getValue();
            // Entries whose d is already true are skipped, so a repeated pass changes only entries
            // not yet marked.
            if (!eventRegistration.d) {

                com.google.firebase.database.core.persistence.d_2 repo = (com.google.firebase.database.core.persistence.d_2) target;
                // Builds a copy that keeps a, b, c and e and sets the fourth argument to true; the
                // map entry itself is not replaced.
                com.google.firebase.database.core.persistence.c_2 trackedQuery = new com.google.firebase.database.core.persistence.c_2(eventRegistration.a, eventRegistration.b, eventRegistration.c, true, eventRegistration.e);
                // The copy is first passed to repo.a and then saved through repo.b, in that order.
                repo.a(trackedQuery);
                repo.b.saveTrackedQuery(trackedQuery);
            }
        }

        // Always returns null, so the visit yields no accumulated value.
        return null;
    }

}
