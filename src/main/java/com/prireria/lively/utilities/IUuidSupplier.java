package com.prireria.lively.utilities;

/**
 * Supplies the ids of messages and calls; tests hand in a fixed one.
 */
public interface IUuidSupplier
{
    String get();
}
