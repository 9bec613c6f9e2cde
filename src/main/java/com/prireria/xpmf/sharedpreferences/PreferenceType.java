/*
 * The five value types a stored preference can hold.
 */
package com.prireria.xpmf.sharedpreferences;

public enum PreferenceType {
    BOOLEAN,
    INTEGER,
    FLOAT,
    DOUBLE,
    STRING;
}
