package androidx.emoji2.text;

import androidx.emoji2.text.flatbuffer.b_2;
import androidx.emoji2.text.flatbuffer.c_2;

import app.feed.FeedDialogs;

/** One emoji of the metadata repository: its item table and codepoints (slot 16). */
public final class p_2 {
    private final FeedDialogs repo;
    private final int index;

    public p_2(FeedDialogs repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    public c_2 c() {
        return ((b_2) repo.primary).item(index);
    }

    /** Number of codepoints of the emoji. */
    public int b() {
        c_2 item = c();
        int offset = item.a(16);
        return offset != 0 ? item.vectorLength(offset) : 0;
    }

    public int a(int codepointIndex) {
        c_2 item = c();
        int offset = item.a(16);
        return offset != 0 ? item.b.getInt(item.vector(offset) + codepointIndex * 4) : 0;
    }
}
