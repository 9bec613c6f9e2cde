package com.prireria.xpmf.database;

import javax.annotation.Nonnull;

/**
 * Positional values bound to the wildcards of a statement: each put binds the next index, starting
 * at 1. ITransaction.getParametersObject and IDatabase.getParametersObject give an empty one.
 */
public abstract class IParameters {
    public abstract void putNull();

    public abstract void putInt(long value);

    public abstract void putReal(double value);

    public abstract void putText(@Nonnull String value);

    public abstract void putBlob(@Nonnull byte[] value);
}
