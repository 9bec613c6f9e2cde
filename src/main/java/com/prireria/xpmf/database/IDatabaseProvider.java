package com.prireria.xpmf.database;

import javax.annotation.CheckForNull;

/**
 * Handed to IDatabaseOpenObserver.onSuccess once the database is open.
 */
public abstract class IDatabaseProvider {
    @CheckForNull
    public abstract IDatabase get();
}
