package com.prireria.xpmf.database;

import javax.annotation.Nonnull;

/**
 * Hears the outcome of IDatabaseService.open: exactly one of the two methods is called.
 */
public abstract class IDatabaseOpenObserver {
    public abstract void onSuccess(@Nonnull IDatabaseProvider databaseProvider);

    public abstract void onFailure(@Nonnull DatabaseError databaseError);
}
