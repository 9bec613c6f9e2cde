package com.prireria.lively.learnmore

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter

import com.prireria.lively.R
import com.prireria.lively.databinding.LearnMorePaneOneItemLayoutBinding

/**
 * ImageSliderPageAdapter fills the top image slider of the dual pane layout.
 * @param mContext This is a handle to the Base Context to allow operations to launch within.
 * @param data Data Class from DualPaneViewModel
 * @param imageScaleType define the ImageView.ScaleType of image Data[imageRes].
 * This Class is used in Learn More Activity, and other activities implemented dual pane workflow.
 */

class ImageSliderPageAdapter(
    val mContext: Context,
    data: List<DualPaneData>,
    private val imageScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
) : PagerAdapter() {

    /**
     * Holds a copy of the list passed in, so later changes to the caller's list do not change
     * getCount(). A PagerAdapter's count must stay stable unless notifyDataSetChanged() is called.
     */
    private var mTabSet = mutableListOf<DualPaneData>()

    init {
        mTabSet.addAll(data)
    }
    override fun getCount() = mTabSet.size

    /**
     * The key returned from instantiateItem is the page's root view, so a reference comparison is
     * enough here.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    /**
     * instantiateItem and destroy view items of DualPane Layout's first slider
     * @param collection This is instance of viewPager Object
     * @param position response to a selection of views in ViewPager collection.
     * @param view Get layout for top side slider of Dual Pane layout.
     * @param obj Use it for selection of views in ViewPager collection
     * @return returns view Items of dual pane with image
     */

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // attachToParent is false because the view is added to collection explicitly below;
        // inflating against collection still gives it the right layout params.
        val binding = DataBindingUtil.inflate<LearnMorePaneOneItemLayoutBinding>(
            LayoutInflater.from(mContext),
            R.layout.learn_more_pane_one_item_layout, collection, false)
        val layout = binding.root as ViewGroup
        if (mTabSet[position] != null) {
            val integer = mTabSet[position].imageRes
            if (integer != null) {
                binding.imgLearnMore.setImageResource(integer)
            }
        }
        // The scale type is applied to every page and defaults to CENTER_CROP.
        binding.imgLearnMore.scaleType = imageScaleType

        collection.addView(layout)
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        // The cast relies on instantiateItem returning the page view as its key.
        collection.removeView(view as View)
    }
}
