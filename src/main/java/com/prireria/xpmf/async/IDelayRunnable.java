/*
 * Callback for a delayed task that receives a DelayStatus when it runs. The private CppProxy wraps
 * a native handle and forwards run to native code. destroy frees the handle at most once, and
 * finalize calls destroy when an undestroyed proxy is garbage collected.
 */
package com.prireria.xpmf.async;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

public abstract class IDelayRunnable {
	/**
	 * @param delayStatus
	 *             The status the delayed task is run with, e.g.
	 *             DelayStatus.NO_ERROR or DelayStatus.CANCELLED.
	 */
	public abstract void run(@Nonnull DelayStatus delayStatus);

	private static final class CppProxy extends IDelayRunnable
	{
		private final long nativeRef;
		private final AtomicBoolean destroyed = new AtomicBoolean(false);

		private CppProxy(long nativeRef)
		{
			// A zero handle is refused, so every proxy holds a nonzero one.
			if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
			this.nativeRef = nativeRef;
		}

		public void destroy()
		{
			// getAndSet returns the old flag, so repeated or racing destroy and finalize calls
			// free the handle only once.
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
		public void run(DelayStatus delayStatus)
		{
			native_run(this.nativeRef, delayStatus);
		}

		private native void nativeDestroy(long nativeRef);
		private native void native_run(long nativeRef, DelayStatus delayStatus);
	}
}
