package androidx.emoji2.text.flatbuffer;

/** The emoji metadata list table; slot 6 holds the vector of metadata items. */
public final class b_2 extends c_2 {
    /** The metadata item table at the given index. */
    public c_2 item(int index) {
        int element = vector(a(6)) + index * 4;
        return new c_2().assign(element + b.getInt(element), b);
    }
}
