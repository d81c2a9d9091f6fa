/* Stand-in for Google Play services, which no registry serves: only the members the project's files use. */
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> implements IObjectWrapper {
    private final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    /** Returns the object the wrapper holds. */
    public static Object w(IObjectWrapper wrapper) {
        return ((ObjectWrapper<?>) wrapper).wrapped;
    }
}
