/*
 * Tree visitor that stops listeners for the views stored at each node, through the z_2 held as
 * target. Each stop passes z_2.j and target.m of the same view key to target.f.stopListening.
 */
package app.firebase;

import com.google.firebase.database.core.h_2;
import com.google.firebase.database.core.r_2;
import com.google.firebase.database.core.utilities.ImmutableTree$TreeVisitor;
import com.google.firebase.database.core.view.i_2;
import com.google.firebase.database.core.z_2;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

public final class RegistryStopVisitor implements ImmutableTree$TreeVisitor {

    public final Object target;
    public static RegistryStopVisitor instance;

    public RegistryStopVisitor() { target = PublishSubject.create(); }

    public RegistryStopVisitor(final Object target) { this.target = target; }

    @Override
    public final Object onNodeValue(final h_2 path, final Object value, final Object ignored) {
        r_2 node = (r_2) value;
        // A non-root path whose node reports g() stops only the one view from node.d(). The root
        // path, or a node without g(), stops every view listed by node.e().
        if (!path.isEmpty() && node.g()) {
            com.google.firebase.database.core.view.h_2 viewKey = node.d().a;
            z_2 eventRegistration = (z_2) target;
            eventRegistration.f.stopListening(z_2.j(viewKey), eventRegistration.m(viewKey));
        } else {
            for (i_2 next : (ArrayList<i_2>) node.e()) {
                com.google.firebase.database.core.view.h_2 viewKey = next.a;
                z_2 eventRegistration = (z_2) target;
                eventRegistration.f.stopListening(z_2.j(viewKey), eventRegistration.m(viewKey));
            }
        }
        // Always returns null; the visit is run only for its stopListening calls.
        return null;
    }

}
