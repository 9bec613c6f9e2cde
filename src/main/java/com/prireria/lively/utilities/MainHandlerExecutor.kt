/*
 * Fixes the HandlerExecutor base to the main thread's Looper.
 */
package com.prireria.lively.utilities

import android.os.Looper

class MainHandlerExecutor : HandlerExecutor(Looper.getMainLooper())
