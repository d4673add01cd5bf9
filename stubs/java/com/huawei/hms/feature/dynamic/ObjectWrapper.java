package com.huawei.hms.feature.dynamic;

/**
 * Stand-in for HMS base's ObjectWrapper (HMS base is not served on Maven Central): wraps an
 * object so it can be handed through an IObjectWrapper, and unwraps it on the other side.
 *
 * @param <T> type of the wrapped object
 */
public final class ObjectWrapper<T> extends IObjectWrapper.Stub {
    private final T object;

    private ObjectWrapper(T object) {
        this.object = object;
    }

    public static <T> IObjectWrapper wrap(T object) {
        return new ObjectWrapper<>(object);
    }

    /**
     * @param wrapper a wrapper made by wrap, or null
     * @return the wrapped object, or null for null or another kind of wrapper
     */
    @SuppressWarnings("unchecked")
    public static <T> T unwrap(IObjectWrapper wrapper) {
        if (wrapper instanceof ObjectWrapper) {
            return ((ObjectWrapper<T>) wrapper).object;
        }
        return null;
    }
}
