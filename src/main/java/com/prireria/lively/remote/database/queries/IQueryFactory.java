/*
 * Declares builders for event and location queries; the event-type queries take an event type and
 * timestamp bounds, and the others take no input.
 */
package com.prireria.lively.remote.database.queries;

import com.prireria.lively.event.EventType;

public interface IQueryFactory
{
    IQuery getLatestEventQuery();
    IQuery getEventsWithinTimeRangeQuery(EventType eventType, long fromInclusive, long toNonInclusive);
    IQuery getRecentEventsQuery(EventType eventType, long fromInclusive);

    IQuery getAllLocationsQuery();
    IQuery getLastLocationQuery();
}
