package app.dialogs;

import java.util.function.Predicate;

/** Keeps the non-empty segments of a split URL path. */
public final class ConsumerWrapper implements Predicate<String> {
    @Override
    public boolean test(String segment) {
        return segment != null && !segment.isEmpty();
    }
}
