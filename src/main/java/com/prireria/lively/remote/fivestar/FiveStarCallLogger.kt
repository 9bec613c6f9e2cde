/*
 * Supplies the call helper's logger through the ILoggable interface.
 */
package com.prireria.lively.remote.fivestar

import com.prireria.logging.ILoggable

internal class FiveStarCallLogger : ILoggable
