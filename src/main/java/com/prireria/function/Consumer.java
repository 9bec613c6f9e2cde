/*
 * Takes a value and returns nothing; andThen chains a second consumer that runs after this one on
 * the same value.
 */
package com.prireria.function;

import java.util.Objects;

@FunctionalInterface
public interface Consumer<T> {
    
    void accept(T value);

    default Consumer<T> andThen(Consumer<? super T> after) {
        Objects.requireNonNull(after);

        return (T value) -> {
            accept(value);
            after.accept(value);
        };
    }
}
