package kotlinx.coroutines;

/**
 * Start-up hook called last in the application's onCreate. Nothing in the app tells what
 * it starts, so it starts nothing.
 */
public final class a0_2 {
    public static void F() {
    }

    /** The link a signed-out user opened (DeepLinkHandlerActivity keeps it for after sign-in) and whether it was an internal link. */
    public static android.net.Uri c;
    public static boolean d;

    /** [mapper] applied to [data] (the home carousel's reply mapper). */
    public static Object H(kotlin.jvm.functions.Function1<Object, Object> mapper, Object data) {
        return mapper.invoke(data);
    }

    /** Marks a tab's label as the chosen one or not. */
    public static void e(android.view.View view, boolean selected) {
        view.setSelected(selected);
    }

    /** Puts [view] [margin] pixels below what it follows in [parent]. */
    public static void Q(android.view.ViewGroup parent, android.view.View view, int margin) {
        ((android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = margin;
        parent.requestLayout();
    }
}
