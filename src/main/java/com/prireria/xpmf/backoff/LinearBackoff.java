package com.prireria.xpmf.backoff;

import com.prireria.xpmf.logger.ILogger;
import com.prireria.xpmf.logger.LogLevel;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Linear (progressive) back off algorithm.  Allows an operation that fails to
 * occur in an increasingly longer time with a random increase on top.
 */
public abstract class LinearBackoff {
	/**
	 * Simple factory method to create the back off algorithm.
	 *
	 * @param minWaitTimeMillis    is the minimum number of milliseconds to wait
	 * @param maxWaitTimeMillis    is the maximum number of milliseconds to wait
	 * @param stepTimeMillis       the amount of increase each failure will cause
	 * @param entropyRangeMillis   integer in milliseconds that can be added to the back off before use
	 * @param resetThresholdMillis is the number of milliseconds needed between two back off calls to determine it's a new error sequence
	 *
	 * @return a back off algorithm interface if the input is valid; null otherwise
	 */
	@CheckForNull
	public static LinearBackoff createLinearBackoff(int minWaitTimeMillis, int maxWaitTimeMillis, int stepTimeMillis,
													int entropyRangeMillis, int resetThresholdMillis, @CheckForNull ILogger logger,
													@Nonnull LogLevel logLevel) {
		if (minWaitTimeMillis < 0 || maxWaitTimeMillis < minWaitTimeMillis || stepTimeMillis < 0 || resetThresholdMillis < 0) {
			return null;
		}
		return new SteppedLinearBackoff(minWaitTimeMillis, maxWaitTimeMillis, stepTimeMillis, entropyRangeMillis,
				resetThresholdMillis, logger, logLevel);
	}

	/**
	 * Called right after an operation fails
	 */
	public abstract void backOff();

	/**
	 * Called right before the successful completion of an operation
	 */
	public abstract void reset();

	/**
	 * Returns a recommended amount of wait.
	 *
	 * @return a number of milliseconds to wait
	 */
	public abstract int getWaitTime();

	/**
	 * Returns a number in the range of entropy range
	 * @return number that can be added to the back off value
	 */
	public abstract int getEntropyRange();

	/**
	 * Native-backed implementation. Every call forwards to the object behind nativeRef, and no
	 * back-off state is kept in Java.
	 */
	private static final class CppProxy extends LinearBackoff
	{
		private final long nativeRef;
		private final AtomicBoolean destroyed = new AtomicBoolean(false);

		private CppProxy(long nativeRef)
		{
			// Zero would mean there is no native object, so fail at construction rather than on
			// the first call.
			if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
			this.nativeRef = nativeRef;
		}

		public void destroy()
		{
			// The atomic flag ensures destroy and finalize, possibly on different threads, free
			// the native object at most once.
			if (!this.destroyed.getAndSet(true))
				nativeDestroy(this.nativeRef);
		}
		@Override
		protected void finalize() throws Throwable
		{
			destroy();
			super.finalize();
		}

		@Override
		public int getEntropyRange()
		{
			// This is separate from getWaitTime. Per the contract it is a random amount the caller
			// may add to the wait.
			return native_getEntropyRange(this.nativeRef);
		}

		@Override
		public int getWaitTime()
		{
			return native_getWaitTime(this.nativeRef);
		}

		@Override
		public void backOff()
		{
			// Call after each failure, and call reset before success. Skipping either keeps the
			// wait from growing or from starting over.
			native_backOff(this.nativeRef);
		}

		@Override
		public void reset()
		{
			native_reset(this.nativeRef);
		}

		private native void nativeDestroy(long nativeRef);
		private native int native_getEntropyRange(long nativeRef);
		private native int native_getWaitTime(long nativeRef);
		private native void native_backOff(long nativeRef);
		private native void native_reset(long nativeRef);
	}
}
