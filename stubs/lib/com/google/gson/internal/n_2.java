// Stand-in for a Gson internal allocator that the app's merged code names (obfuscated in the shipped build, not a public class).
package com.google.gson.internal;

import java.lang.reflect.Method;

/** Allocates through ObjectStreamClass.newInstance with the constructor id of Object. */
public final class n_2 extends UnsafeAllocator {
    private final Method newInstance;
    private final int constructorId;

    public n_2(Method newInstance, int constructorId) {
        this.newInstance = newInstance;
        this.constructorId = constructorId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T newInstance(Class<T> c) throws Exception {
        return (T) newInstance.invoke(null, c, constructorId);
    }
}
