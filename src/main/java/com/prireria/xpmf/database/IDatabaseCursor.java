package com.prireria.xpmf.database;

import javax.annotation.CheckForNull;

/**
 * The rows a query returned. getRow gives the current row; next moves on; end is true once every
 * row has been read.
 */
public abstract class IDatabaseCursor {
    public abstract boolean end();

    public abstract void next();

    @CheckForNull
    public abstract IRow getRow();
}
