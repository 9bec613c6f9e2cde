/*
 * Stores device locations in the app's locations table and reads the newest one back. addLocation
 * runs one transaction that first trims older rows through removeOldLocations and then inserts the
 * new row, so the table stays near the configured size. Reads go through LocationCursorHelper,
 * which rebuilds Location objects from rows and puts each row's _id into the location's extras
 * bundle. removeOldLocations depends on that bundle to find which rows to delete.
 */
package com.prireria.lively.remote.database.locations;

import android.location.Location;
import android.os.Bundle;

import com.prireria.assertions.Assert;
import com.prireria.database.DatabaseException;
import com.prireria.database.helper.ICursorHelper;
import com.prireria.database.helper.IDatabaseHelper;
import com.prireria.database.helper.ITransactionHelper;
import com.prireria.lively.application.LivelyConfig;
import com.prireria.lively.remote.database.DatabaseConstants;
import com.prireria.lively.remote.database.queries.IQuery;
import com.prireria.lively.remote.database.queries.IQueryFactory;
import com.prireria.lively.utilities.Container;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.database.IDatabaseCursor;
import com.prireria.xpmf.database.IParameters;
import com.prireria.xpmf.database.IRow;

import java.util.List;

public class LocationStorage implements ILocationStorage, ILoggable {
    /**
     * Parameterised filter that matches a single row by its _id column, used when deleting old
     * locations.
     */
    private static final String LOCATION_ID_WHERE_CLAUSE = "_id == ?";

    private final IDatabaseHelper mDatabaseHelper;
    private final IQueryFactory mQueryFactory;
    /**
     * Shared converter from cursor rows to Location objects, used by both the newest-location read
     * and the full-table read.
     */
    private final LocationCursorHelper mLocationCursorHelper = new LocationCursorHelper();

    public LocationStorage(IDatabaseHelper databaseHelper, IQueryFactory queryFactory) {
        // Both collaborators are checked with Assert.notNull before they are stored.
        Assert.notNull(databaseHelper, queryFactory);

        mDatabaseHelper = databaseHelper;
        mQueryFactory = queryFactory;
    }

    @Override
    public void addLocation(Location location) {
        trace();
        // Trimming and inserting happen inside the same transaction, so the table is not left
        // trimmed without the new row when the executor runs them as one unit.
        mDatabaseHelper.getTransactionExecutor().executeTransaction(helper -> {
            trace();
            // Trimming runs before the insert so that the count it sees does not include the new
            // location.
            removeOldLocations(helper);

            info("Adding location: " + location);
            // Column names here are the same strings declared for the legacy locations table, and
            // hasAccuracy is stored as 1 or 0, which getItemFromRow reads back.
            IRow row = helper.getRowBuilder()
                    .put("timestamp", location.getTime())
                    .put("provider", location.getProvider())
                    .put("latitude", location.getLatitude())
                    .put("longitude", location.getLongitude())
                    .put("has_accuracy", location.hasAccuracy() ? 1L : 0L)
                    .put("accuracy", location.getAccuracy())
                    .put("elapsed_time", location.getElapsedRealtimeNanos())
                    .build();
            helper.insert(DatabaseConstants.Databases.Lively.Tables.Locations.NAME, row);

            return true;
        });
    }

    @Override
    public Location getLastKnownLocation() {
        trace();
        Container<Location> locationContainer = new Container<>();
        // Holds the query result in a container because the lambda can't assign a local variable;
        // the container is set only when the query returns at least one row.
        if (!mDatabaseHelper.getTransactionExecutor().executeTransaction(helper -> {
            trace();
            IQuery query = mQueryFactory.getLastLocationQuery();
            IDatabaseCursor locationCursor =
                    helper.queryWithParameters(query.getSql(), query.getParameters());
            List<Location> locations = mLocationCursorHelper.getList(locationCursor);
            // Only the first row the query returns is kept.
            if (locations.size() > 0) {
                locationContainer.set(locations.get(0));
            }
            return true;
        }).get()) {
            // Logged when the transaction result is false; the method still returns whatever the
            // container holds.
            warn("Failed to get location from storage!");
        }
        return locationContainer.get();
    }

    /**
     * Reads every stored location through the all-locations query so that removeOldLocations can
     * choose which rows to delete.
     */
    private List<Location> getLocations(ITransactionHelper helper) throws DatabaseException {
        trace();
        IQuery query = mQueryFactory.getAllLocationsQuery();
        IDatabaseCursor locationCursor =
                helper.queryWithParameters(query.getSql(), query.getParameters());
        return mLocationCursorHelper.getList(locationCursor);
    }

    /**
     * Deletes every row from index numberOfLocations - 1 to the end of the list, in the order the
     * query returns them. With a limit of 5 and 7 stored rows, indices 4, 5 and 6 are removed and
     * 4 remain, so the insert that follows brings the count back to 5.
     */
    private void removeOldLocations(ITransactionHelper helper) throws DatabaseException {
        trace();
        List<Location> locations = getLocations(helper);
        if (locations != null) {
            int numberOfLocations =
                    LivelyConfig.getInstance().getNumberOfLocations();
            // Nothing is deleted while the row count is below the configured limit.
            if (locations.size() >= numberOfLocations) {
                for (int i = numberOfLocations - 1; i < locations.size(); i++) {
                    Location oldLocation = locations.get(i);
                    // The row id comes from the extras bundle that getItemFromRow fills; 0 is used
                    // when the bundle has no _id key.
                    long id = oldLocation.getExtras().getLong("_id", 0L);
                    IParameters parameters = helper.getParametersBuilder()
                            .put(id)
                            .build();
                    info("Removing old location: " + oldLocation);
                    helper.removeWithParameters(DatabaseConstants.Databases.Lively.Tables.Locations.NAME,
                            LOCATION_ID_WHERE_CLAUSE, parameters);
                }
            }
        }
    }

    /**
     * Cursor helper that performs conversions between cursor rows and Location objects.
     */
    private final class LocationCursorHelper implements ICursorHelper<Location>, ILoggable {

        @Override
        public Location getItemFromRow(IRow row) {
            trace();
            // Rebuilds a Location from one row. Null columns get fixed fallbacks: 999.999 for
            // latitude and longitude, the current wall-clock time for the timestamp, and 999 for
            // accuracy.
            Location location = new Location(row.getText("provider"));

            Double latitudeDoubleObject = row.getReal("latitude");
            double latitude = latitudeDoubleObject != null ? latitudeDoubleObject : 999.999;
            location.setLatitude(latitude);

            Double longitudeDoubleObject = row.getReal("longitude");
            double longitude = longitudeDoubleObject != null ? longitudeDoubleObject : 999.999;
            location.setLongitude(longitude);

            Long time = row.getInt("timestamp");
            // A row without a timestamp gets the time at which it was read, not the time at which
            // it was recorded.
            location.setTime(time != null ? time : System.currentTimeMillis());

            Long elapsedTime = row.getInt("elapsed_time");
            // Elapsed realtime is set only when the column holds a value, so a null column leaves
            // the Location default in place.
            if (elapsedTime != null) {
                location.setElapsedRealtimeNanos(elapsedTime);
            }

            Long hasAccuracy = row.getInt("has_accuracy");
            // The stored accuracy is used only when has_accuracy is exactly 1 and the accuracy
            // column is not null. A has_accuracy of 0, null or any other value gives 999.
            if (hasAccuracy != null && hasAccuracy == 1) {
                Double accuracyValue = row.getReal("accuracy");
                if (accuracyValue != null) {
                    location.setAccuracy((float) (double) accuracyValue);
                } else {
                    location.setAccuracy((float) 999);
                }
            } else {
                location.setAccuracy((float) 999);
            }

            // The _id is copied into the extras so that removeOldLocations can delete this exact
            // row later.
            Long locationId = row.getInt("_id");
            if (locationId != null) {
                Bundle bundle = new Bundle();
                bundle.putLong("_id", locationId);
                location.setExtras(bundle);
            }

            return location;
        }
    }
}
