package com.prireria.lively.remote.database.queries;

import com.prireria.assertions.Assert;
import com.prireria.database.helper.IDatabaseHelper;
import com.prireria.lively.event.EventType;
import com.prireria.lively.remote.database.DatabaseConstants;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.database.IParameters;

/**
 * Builds IQuery objects from the SQL in DatabaseConstants.Queries. Parameter containers come from
 * the database helper.
 */
public class QueryFactory implements IQueryFactory, ILoggable
{

    private final IDatabaseHelper mDatabaseHelper;

    public QueryFactory(IDatabaseHelper databaseHelper)
    {
        Assert.notNull(databaseHelper);

        mDatabaseHelper = databaseHelper;
    }

    /**
     * @return A query that fetches the latest event.
     */
    @Override
    public IQuery getLatestEventQuery()
    {
        trace();

        // Queries with no placeholders still get an empty parameter set rather than null, because
        // Query asserts that parameters are non-null.
        return new Query(
            DatabaseConstants.Queries.GET_LATEST_EVENT,
            mDatabaseHelper.getEmptyParameters());
    }

    /**
     * @return A query that fetches events of the given type that fall within a particular timespan,
     * specified by the 2 time arguments.
     */
    @Override
    public IQuery getEventsWithinTimeRangeQuery(EventType eventType, long fromInclusive, long toNonInclusive)
    {
        trace();

        Assert.notNull(eventType);
        // Both times are asserted non-negative. The order of the two bounds is not checked here.
        Assert.notNegative(fromInclusive);
        Assert.notNegative(toNonInclusive);

        // Parameters are positional. The put order (type, from, to) must match the placeholders in
        // GET_EVENTS_WITHIN_TIME_RANGE.
        IParameters parameters = mDatabaseHelper.getParametersBuilder()
            .put(eventType.getIntValue())
            .put(fromInclusive)
            .put(toNonInclusive)
            .build();

        return new Query(
            DatabaseConstants.Queries.GET_EVENTS_WITHIN_TIME_RANGE,
            parameters);
    }

    /**
     * @return A query that fetches events that occurred recently.
     */
    @Override
    public IQuery getRecentEventsQuery(EventType eventType, long fromInclusive)
    {
        trace();

        Assert.notNull(eventType);
        Assert.notNegative(fromInclusive);

        // Positional parameters: the type and then the start time must match the placeholder order
        // in GET_RECENT_EVENTS.
        IParameters parameters = mDatabaseHelper.getParametersBuilder()
            .put(eventType.getIntValue())
            .put(fromInclusive)
            .build();

        return new Query(
            DatabaseConstants.Queries.GET_RECENT_EVENTS,
            parameters);
    }

    /**
     * @return A query that fetches all locations.
     */
    @Override
    public IQuery getAllLocationsQuery()
    {
        trace();

        return new Query(
            DatabaseConstants.Queries.GET_ALL_LOCATIONS,
            mDatabaseHelper.getEmptyParameters());
    }

    /**
     * @return A query that fetches the last location.
     */
    @Override
    public IQuery getLastLocationQuery()
    {
        trace();

        return new Query(
            DatabaseConstants.Queries.GET_LAST_LOCATION,
            mDatabaseHelper.getEmptyParameters());
    }
}
