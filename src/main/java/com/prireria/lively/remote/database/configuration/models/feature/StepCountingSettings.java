package com.prireria.lively.remote.database.configuration.models.feature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.lively.utilities.Verifier;
import com.prireria.logging.ILoggable;

import java.util.concurrent.TimeUnit;

/** App settings for step counting feature. */
public class StepCountingSettings implements ILoggable, Verifier.IVerifiable
{
    // region Identifiers
    public static final String SETTINGS_ID = "65";
    // endregion

    // region private static final String
    private static final String STEP_COUNT_RESOLUTION = "StepCountResolution";
    /**
     * The key strings double as verifier labels, so renaming one changes the configuration format.
     */
    private static final String STEP_COUNT_OFFLOAD_PERIOD = "StepCountOffloadPeriod";
    // endregion

    // region private static final long
    private static final long MINIMUM_STEP_COUNT_RESOLUTION = TimeUnit.MINUTES.toMillis(1);
    /**
     * Both floors are 60,000 (one minute in milliseconds). This constant omits "COUNT", unlike its
     * key constant.
     */
    private static final long MINIMUM_STEP_OFFLOAD_PERIOD = TimeUnit.MINUTES.toMillis(1);
    // endregion

    /** The maximum length of time to aggregate step counts in a single event. */
    @SerializedName(STEP_COUNT_RESOLUTION)
    @Expose
    private final Integer mStepCountResolution;

    /** The time period over which to offload step count events from the wearable to the gateway. */
    @SerializedName(STEP_COUNT_OFFLOAD_PERIOD)
    @Expose
    private final Integer mStepCountOffloadPeriod;

    /** Initializes a new {@link StepCountingSettings}.
     * @param stepCountResolution The maximum length of time over which to aggregate step counts.
     * @param stepCountOffloadPeriod The time period over which to offload step count events from the wearable to the gateway. */
    public StepCountingSettings(final int stepCountResolution, final int stepCountOffloadPeriod)
    {
        // Values are stored unchecked, so isValid is where values below one minute are caught.
        mStepCountResolution = stepCountResolution;
        mStepCountOffloadPeriod = stepCountOffloadPeriod;
    }

    /** Gets the step count resolution.
     * @return The step count resolution. */
    public int getStepCountResolution()
    {
        // Unboxing throws NullPointerException if Gson left the field null because the key was
        // absent.
        return mStepCountResolution;
    }

    /** Gets the step count offload period.
     * @return The step count offload period. */
    public int getStepCountOffloadPeriod()
    {
        return mStepCountOffloadPeriod;
    }

    /**
     * Each value must be at least 60,000. Resolution and offload period are not compared with each
     * other.
     */
    @Override
    public Verifier.Validity isValid()
    {
        // Run verifications.
        return Verifier.verify(
                Verifier.greaterThanOrEqualTo(mStepCountResolution, MINIMUM_STEP_COUNT_RESOLUTION, STEP_COUNT_RESOLUTION),
                Verifier.greaterThanOrEqualTo(mStepCountOffloadPeriod, MINIMUM_STEP_OFFLOAD_PERIOD, STEP_COUNT_OFFLOAD_PERIOD));
    }
}
