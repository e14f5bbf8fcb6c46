/*
 * Accumulates HTTP header name and value pairs in one flat list for later lookup, replacement and
 * removal, matching names case-insensitively. add and set validate through Headers.of before
 * storing, while addLenient splits raw header lines itself. The list exists only when the int
 * constructor gets 2; the getInstance instance holds a PublishSubject instead.
 */
package app.support;

import com.google.android.gms.internal.measurement.e1_2;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public final class HeadersBuilder {
    public static HeadersBuilder instance = null;

    public static HeadersBuilder getInstance() {
        if (instance == null) {
            synchronized (HeadersBuilder.class) {
                if (instance == null)
                    instance = new HeadersBuilder(0);
            }
        }
        return instance;
    }

    public final Object value;

    public HeadersBuilder(e1_2 source) {
        this.value = source;
    }

    public HeadersBuilder(int i) {
        if (i != 2) {
            this.value = PublishSubject.create();
            return;
        }
        this.value = new ArrayList<>(20);
    }

    /**
     * add and set check name and value as OkHttp's Headers does before storing. addLenient and addPair
     * do not.
     */
    public final void add(String name, String value) {
        Headers.of(name, value);
        addPair(name, value);
    }

    public final void addLenient(String line) {
        // The search starts at index 1 so a leading colon is not a separator: ":path: /a" splits
        // at 5 into ":path" and "/a", ":x" becomes name "" and value "x", and "foo" becomes name
        // "" and value "foo".
        final int index = line.indexOf(":", 1);

        if (index != -1)
            addPair(line.substring(0, index), line.substring(index + 1));
        else if (line.startsWith(":"))
            addPair("", line.substring(1));
        else
            addPair("", line);
    }

    // Names and values are stored alternately in one list
    public final void addPair(String name, final String s) {
        List list = (List)value;
        list.add(name);
        // Only the value is trimmed; the name is stored as given.
        list.add(s.trim());
    }

    public final String getValue(final String s) {
        // Walking back from the last name returns the most recently added value for that name.
        for (int i = ((List)value).size() - 2; i >= 0; i -= 2) {
            if (s.equalsIgnoreCase(((List<String>)value).get(i))) {
                return ((List<String>)value).get(i + 1);
            }
        }
        return null;
    }

    public final void removeAll(final String s) {
        int i = 0;
        while (i < ((List)value).size()) {
            if (s.equalsIgnoreCase((String) ((List)value).get(i))) {
                ((List)value).remove(i);
                ((List)value).remove(i);
                // Stepping back offsets the increment below, so the pair shifted into index i is
                // checked next.
                i -= 2;
            }
            i += 2;
        }
    }

    public final void set(String name, final String s) {
        Headers.of(name, s);
        this.removeAll(name);
        addPair(name, s);
    }
}
