/*
 * Turns a fixed list of DualPaneData into ViewPager pages. The list is copied at construction.
 * instantiateItem inflates and fills one page per position and adds it to the container. That same
 * view serves as the page key, which isViewFromObject matches by identity and destroyItem removes.
 */
package com.prireria.lively.learnmore

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter

import com.prireria.lively.R
import com.prireria.lively.databinding.LearnMorePaneTwoItemLayoutBinding

class PaneTwoPageAdapter(val mContext: Context, data: List<DualPaneData>) : PagerAdapter() {
    /**
     * This is the adapter's own copy of the data, so later changes to the caller's list do not
     * change the pages or the count.
     */
    private val mTabs = ArrayList<DualPaneData>()

    /**
     * @see androidx.viewpager.widget.PagerAdapter.getCount
     */
    override fun getCount(): Int {
        return mTabs.size
    }

    init {
        mTabs.addAll(data)
    }

    /**
     * @see androidx.viewpager.widget.PagerAdapter.instantiateItem
     */
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(mContext)
        // The view is not attached during inflation because it is added to the container
        // explicitly below.
        val binding : LearnMorePaneTwoItemLayoutBinding = DataBindingUtil.inflate(layoutInflater, R.layout.learn_more_pane_two_item_layout, collection, false)
        val layout = binding.root as ViewGroup

        if (mTabs[position] != null) {
            val data  = mTabs[position]
            if (data != null){
                data.titleRes?.let {
                    binding.txtTitle.text = mContext.getString(it)
                }
                // Hides the title when the item has no title resource, so the hidden view takes no
                // space.
                binding.txtTitle.visibility = if (data.titleRes == null) View.GONE else View.VISIBLE
                binding.txtHeading.text = mContext.getString(data.headingRes)
                binding.txtDescription.text = mContext.getString(data.descriptionRes)
            }
        }
        collection.addView(layout)
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    /**
     * @see androidx.viewpager.widget.PagerAdapter.isViewFromObject
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
