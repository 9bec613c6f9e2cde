package com.prireria.xpmf.database;

import javax.annotation.Nonnull;

/**
 * Hears the errors of an open database: onFailure when the database can no longer be used, onError
 * when one statement failed.
 */
public abstract class IDatabaseErrorObserver {
    public abstract void onFailure(@Nonnull DatabaseError databaseError);

    public abstract void onError(@Nonnull DatabaseError databaseError);
}
