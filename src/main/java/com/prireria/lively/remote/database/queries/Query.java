/*
 * Holds an SQL string and its parameters, both fixed at construction and asserted non-null, and
 * returns them unchanged to whoever runs the query.
 */
package com.prireria.lively.remote.database.queries;

import com.prireria.assertions.Assert;
import com.prireria.xpmf.database.IParameters;

class Query implements IQuery
{

    private final String mSql;
    private final IParameters mParameters;

    Query(String sql, IParameters parameters)
    {
        Assert.notNull(sql, parameters);

        mSql = sql;
        mParameters = parameters;
    }

    @Override
    public String getSql()
    {
        return mSql;
    }

    @Override
    public IParameters getParameters()
    {
        return mParameters;
    }
}
