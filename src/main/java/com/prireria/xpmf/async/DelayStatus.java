/*
 * Status passed to IDelayRunnable.run: NO_ERROR or CANCELLED.
 */
package com.prireria.xpmf.async;

public enum DelayStatus {
	NO_ERROR,
	CANCELLED
}
