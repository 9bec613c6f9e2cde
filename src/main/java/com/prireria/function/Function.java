package com.prireria.function;

/**
 * Same single-method shape as java.util.function.Function: one argument, one value returned.
 */
@FunctionalInterface
public interface Function<T, R> {

    R apply(T t);
}
