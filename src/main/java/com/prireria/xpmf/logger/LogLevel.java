package com.prireria.xpmf.logger;

/**
 * Declared from most to least verbose, with SILENT last; ordinals follow that order.
 */
public enum LogLevel {

	/**
	 * Trace level
	 */
	TRACE,

	/**
	 * Debug level
	 */
	DEBUG,

	/**
	 *  Info level
	 */
	INFO,

	/**
	 * Warning level
	 */
	WARN,

	/**
	 * Error level
	 */
	ERROR,

	/**
	 * Silent level
	 */
	SILENT;
}
