package com.prireria.xpmf.async;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;

/**
 * Java subclasses supply an executor to native code. CppProxy is the Java view of a native
 * executor.
 */
public abstract class IAsyncTaskExecutor {

	/**
	 * Adds a task to be run by the executor.
	 * @param taskRunnable
	 *             The IRunnable object to be run
	 */
	public abstract void addTask(@CheckForNull IRunnable taskRunnable);

	/**
	 * Schedules the delayed runnable to run after the given delay.
	 * @param delayRunnable
	 *             The IDelayRunnable that contains the runnable code
	 * @param timeOutDelay
	 *             The delay before the runnable is run
	 * @return a handle that can be used to cancel the delayed task
	 */
	@CheckForNull
	public abstract IDelayedTask startTaskIn(@CheckForNull IDelayRunnable delayRunnable,
											 long timeOutDelay);

	/**
	 * The constructor is private and nothing here calls it, so instances are created through JNI
	 * around an existing native pointer.
	 */
	private static final class CppProxy extends IAsyncTaskExecutor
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
			// getAndSet lets only the first of destroy or finalize release the native object.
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
		public void addTask(IRunnable taskRunnable)
		{
			native_addTask(this.nativeRef, taskRunnable);
		}
		@Override
		public IDelayedTask startTaskIn(IDelayRunnable delayRunnable, long timeOutDelay)
		{
			return native_startTaskIn(this.nativeRef, delayRunnable, timeOutDelay);
		}

		private native void nativeDestroy(long nativeRef);
		private native void native_addTask(long nativeRef, IRunnable taskRunnable);
		private native IDelayedTask native_startTaskIn(long nativeRef, IDelayRunnable delayRunnable, long timeOutDelay);
	}
}
