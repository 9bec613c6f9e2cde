/*
 * Supplies a new query builder for each statement being composed.
 */
package com.prireria.touch.databasehelper;

public interface IQueryBuilderFactory {
    IQueryBuilder create();
}
