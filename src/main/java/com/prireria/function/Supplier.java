/*
 * Produces a value of type T on demand, taking no arguments.
 */
package com.prireria.function;

@FunctionalInterface
public interface Supplier<T> {

    T get();
}
