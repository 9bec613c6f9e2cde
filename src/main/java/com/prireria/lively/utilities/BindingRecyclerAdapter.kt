package com.prireria.lively.utilities

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * An alias for Int that marks the value as a layout resource id.
 */
typealias BindingLayoutResID = Int

/**
 * Generic RecyclerView Adapter to set the binding variable to which the list item layout XML file should refer.
 * A base construct to support recycler views that can handle multiple types of list items is also provided.
 *
 * To use it:
 *
 * Implement this class in your Adapter, define the getLayoutIdForPosition abstract
 * function, the getItemForPosition abstract function, and the setView abstract function
 * (for your list item layout).
 *
 * Example:
 *
 * val tripsAdapter = object : BindingRecyclerAdapter<NotificationLogItem,TripItemLayoutBinding>() {
 *      override fun getBindingVariableID() = BR.trip
 *      override fun getLayoutIdForPosition(position: Int) = R.layout.trip_item_layout
 *      override fun getItemForPosition(position: Int) = trips[position]
 *      override fun setView(binding: TripItemLayoutBinding, position: Int) {
 *      }
 *  }
 */
abstract class BindingRecyclerAdapter<T, U: ViewDataBinding>: RecyclerView.Adapter<BindingRecyclerAdapter<T, U>.ViewHolder>(), Filterable {
    private var layoutId: BindingLayoutResID = 0

    fun bindAdapterView(layoutID: BindingLayoutResID) {
        layoutId = layoutID
    }

    /**
     * Id of the layout's data binding variable that receives each item in ViewHolder.bind.
     */
    abstract fun getBindingVariableID(): Int

    /**
     * Abstract function to update a view (used when creating your view for each item)
     * Useful to access onClicks (and to access none generic catching statements where you can use 'this')
     */
    protected abstract fun setView(binding: U, position: Int)

    /**
     * Abstract function to retrieve a layout id for each position (used when creating a new view for each item)
     * @param position: 0 based index
     * @return Used to help us determine the view layout to use for each item
     */
    protected abstract fun getLayoutIdForPosition(position: Int): BindingLayoutResID

    /**
     *  Convenience function to retrieve the item at that index as determined by your adapters strict type
     *  @param position: 0 based index
     *  @return The item at that index
     */
    protected abstract fun getItemForPosition(position: Int): T


    /**
     * Inner so that bind can call getBindingVariableID on the owning adapter.
     */
    inner class ViewHolder(val binding: U) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: T) {
            // The item is set as a layout variable, so the layout must declare a variable with
            // this id.
            binding.setVariable(getBindingVariableID(), item)
            // Evaluate any pending bindings, if needed
            binding.executePendingBindings()
        }
    }

    /**
     * viewType is a layout resource id, since getItemViewType returns getLayoutIdForPosition, so
     * it is inflated as a layout directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<U>(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )
        // The ViewHolder keeps the binding so onBindViewHolder can pass it to setView.
        return ViewHolder(binding)
    }

    /**
     * Subclasses must still provide getFilter, because this class claims Filterable without
     * implementing it.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item is bound and pending bindings run before setView, so setView can override
        // values the layout set.
        holder.bind(getItemForPosition(position))
        setView(holder.binding, position)
    }

    /**
     * The "view type" is really just a layout id, so we can handle multiple different layouts and types quickly
     */
    override fun getItemViewType(position: Int) = getLayoutIdForPosition(position)
}
