package com.prireria.lively.learnmore

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.prireria.lively.R
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass
import com.prireria.lively.adobe.AdobeExperiencePlatformHelper
import com.prireria.lively.databinding.DualPaneLayoutBinding

/**
 * This is Learn More Activity.
 * @property activityLearnMoreBinding binding of dual_pane_layout.
 * @property data list of DualPaneData shown in the panes.
 */
class LearnMoreActivity : AdobeAnalyticsActivityBaseClass() {
    /**
     * Create object activityLearnMoreBinding to be used in later of class.
     */
    lateinit var activityLearnMoreBinding: DualPaneLayoutBinding

    /**
     * data.size decides whether Next moves to the next page or opens the packages screen.
     */
    private val data = DualPaneViewModel().dataLearnMore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * Let the layout extend beyond the screen edges.
         */
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        /**
         * Activity binding to dual_pane_layout Layout.
         */
        activityLearnMoreBinding = DataBindingUtil.setContentView(
            this,
            R.layout.dual_pane_layout
        )

        /**
         * Panes and tab indicator of the layout.
         */
        val viewPagerIntro = activityLearnMoreBinding.viewPagerIntro

        // Second view pager
        val viewPagerPane2 = activityLearnMoreBinding.viewPagerPane2

        val tabIndicator = activityLearnMoreBinding.tabIndicator

        // If data is empty, createTabs returns early and both panes are left without adapters.
        createTabs(viewPagerIntro, viewPagerPane2, tabIndicator)

        /**
         * On this code back button listener set up.
         */
        activityLearnMoreBinding.btnBack.setOnClickListener {
            // On the first page this asks for -1, which ViewPager clamps to 0. Back is hidden
            // there anyway.
            viewPagerIntro.setCurrentItem(
                activityLearnMoreBinding.tabIndicator.selectedTabPosition - 1, true)
        }
        /**
         * On this code Next button listener set up.
         * If DualPane is last slider, then Next button opens the packages screen.
         */
        activityLearnMoreBinding.btnNext.setOnClickListener {
            var nextIntent: Intent
            // With three items, positions 0 and 1 advance the pager, and position 2 opens the
            // packages screen.
            if (activityLearnMoreBinding.tabIndicator.selectedTabPosition < data.size - 1) {
                viewPagerIntro.setCurrentItem(
                    activityLearnMoreBinding.tabIndicator.selectedTabPosition + 1, true)
            } else {
                nextIntent = Intent(
                this@LearnMoreActivity,
                LivelyPackagesActivity::class.java)

                startActivity(nextIntent)
                // Finishing here means Back from the packages screen does not return to Learn
                // More.
                finish()
            }
        }

        activityLearnMoreBinding.fabClose.setOnClickListener {
            AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.welcomeLearnMoreCancelInteraction)
            finish()
        }
    }
    /**
     * createTabs create slider view for items of Dual Pane
     * @param viewPager view Pager of first pane under action bar.
     * @param viewPagerPaneTwo view Pager of second or bottom pane under action bar.
     * @param tabLayout of bottom slider.
     */

    private fun createTabs(viewPager: ViewPager, viewPagerPaneTwo: ViewPager, tabLayout: TabLayout) {
        if (data.isEmpty()) {
            return
        }
        // onPageSelected does not fire for the initially shown page, so page 0's data and the
        // hidden Back button are set here. Page 0's event is sent only when the user returns to
        // it.
        activityLearnMoreBinding.data = data[0]
        activityLearnMoreBinding.btnBack.visibility = View.GONE
        val adapterStart = ImageSliderPageAdapter(this, data)
        viewPager.adapter = adapterStart
        // This creates one tab per page and keeps the tab selection in step with the pager, which
        // the Back and Next handlers read.
        tabLayout.setupWithViewPager(viewPager)
        // Bottom pane adapter
        val mPageAdapter2 = PaneTwoPageAdapter(this, data)
        viewPagerPaneTwo.adapter = mPageAdapter2

        // The two pagers stay in step. While one is dragged or settling, its scroll offset is
        // copied to the other, and once idle the other snaps to the same page.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            private var scrollState: Int = 0
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The offset is mirrored only while this pager is moving, so an idle pager never
                // pushes back on the one being moved.
                if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
                    viewPagerPaneTwo.scrollTo(
                        viewPager.scrollX,
                        viewPager.scrollY)
                }
            }

            override fun onPageSelected(position: Int) {
                val items = this@LearnMoreActivity.data
                activityLearnMoreBinding.apply {
                    this.data = items[position]
                    btnBack.visibility = if (position > 0) View.VISIBLE else View.GONE
                    btnNext.text = if (position != items.size - 1) getString(R.string.next) else getString(
                        R.string.view_packages)
                }

                // Only the first three positions have an analytics event.
                when (position) {
                    0 -> AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.welcomeLearnMoreEventPage1)
                    1 -> AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.welcomeLearnMoreEventPage2)
                    2 -> AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.welcomeLearnMoreEventPage3)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                scrollState = state
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // No animation is used because the bottom pane already followed the scroll
                    // offset.
                    viewPagerPaneTwo.setCurrentItem(viewPager.currentItem, false)
                }
            }
        })

        viewPagerPaneTwo.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            private var mScrollState: Int = 0

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (mScrollState != ViewPager.SCROLL_STATE_IDLE) {
                    viewPager.scrollTo(
                        viewPagerPaneTwo.scrollX,
                        viewPagerPaneTwo.scrollY)
                }
            }

            // Page-change side effects live only in the top pager's listener. Snapping the top
            // pager at idle below triggers its onPageSelected.
            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {
                mScrollState = state
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    viewPager.setCurrentItem(viewPagerPaneTwo.currentItem, false)
                }
            }
        })
    }
}
