/*
 * Task body queued through IAsyncTaskExecutor.addTask. CppProxy holds a nonzero native handle,
 * forwards run to native code, and frees the handle at most once through destroy, which finalize
 * also calls.
 */
package com.prireria.xpmf.async;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class IRunnable {
	public abstract void run();

	private static final class CppProxy extends IRunnable {
		private final long nativeRef;
		private final AtomicBoolean destroyed = new AtomicBoolean(false);

		private CppProxy(long nativeRef) {
			if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
			this.nativeRef = nativeRef;
		}

		public void destroy() {
			if (!this.destroyed.getAndSet(true))
				nativeDestroy(this.nativeRef);
		}

		@Override
		protected void finalize() throws Throwable {
			// If destroy already ran, this call frees nothing.
			destroy();
			super.finalize();
		}

		@Override
		public void run() {
			native_run(this.nativeRef);
		}

		private native void nativeDestroy(long nativeRef);
		private native void native_run(long nativeRef);
	}
}
