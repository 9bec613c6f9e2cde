/*
 * Installs an accessibility delegate on a view that, each time its node info is built, keeps the
 * default info and then optionally overrides the reported class name and adds one action.
 */
package com.prireria.lively.utilities

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import kotlin.jvm.JvmStatic

class AccessibilityHelper {
    companion object {
        /**
         * Sets accessibility attributes on a View
         */
        @JvmStatic
        fun setAccessibilityAttributes(
            view: View,
            className: String? = null,
            action: AccessibilityNodeInfoCompat.AccessibilityActionCompat? = null
        ) {
            // A view holds one delegate, so a second call replaces the first and keeps only its
            // className and action.
            ViewCompat.setAccessibilityDelegate(view, object: AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(v, info)
                    className?.let { info.className = className }
                    action?.let {  info.addAction(action) }
                }
            })
        }
    }
}
