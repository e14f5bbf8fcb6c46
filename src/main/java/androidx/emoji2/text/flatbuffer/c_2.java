package androidx.emoji2.text.flatbuffer;

import java.nio.ByteBuffer;

/** A flatbuffer table (emoji2's, whose own fields are protected): a is the table's position in the buffer b. */
public class c_2 {
    public int a;
    public ByteBuffer b;

    public final c_2 assign(int position, ByteBuffer buffer) {
        this.a = position;
        this.b = buffer;
        return this;
    }

    /** Offset of the field at the given vtable slot from the table start, 0 when the field is absent. */
    public final int a(int vtableOffset) {
        int vtable = a - b.getInt(a);
        return vtableOffset < b.getShort(vtable) ? b.getShort(vtable + vtableOffset) : 0;
    }

    /** Start of the elements of the vector whose field offset is given. */
    public final int vector(int fieldOffset) {
        int position = fieldOffset + a;
        return position + b.getInt(position) + 4;
    }

    public final int vectorLength(int fieldOffset) {
        int position = fieldOffset + a;
        return b.getInt(position + b.getInt(position));
    }
}
