/*
 * Host stand-in: com.android.internal.util.Predicate is a hidden Android interface that Fresco 0.12 needs
 * at run time and that android-all 15 lacks (without it Fresco.initialize fails with NoClassDefFoundError).
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
