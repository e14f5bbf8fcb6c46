// Stand-in for a Gson internal allocator that the app's merged code names (obfuscated in the shipped build, not a public class).
package com.google.gson.internal;

import java.lang.reflect.Method;

/** Allocates through ObjectInputStream.newInstance, running only Object's constructor. */
public final class o_2 extends UnsafeAllocator {
    private final Method newInstance;

    public o_2(Method newInstance) {
        this.newInstance = newInstance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T newInstance(Class<T> c) throws Exception {
        return (T) newInstance.invoke(null, c, Object.class);
    }
}
