package com.prireria.lively.remote.database.configuration.models.feature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.lively.utilities.Verifier;
import com.prireria.logging.ILoggable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/** Settings for the location analytic feature. */
public class LocationAnalyticSettings implements ILoggable, Verifier.IVerifiable
{
    // region Identifiers
    public static final String SETTINGS_ID = "33";
    // endregion

    // region private static final String
    private static final String BREADCRUMB_LOCATION_UPDATE_INTERVAL = "BreadcrumbLocationUpdateInterval";
    /**
     * These strings serve both as JSON keys and as the labels given to the verifier. Renaming one
     * changes the configuration format.
     */
    private static final String ESCALATED_LOCATION_UPDATE_INTERVAL = "EscalatedLocationUpdateInterval";
    // endregion

    // region private static final long
    private static final long MINIMUM_BREADCRUMB_LOCATION_UPDATE_INTERVAL = TimeUnit.SECONDS.toMillis(10);
    /**
     * Both floors are 10,000 milliseconds. The Long fields are compared to them directly, so a
     * value in seconds fails.
     */
    private static final long MINIMUM_ESCALATED_LOCATION_UPDATE_INTERVAL = TimeUnit.SECONDS.toMillis(10);
    // endregion

    /** The breadcrumb location update interval. */
    @SerializedName(BREADCRUMB_LOCATION_UPDATE_INTERVAL)
    @Expose
    private final Long mBreadcrumbLocationUpdateInterval;

    /** The escalated location update interval. */
    @SerializedName(ESCALATED_LOCATION_UPDATE_INTERVAL)
    @Expose
    private final Long mEscalatedLocationUpdateInterval;

    /** Initializes a new {@link LocationAnalyticSettings}.
     * @param breadcrumbLocationUpdateInterval The breadcrumb location update interval.
     * @param escalatedLocationUpdateInterval The escalated location update interval. */
    public LocationAnalyticSettings(final long breadcrumbLocationUpdateInterval, final long escalatedLocationUpdateInterval)
    {
        // A primitive long cannot be null, so only an instance built by Gson can carry a null
        // field here.
        mBreadcrumbLocationUpdateInterval = breadcrumbLocationUpdateInterval;
        mEscalatedLocationUpdateInterval = escalatedLocationUpdateInterval;
    }

    /** Gets the breadcrumb location update interval.
     * @return The breadcrumb location update interval. */
    public long getBreadcrumbLocationUpdateInterval()
    {
        // Unboxing throws NullPointerException if the key was missing from the JSON.
        return mBreadcrumbLocationUpdateInterval;
    }

    /** Gets the escalated location update interval.
     * @return The escalated location update interval. */
    public long getEscalatedLocationUpdateInterval()
    {
        return mEscalatedLocationUpdateInterval;
    }

    /**
     * Both intervals must be at least 10,000. Neither interval is compared with the other.
     */
    @Override
    public Verifier.Validity isValid()
    {
        // Run verifications.
        return Verifier.verify(
                Verifier.greaterThanOrEqualTo(mBreadcrumbLocationUpdateInterval, MINIMUM_BREADCRUMB_LOCATION_UPDATE_INTERVAL,
                        BREADCRUMB_LOCATION_UPDATE_INTERVAL),
                Verifier.greaterThanOrEqualTo(mEscalatedLocationUpdateInterval, MINIMUM_ESCALATED_LOCATION_UPDATE_INTERVAL, ESCALATED_LOCATION_UPDATE_INTERVAL));
    }

    // region equals()/hashcode()

    @Override
    public boolean equals(final Object obj)
    {
        // Check for reference equality.
        if (this == obj)
        {
            return true;
        }

        // Check for type equality.
        if (obj == null || (getClass() != obj.getClass()))
        {
            // Uses getClass rather than instanceof, so an instance of a subclass never equals an
            // instance of this class.
            return false;
        }

        // Cast obj to object of this type.
        final LocationAnalyticSettings that = (LocationAnalyticSettings)obj;

        // Compare values.
        return Objects.equals(mBreadcrumbLocationUpdateInterval, that.mBreadcrumbLocationUpdateInterval) &&
                Objects.equals(mEscalatedLocationUpdateInterval, that.mEscalatedLocationUpdateInterval);
    }

    /**
     * Hashes exactly the two fields equals compares, so equal objects hash alike. Null fields are
     * accepted by Objects.hash.
     */
    @Override
    public int hashCode()
    {
        // Hash properties.
        return Objects.hash(mBreadcrumbLocationUpdateInterval, mEscalatedLocationUpdateInterval);
    }
    // endregion
}
