/*
 * Gives any implementing class logging methods tagged with its own class. Each default method
 * forwards to the matching static Log method, passing getTracingClass() as the tag source.
 * Log.createInstance must therefore have run before any of them logs.
 */
package com.prireria.logging;

public interface ILoggable
{
    /**
     * Defaults to the runtime class; override it to log under another class.
     */
    default Class<? extends ILoggable> getTracingClass() { return getClass(); }
    default ILoggable trace() { Log.trace(getTracingClass()); return this; }

    default void verbose(final String msg) { Log.verbose(getTracingClass(), msg); }
    default void debug(final String msg) { Log.debug(getTracingClass(), msg); }
    default void info(final String msg) { Log.info(getTracingClass(), msg); }
    default void error(final String msg) { Log.error(getTracingClass(), msg); }

    /**
     * Returns the throwable so a caller can log and throw in one step, as in throw error(new
     * IllegalStateException()).
     */
    default <T extends Throwable> T error(T throwable) { Log.error(getTracingClass(), throwable); return throwable; }
    default <T extends Throwable> T error(final String msg, T throwable) { Log.error(getTracingClass(), msg, throwable); return throwable; }

    default void warn(final String msg) { Log.warn(getTracingClass(), msg); }
    default void warn(final Throwable throwable) { Log.warn(getTracingClass(), throwable); }
    default void warn(final String msg, final Throwable throwable) { Log.warn(getTracingClass(), msg, throwable); }

    default void wtf(final String msg) { Log.wtf(getTracingClass(), msg); }
    default void wtf(final String msg, final Throwable throwable) { Log.wtf(getTracingClass(), msg, throwable); }
    /**
     * The message is built from the throwable itself, e.g. java.io.IOException: eof.
     */
    default void wtf(final Throwable throwable) { Log.wtf(getTracingClass(), getMessageFromThrowable(throwable), throwable); }

    /**
     * Dumps the whole array, 16 bytes per row.
     */
    default void dump(byte[] data) { Log.dump(getTracingClass(), data, 0, data.length, 16); }
    default void dump(byte[] data, int offset, int dataLength, int bytesPerLine) { Log.dump(getTracingClass(), data, offset, dataLength, bytesPerLine); }

    default String getMessageFromThrowable(final Throwable throwable) {
        return Log.getMessageFromThrowable(throwable);
    }

    /**
     * Formats the caller's text and appends the throwable's message. For example, format read %d
     * with 3 and an IOException eof gives read 3 - Exception: java.io.IOException: eof.
     */
    default String formatMessageFromThrowable(final Throwable throwable, final String format, Object ... args) {
        return String.format(format, args) + " - Exception: " + getMessageFromThrowable(throwable);
    }
}
