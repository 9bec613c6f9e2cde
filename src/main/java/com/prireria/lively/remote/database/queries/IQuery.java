/*
 * Pairs an SQL string with the parameters to bind to it.
 */
package com.prireria.lively.remote.database.queries;

import com.prireria.xpmf.database.IParameters;

public interface IQuery
{
    String getSql();

    IParameters getParameters();
}
