/*
 * Shows a two-pane onboarding carousel: an image ViewPager2 and a text ViewPager2 built from the
 * same data list, with a tab indicator attached to the image pager. While either pager is dragging
 * or settling, its scroll position is copied to the other, and once it goes idle the other pager
 * snaps to the same page. Back and Next move the image pager one page from the indicator's
 * selected tab, and Next on the last page navigates to the loading screen. The view binding is
 * only valid between onCreateView and onDestroyView.
 */
package com.prireria.lively.meds.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prireria.lively.R
import com.prireria.lively.adobe.AdobeExperiencePlatformHelper
import com.prireria.lively.databinding.MedsDualPaneLayoutBinding
import com.prireria.lively.learnmore.DualPaneData
import com.prireria.lively.learnmore.DualPaneViewModel

class MedsWelcomeFragment : Fragment(R.layout.meds_dual_pane_layout) {

    private var _binding: MedsDualPaneLayoutBinding? = null
    /**
     * checkNotNull throws IllegalStateException if the binding is read before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * The data comes from a DualPaneViewModel built directly when the fragment is constructed, not
     * from a lifecycle-scoped one.
     */
    private val data: List<DualPaneData> = DualPaneViewModel().dataMeds

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MedsDualPaneLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPagerPane1: ViewPager2 = binding.viewPagerIntro
        val viewPagerPane2: ViewPager2 = binding.viewPagerPane2
        val tabLayout: TabLayout = binding.tabIndicator
        createTabs(viewPagerPane1, viewPagerPane2, tabLayout)

        binding.btnBack.setOnClickListener {
            // Only the image pager is moved here; the text pager follows it through the callbacks
            // registered in createTabs.
            binding.viewPagerIntro
                .setCurrentItem(binding.tabIndicator.selectedTabPosition - 1, true)
        }

        binding.btnNext.setOnClickListener {
            // For example, with 3 pages, positions 0 and 1 advance one page, while position 2
            // leaves the carousel.
            if (binding.tabIndicator.selectedTabPosition < data.size - 1) {
                binding.viewPagerIntro
                    .setCurrentItem(binding.tabIndicator.selectedTabPosition + 1, true)
            } else {
                findNavController().navigate(
                    MedsWelcomeFragmentDirections.actionMedsWelcomeToMedsLoading()
                )
            }
        }

        binding.fabClose.setOnClickListener {
            // The cancel interaction is reported before the hosting activity is closed.
            AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.welcomeLearnMoreCancelInteraction)
            activity?.finish()
        }
    }

    private fun createTabs(
        viewPager: ViewPager2,
        viewPagerPaneTwo: ViewPager2,
        tabLayout: TabLayout,
    ) {
        // With no data, no adapters, mediator or callbacks are attached, and Back keeps its layout
        // visibility.
        if (data.isEmpty()) return
        binding.btnBack.visibility = View.GONE

        //Setting Up Adapter IMAGE PAGER
        viewPager.adapter = MedsPaneOneAdapter(requireContext(), data)
        // The strategy sets no text or icon, so the tabs only mark the current position.
        val strategy = TabLayoutMediator.TabConfigurationStrategy { _, _ -> }
        TabLayoutMediator(tabLayout, viewPager, strategy).attach()
        //Setting Up Adapter TEXT PAGER
        viewPagerPaneTwo.adapter = MedsPaneTwoAdapter(requireContext(), data)

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            private var scrollState: Int = 0
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Copies the scroll position only while this pager is dragging or settling; when
                // it is idle the callback returns at once.
                if (scrollState == ViewPager2.SCROLL_STATE_IDLE) return
                viewPagerPaneTwo.scrollTo(viewPager.scrollX, viewPager.scrollY)
            }

            override fun onPageSelected(position: Int) {
                // Back is hidden on the first page, where there is no earlier page.
                binding.btnBack.visibility = if (position > 0) View.VISIBLE else View.GONE
                binding.btnNext.text = getString(R.string.next)
            }

            override fun onPageScrollStateChanged(state: Int) {
                scrollState = state
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // When the image pager settles, the text pager jumps to the same page without
                    // animation; for example, settling on page 2 puts the text pager on page 2.
                    viewPagerPaneTwo.setCurrentItem(viewPager.currentItem, false)
                }
            }
        })

        viewPagerPaneTwo.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            private var mScrollState: Int = 0
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                if (mScrollState == ViewPager2.SCROLL_STATE_IDLE) return
                // This mirrors the image pager's callback in the other direction, so dragging the
                // text pane also moves the images.
                viewPager.scrollTo(viewPagerPaneTwo.scrollX, viewPagerPaneTwo.scrollY)
            }

            override fun onPageScrollStateChanged(state: Int) {
                mScrollState = state
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    viewPager.setCurrentItem(viewPagerPaneTwo.currentItem, false)
                }
            }

            override fun onPageSelected(position: Int) {
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field stops the fragment from holding the destroyed view hierarchy; any
        // later use of binding throws.
        _binding = null
    }

}
