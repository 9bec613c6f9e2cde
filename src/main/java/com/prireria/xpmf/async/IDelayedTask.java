/*
 * Handle for a scheduled delayed task, returned by IAsyncTaskExecutor.startTaskIn, whose cancel
 * stops that task. CppProxy forwards cancel to native code through a nonzero handle and frees it
 * once, from destroy or finalize.
 */
package com.prireria.xpmf.async;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class IDelayedTask {
	/**
	 * Cancels the delayed task.
	 */
	public abstract void cancel();

	private static final class CppProxy extends IDelayedTask
	{
		private final long nativeRef;
		private final AtomicBoolean destroyed = new AtomicBoolean(false);

		private CppProxy(long nativeRef)
		{
			if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
			this.nativeRef = nativeRef;
		}

		public void destroy()
		{
			// Only the first caller to flip the flag frees the native handle.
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
		public void cancel()
		{
			native_cancel(this.nativeRef);
		}

		private native void nativeDestroy(long nativeRef);
		private native void native_cancel(long nativeRef);
	}
}
