/*
 * Keeps a FIFO queue of strings in memory and mirrors it to SharedPreferences as one comma-joined
 * value: create reloads it, add appends and schedules the write on the executor, and peek reads
 * the head.
 */
package store;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** A queue of entries kept in SharedPreferences as one comma-separated value, written on the executor. */
public final class TopicStore {
    private static final String KEY = "topic_operation_queue";
    private final SharedPreferences preferences;
    private final Executor executor;
    private final ArrayDeque<String> queue = new ArrayDeque<>();

    private TopicStore(SharedPreferences preferences, Executor executor) {
        this.preferences = preferences;
        this.executor = executor;
    }

    public static TopicStore create(SharedPreferences preferences, Executor executor) {
        TopicStore store = new TopicStore(preferences, executor);
        // A limit of -1 keeps trailing empty pieces, and the isEmpty check drops every empty
        // piece, so a stored "a,,b," loads as a then b.
        for (String entry : preferences.getString(KEY, "").split(",", -1)) {
            if (!TextUtils.isEmpty(entry)) store.queue.add(entry);
        }
        return store;
    }

    public synchronized String peek() {
        return queue.peek();
    }

    public synchronized boolean add(String entry) {
        // A comma inside an entry would split it in two on reload, so such entries and empty ones
        // are refused with false.
        if (TextUtils.isEmpty(entry) || entry.contains(",")) return false;
        queue.add(entry);
        // The string is joined while the lock is held, so the executor writes a snapshot of the
        // queue as it stood at this add.
        final String joined = TextUtils.join(",", queue);
        executor.execute(() -> preferences.edit().putString(KEY, joined).commit());
        return true;
    }
}
