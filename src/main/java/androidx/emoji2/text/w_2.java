package androidx.emoji2.text;

import android.util.SparseArray;

/** A node of the emoji codepoint trie; the node at an emoji's last codepoint holds its metadata. */
public final class w_2 {
    public final SparseArray<w_2> children;
    public p_2 metadata;

    public w_2(int size) {
        this.children = new SparseArray<>(size);
    }

    public void a(p_2 data, int start, int end) {
        int codepoint = data.a(start);
        w_2 node = children.get(codepoint);
        if (node == null) {
            node = new w_2(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.a(data, start + 1, end);
        } else {
            node.metadata = data;
        }
    }
}
