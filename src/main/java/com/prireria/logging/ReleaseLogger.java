/*
 * Extends AbstractLogger with debug, verbose and info overridden as final empty methods, so calls
 * at those levels do nothing.
 */
package com.prireria.logging;

final class ReleaseLogger extends AbstractLogger {

    ReleaseLogger(String tag) {
        super(tag);
    }

    @Override
    public final void debug(String tag, String message) {
    }

    @Override
    public final void verbose(String tag, String message) {
    }

    @Override
    public final void info(String tag, String message) {
    }
}
