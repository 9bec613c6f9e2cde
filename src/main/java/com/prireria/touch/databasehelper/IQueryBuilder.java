/*
 * Fluent contract for composing a SELECT statement: each call returns the builder so that calls
 * chain, and build renders the collected clauses as one SQL string.
 */
package com.prireria.touch.databasehelper;

public interface IQueryBuilder {

    IQueryBuilder selectAll();
    IQueryBuilder select(String... fields);
    IQueryBuilder where(IConstraint constraint);
    IQueryBuilder where(String query, String... args);
    IQueryBuilder orderByAsc(String... fields);
    IQueryBuilder orderByDesc(String... fields);
    IQueryBuilder limit(int max);
    IQueryBuilder from(String table);
    IQueryBuilder join(String table);
    IQueryBuilder leftJoin(String table, String column1, String column2);
    IQueryBuilder joinOn(String table, String column1, String column2);
    String build();
}
