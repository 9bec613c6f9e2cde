/*
 * Lists the entries of HealthAndSafetyPackage.all in a vertical RecyclerView and offers a button
 * that dials the configured sign-up number. onCreate builds the data-bound layout and toolbar.
 * setAdapter then wraps the list in an anonymous BindingRecyclerAdapter held in an
 * ObservableField, which the RecyclerView reads right after. Each row binds its package and writes
 * the services one per line. Analytics events go out on every resume and on each sign-up tap
 * before dialing.
 */
package com.prireria.lively.learnmore

import android.os.Bundle
import android.view.View
import android.widget.Filter
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager

import com.prireria.lively.R
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass
import com.prireria.lively.adobe.AdobeExperiencePlatformHelper
import com.prireria.lively.application.LivelyConfig
import com.prireria.lively.databinding.ActivityLivelyPackagesBinding
import com.prireria.lively.databinding.LivelyPaymentPackageItemLayoutBinding
import com.prireria.lively.utilities.BindingRecyclerAdapter
import com.prireria.lively.utilities.TelephonyUtil

/**
 * Shows Available packages of Lively
 */
class LivelyPackagesActivity : AdobeAnalyticsActivityBaseClass() {
    /**
     * Empty until setAdapter runs, so onCreate must call setAdapter before reading it or the
     * RecyclerView gets a null adapter.
     */
    private val adapter = ObservableField<BindingRecyclerAdapter<LivelyPackageInfo, LivelyPaymentPackageItemLayoutBinding>>()
    private lateinit var activityLivileyPackagesBinding: ActivityLivelyPackagesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityLivileyPackagesBinding = DataBindingUtil.setContentView(this, R.layout.activity_lively_packages)
        val toolbar = activityLivileyPackagesBinding.centerTitleToolbar.toolbar
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_learn_more_close)
        // Pads the title container on the right by the toolbar icon dimension; the safe call skips
        // this when the layout has no such view.
        toolbar.findViewById<View>(R.id.titleContainer)?.setPadding(0, 0, resources.getDimension(R.dimen.tool_bar_icon).toInt(), 0)
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.findViewById<TextView>(R.id.toolbar_title)?.text="Lively Packages"
        setAdapter(HealthAndSafetyPackage.all)
        val packagesRecyclerView = activityLivileyPackagesBinding.packagesRecyclerView
        packagesRecyclerView.hasFixedSize()
        packagesRecyclerView.layoutManager = LinearLayoutManager(packagesRecyclerView.context, LinearLayoutManager.VERTICAL, false)
        packagesRecyclerView.adapter = adapter.get()
        activityLivileyPackagesBinding.btnCallSignUp.setOnClickListener {
            AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.welcomeCallToSignUp)
            TelephonyUtil.callNumber(this, LivelyConfig.getInstance().signUpPhoneNumber)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so this event can fire many times for one
        // activity instance.
        AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.welcomeLivelyPackages)
    }

    private fun setAdapter(list: List<LivelyPackageInfo>) {
        adapter.set(object : BindingRecyclerAdapter<LivelyPackageInfo, LivelyPaymentPackageItemLayoutBinding>() {
            override fun getLayoutIdForPosition(position: Int): Int {
                return R.layout.lively_payment_package_item_layout
            }

            override fun getItemForPosition(position: Int): LivelyPackageInfo {
                // position stays below getItemCount, which reads the same captured list.
                return list[position]
            }

            override fun getBindingVariableID(): Int {
                return 0
            }

            override fun setView(binding: LivelyPaymentPackageItemLayoutBinding, position: Int) {
                val item = getItemForPosition(position)
                // Draws a divider after every row except the last: with 3 packages, positions 0
                // and 1 get one and position 2 gets none.
                binding.mainContainer.showDividers = if (position < list.size - 1)
                    LinearLayout.SHOW_DIVIDER_END
                else
                    LinearLayout.SHOW_DIVIDER_NONE
                binding.data = item
                // Services go one per line; a null list joins no elements and leaves the text
                // empty.
                binding.txtServices.text = item.packageServices?.joinToString("\n") ?: java.lang.String.join("\n")
            }

            override fun getItemCount(): Int {
                return list.size
            }

            // No filtering is offered, so the list is shown as given.
            override fun getFilter(): Filter? {
                return null
            }
        })
    }
}
