/*
 * A WHERE condition whose toString text QueryBuilder adds as given.
 */
package com.prireria.touch.databasehelper;

public interface IConstraint {
    String toString();
}
