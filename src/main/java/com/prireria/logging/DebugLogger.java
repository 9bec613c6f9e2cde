/*
 * AbstractLogger with nothing added; it only supplies the package tag.
 */
package com.prireria.logging;

final class DebugLogger extends AbstractLogger {
    DebugLogger(String packageName) {
        super(packageName);
    }
}
