@file:JvmName("SingleClickListenerKt")

package com.prireria.lively.views

import android.view.View

// Ignores clicks that follow the previous one too closely.
fun View.setOnSingleOnClickListener(onSingleClick: (View) -> Unit) {
    // Each view gets its own listener, but the timing window is shared.
    setOnClickListener(SingleClickListener { onSingleClick(it) })
}
