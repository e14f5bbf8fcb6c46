// Stand-in for a Gson internal allocator that the app's merged code names (obfuscated in the shipped build, not a public class).
package com.google.gson.internal;

/** The allocator left when the runtime offers none: every allocation fails. */
public final class p_2 extends UnsafeAllocator {
    @Override
    public <T> T newInstance(Class<T> c) {
        throw new UnsupportedOperationException("Cannot allocate " + c);
    }
}
