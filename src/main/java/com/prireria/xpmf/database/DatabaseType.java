package com.prireria.xpmf.database;

/**
 * The storage type of a value in an IRow, as IRow.typeOf reports it.
 */
public enum DatabaseType {
    NULL,
    INTEGER,
    REAL,
    TEXT,
    BLOB;
}
