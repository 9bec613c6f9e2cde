/*
 * A record's column values kept as strings, read back as parallel column and value arrays.
 */
package com.prireria.touch.databasehelper;

public interface IRow {
    void set(String column, Object value);
    String[] getColumns();
    String[] getValues();
}
