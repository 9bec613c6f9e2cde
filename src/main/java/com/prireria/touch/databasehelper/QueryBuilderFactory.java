/*
 * Creates a new QueryBuilder on each call, since QueryBuilder's constructor is package-private.
 */
package com.prireria.touch.databasehelper;

import com.prireria.logging.ILoggable;

public class QueryBuilderFactory implements IQueryBuilderFactory, ILoggable
{
    @Override
    public IQueryBuilder create()
    {
        this.trace();
        return new QueryBuilder();
    }
}
