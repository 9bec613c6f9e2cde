package com.prireria.xpmf.backoff;

import com.prireria.xpmf.logger.ILogger;
import com.prireria.xpmf.logger.LogLevel;

import java.util.Random;

/**
 * The Java LinearBackoff. The wait starts at the minimum; each backOff adds one step, up to the
 * maximum; reset brings it back to the minimum. A backOff that comes later than the last wait plus
 * the reset threshold starts a new error sequence, from the minimum again.
 */
final class SteppedLinearBackoff extends LinearBackoff {
	private final int mMinWaitTimeMillis;
	private final int mMaxWaitTimeMillis;
	private final int mStepTimeMillis;
	private final int mEntropyRangeMillis;
	private final int mResetThresholdMillis;
	private final ILogger mLogger;
	private final boolean mTracing;
	private final Random mRandom = new Random();

	private int mWaitTimeMillis;
	private long mLastBackOffMillis;

	SteppedLinearBackoff(int minWaitTimeMillis, int maxWaitTimeMillis, int stepTimeMillis, int entropyRangeMillis,
						 int resetThresholdMillis, ILogger logger, LogLevel logLevel) {
		mMinWaitTimeMillis = minWaitTimeMillis;
		mMaxWaitTimeMillis = maxWaitTimeMillis;
		mStepTimeMillis = stepTimeMillis;
		mEntropyRangeMillis = entropyRangeMillis;
		mResetThresholdMillis = resetThresholdMillis;
		mLogger = logger;
		mTracing = logger != null && logLevel == LogLevel.TRACE;
		mWaitTimeMillis = minWaitTimeMillis;
	}

	@Override
	public synchronized void backOff() {
		long now = System.currentTimeMillis();
		if (mLastBackOffMillis != 0 && now - mLastBackOffMillis > (long) mWaitTimeMillis + mResetThresholdMillis) {
			mWaitTimeMillis = mMinWaitTimeMillis;
		}
		mLastBackOffMillis = now;
		mWaitTimeMillis = (int) Math.min((long) mWaitTimeMillis + mStepTimeMillis, mMaxWaitTimeMillis);
		if (mTracing) mLogger.trace("Backing off to " + mWaitTimeMillis + " ms");
	}

	@Override
	public synchronized void reset() {
		mWaitTimeMillis = mMinWaitTimeMillis;
		mLastBackOffMillis = 0;
		if (mTracing) mLogger.trace("Back off reset to " + mWaitTimeMillis + " ms");
	}

	@Override
	public synchronized int getWaitTime() {
		return mWaitTimeMillis;
	}

	/**
	 * A number from 0 up to (not including) the entropy range; 0 when the range is not positive.
	 */
	@Override
	public int getEntropyRange() {
		return mEntropyRangeMillis > 0 ? mRandom.nextInt(mEntropyRangeMillis) : 0;
	}
}
