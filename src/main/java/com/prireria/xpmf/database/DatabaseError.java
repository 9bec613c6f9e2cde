package com.prireria.xpmf.database;

import javax.annotation.Nonnull;

/**
 * An error reported by the database: a category (for example "sqlite"), a message and a numeric
 * value (zero when there is no error).
 */
public final class DatabaseError {
    @Nonnull
    final String mCategory;
    @Nonnull public String getCategory() { return mCategory; }

    @Nonnull
    final String mMessage;
    @Nonnull public String getMessage() { return mMessage; }

    final int mValue;
    public int getValue() { return mValue; }

    public DatabaseError(@Nonnull String category, @Nonnull String message, int value) {
        this.mCategory = category;
        this.mMessage = message;
        this.mValue = value;
    }

    @Override
    public String toString() {
        return "DatabaseError{" +
                "mCategory=" + mCategory +
                ",mMessage=" + mMessage +
                ",mValue=" + mValue +
                "}";
    }
}
