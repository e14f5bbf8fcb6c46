package androidx.appcompat.view.menu;

/** One menu shown by a cascading popup. */
public class i_2 {
    public final MenuBuilder b;

    public i_2(MenuBuilder menu) {
        this.b = menu;
    }
}
