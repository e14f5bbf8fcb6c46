// Stand-in for a Gson internal allocator that the app's merged code names (obfuscated in the shipped build, not a public class).
package com.google.gson.internal;

import java.lang.reflect.Method;

/** Allocates through sun.misc.Unsafe.allocateInstance: no constructor runs. */
public final class m_2 extends UnsafeAllocator {
    private final Method allocateInstance;
    private final Object unsafe;

    public m_2(Method allocateInstance, Object unsafe) {
        this.allocateInstance = allocateInstance;
        this.unsafe = unsafe;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T newInstance(Class<T> c) throws Exception {
        return (T) allocateInstance.invoke(unsafe, c);
    }
}
