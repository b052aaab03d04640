package app.consent.util;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Thread-safe lazy value that is created from an argument on first access.
 * @param <T> the type of the value
 * @param <A> the type of the argument passed to the creator
 */
public class SafeLazy<T, A> {
    /**
     * volatile lets the unsynchronised first read in get see a fully published value.
     */
    public volatile T value;
    public Function1<? super A, ? extends T> initializer;

    /**
     * Only the first call's input is used, and later calls ignore it. If the creator returns null,
     * the next call fails, because the creator is dropped after one use.
     */
    public final T get(A input) {
        T result = value;
        if (result != null) {
            return result;
        }
        synchronized(this) {
            result = value;
            if (result == null) {
                Function1<? super A, ? extends T> creator = initializer;
                if (creator == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                result = creator.invoke(input);
                value = result;
                // Dropping the creator releases whatever it captured once the value exists.
                initializer = null;
            }
        }
        return result;
    }

    public SafeLazy(final Function1<? super A, ? extends T> creator) {
        super();
        if (creator == null) {
            Intrinsics.checkParameterIsNotNull(creator, "creator");
            throw null;
        }
        initializer = creator;
    }
}
