package com.prireria.lively.utilities

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmStatic

/**
 * Helpful Adapters for data binding for use in layout XML
 */
object BindingAdapterUtil {

    /**
     * Extension function that prepares vertical setup steps before setting a layout's adapter.
     * @param block Lambda run on the recycler before its layout manager and adapter are set
     * @param adapter The adapter to be used with this layout's recycler
     */
    fun RecyclerView.vertical(adapter: RecyclerView.Adapter<*>?, block: RecyclerView.() -> Unit) {
        // The block runs first, so any layout manager it sets is replaced by the vertical one
        // below.
        block()
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Set last so the adapter is attached once the layout manager is in place. A null adapter
        // is passed through.
        setAdapter(adapter)
    }

    /**
     * Set a view as "gone" if the given bool is true.
     */
    @BindingAdapter("isGone")
    @JvmStatic
    fun setIsGone(view: View, isGone: Boolean) {
        // GONE also removes the view from layout, unlike INVISIBLE, so the space it took is freed.
        view.visibility = if (!isGone) View.VISIBLE else View.GONE
    }
}
