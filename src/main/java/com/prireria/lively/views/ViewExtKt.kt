/*
 * Lazily gets a T from the nearest ViewModelStoreOwner in the view tree; if there is no owner, the
 * cast throws on first access.
 */
package com.prireria.lively.views

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner

inline fun <reified T : ViewModel> View.viewModels():Lazy<T> {
    return lazy {
        findViewTreeViewModelStoreOwner()?.let { ViewModelProvider(it) }
            ?.get(T::class.java) as T
    }
}
