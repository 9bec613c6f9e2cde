/*
 * Hosts the app's main tabs in a ViewPager with a TabLayout, and links them to the location
 * settings, data settings and permission helpers and to the database-backed storages. onCreate
 * builds things in a set order: data sources, then the five-star call button, then helpers, then
 * the tabs, which receive those objects. Later lifecycle callbacks fan out over the shared mTabs
 * list and the helpers. onStart initializes and starts them, onResume refreshes them, onStop shuts
 * them down, and onDestroy shuts down the location helper and unregisters the account-status
 * observer.
 */
package com.prireria.lively.tabs

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.prireria.assertions.Assert
import com.prireria.lively.BaseActivity
import com.prireria.lively.R
import com.prireria.lively.adobe.AdobeAnalyticPostOnboardingEvents
import com.prireria.lively.adobe.AdobeExperiencePlatformHelper
import com.prireria.lively.constants.Constants
import com.prireria.lively.databinding.ActivityTabsBinding
import com.prireria.lively.dispatcher.DataUpdateDispatcher
import com.prireria.lively.dispatcher.IDataUpdateDispatcher
import com.prireria.lively.dispatcher.IDataUpdateObserver
import com.prireria.lively.fivestar.UrgentResponseCallActivity
import com.prireria.lively.location.LocationSettingsDataSource
import com.prireria.lively.location.LocationSettingsHelper
import com.prireria.lively.network.DataSettingsDataSource
import com.prireria.lively.network.DataSettingsHelper
import com.prireria.lively.permissions.PermissionCheckHelper
import com.prireria.lively.permissions.PermissionRequestHelper
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.configuration.IConfigurationStorage
import com.prireria.lively.remote.database.events.IEventStorage
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.remote.notifications.Notifications
import com.prireria.lively.subscription.SubscriptionStatus
import com.prireria.lively.tabs.adapters.TabViewPageAdapter
import com.prireria.lively.utilities.LayoutUtil
import com.prireria.lively.views.SingleClickListener
import com.prireria.logging.ILoggable
import dagger.hilt.android.AndroidEntryPoint

/**
 * Activity that uses a TabLayout and many tab fragments for its interface.
 */
@AndroidEntryPoint(BaseActivity::class)
class TabbedActivity : Hilt_TabbedActivity(), ILoggable {
    /**
     * Read by the account-status observer each time it fires, to decide whether the five-star
     * button is shown.
     */
    private lateinit var mPreferenceStorage: IPreferenceStorage
    private lateinit var mEventStorage: IEventStorage
    private lateinit var mConfigurationStorage: IConfigurationStorage
    private lateinit var mDataSettingsHelper: DataSettingsHelper
    private lateinit var mLocationSettingsHelper: LocationSettingsHelper
    private lateinit var mPermissionRequestHelper: PermissionRequestHelper
    private lateinit var mLocationSettingsDataSource: LocationSettingsDataSource
    private lateinit var mDataSettingsDataSource: DataSettingsDataSource
    /**
     * Built once in createTabs. Each position matches the ViewPager page and the TabLayout tab at
     * the same index, and the page listener relies on that match.
     */
    private lateinit var mTabs: MutableList<Tab>
    /**
     * Starts as a no-op and is replaced in initializeFiveStarButton with the matching unregister
     * call. onDestroy runs it.
     */
    private var mUnregisterDataObserver: Runnable = Runnable{}
    private  lateinit var mDataUpdateDispatcher: IDataUpdateDispatcher
    /**
     * Badge for the Meds tab. It is hidden when the tabs are created and again whenever the Meds
     * page is selected.
     */
    private lateinit var imgMedsBadge: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        trace()
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityTabsBinding>(
            this,
            R.layout.activity_tabs
        )

        val viewPager = binding.tabsViewpager
        val tabLayout = binding.tabsTitleLayout
        // Must be assigned before createTabs, which sets its visibility.
        imgMedsBadge = binding.imgMedsBadge
        val toolbar = binding.tabsToolbar
        initializeToolbar(toolbar)

        // Must run before initializeFiveStarButton, which registers with mDataUpdateDispatcher and
        // reads mPreferenceStorage right away.
        initializeDataSources()

        val fiveStarCallButton = binding.tabsFiveStarCallButton
        initializeFiveStarButton(fiveStarCallButton)

        // Helpers must exist before createTabs, because TabFactory receives the location helper
        // and the permission helper.
        initializeHelpers()

        createTabs(viewPager, tabLayout)
    }

    override fun onStart() {
        trace()
        super.onStart()

        // Each onStart re-initializes every tab. This pairs with shutdownTabs in onStop.
        initializeTabs()
        startHelpers()
    }

    override fun onResume() {
        trace()
        super.onResume()

        checkUserAttentionNeeded()
        refreshHelpers()
        refreshTabs()

        // Read fresh on every resume, so a stored call state reopens the call screen whenever this
        // activity comes to the front.
        val applicationStatus =
            DatabaseComponentFactory.getPreferenceStorage().applicationStatus

        // A null status, or a null or empty fiveStarCallState, skips the launch.
        if (!applicationStatus?.fiveStarCallState.isNullOrEmpty()) {
            startFiveStarCallActivity()
        }
    }

    @VisibleForTesting
    private fun startFiveStarCallActivity() {
        trace()
        val intent = Intent(this, UrgentResponseCallActivity::class.java)
        // With NO_HISTORY, the call screen is not kept in the back stack once the user leaves it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
        startActivity(intent)
        // Sets the slide animation for the transition just started.
        overridePendingTransition(R.anim.slide_left_right_in, R.anim.slide_left_right_out)
    }

    override fun onStop() {
        trace()
        super.onStop()

        shutdownTabs()
        shutdownHelpers()
    }

    override fun onDestroy() {
        trace()

        // Runs before super.onDestroy. After this, the dispatcher no longer calls the observer
        // that holds this activity's button.
        mLocationSettingsHelper.shutdown()
        mUnregisterDataObserver.run()

        super.onDestroy()
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        trace()
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The permission helper handles the result first. Then the recheck can clear the
        // user-action notification if every required permission is now granted.
        mPermissionRequestHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
        checkUserAttentionNeeded()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        trace()
        super.onActivityResult(requestCode, resultCode, data)

        // Results from location settings resolution screens are passed to the location helper.
        mLocationSettingsHelper.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Creates the main tabs using the tab factory.
     * Also configures the viewPager and tabLayout.
     */
    @SuppressLint("RestrictedApi", "UseRequireInsteadOfGet")
    private fun createTabs(viewPager: ViewPager, tabLayout: TabLayout) {
        trace()
        // The factory receives the data sources, helpers and storages, so initializeDataSources
        // and initializeHelpers must already have run.
        mTabs = TabFactory.createTabs(
            this,
            mLocationSettingsDataSource,
            mLocationSettingsHelper,
            mPermissionRequestHelper,
            mDataSettingsDataSource,
            mEventStorage,
            mConfigurationStorage
        ) as MutableList<Tab>

        val tabPageAdapter = TabViewPageAdapter(this, mTabs, supportFragmentManager)
        viewPager.adapter = tabPageAdapter
        // Adds the page listener, and also notifies the first tab as visible.
        initializeTabAnalytics(viewPager)
        tabLayout.setupWithViewPager(viewPager)
        imgMedsBadge.visibility = View.GONE
        // Copies each Tab's icon onto the TabLayout tab at the same index. A tab with a null icon
        // keeps the default.
        for (tab in mTabs) {
            tabLayout.getTabAt(mTabs.indexOf(tab))?.let {
                tab.icon?.let { icon ->
                    it.icon = icon
                }
            }
        }

    }

    /**
     * Only clears the notification when all required permissions are granted. It never posts one.
     */
    private fun checkUserAttentionNeeded() {
        val permissionCheckHelper = PermissionCheckHelper(this)
        val hasAllPermissions =
            permissionCheckHelper.arePermissionsGranted(Constants.getRequiredPermissions())
        if (hasAllPermissions) {
            Notifications.clearUserActionNeededNotification(this)
        }
    }

    /**
     * Initializes the app bar layout and toolbar.
     */
    private fun initializeToolbar(toolbar: Toolbar) {
        trace()
        // Pushes the toolbar content down by the status bar height.
        toolbar.setPadding(0, LayoutUtil.getStatusBarHeight(this), 0, 0)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * Initializes and shows or hides the five star call button depending on the SubscriptionStatus.
     * Also initializes the view listener to start the call.
     */
    private fun initializeFiveStarButton(fiveStarCallButton: FloatingActionButton) {
        trace()

        Assert.notNull(fiveStarCallButton)

        // SingleClickListener wraps the click. Each accepted click sends the analytics event
        // before starting the call.
        fiveStarCallButton.setOnClickListener(SingleClickListener { _ ->
            AdobeExperiencePlatformHelper.sendEvent(
                AdobeAnalyticPostOnboardingEvents.urCallScreenIconInteractions()
            )
            trace()
            messageSender.callFiveStar()
        })

        // The same key is used to register, to unregister and for the initial call.
        val applicationStatus = IPreferenceStorage.ACCOUNT_STATUS
        // Ignores which key changed and re-reads the account status. The button shows only when
        // fiveStarSubscriptionStatus is OK. A null status or any other value hides it.
        // runOnUiThread keeps the view change on the UI thread whatever thread the callback
        // arrives on.
        val dataUpdateObserver = IDataUpdateObserver { _ ->
            val accountStatus = mPreferenceStorage.accountStatus
            if (accountStatus?.fiveStarSubscriptionStatus === SubscriptionStatus.OK) {
                runOnUiThread(Runnable { fiveStarCallButton.show() })
            } else {
                runOnUiThread(Runnable { fiveStarCallButton.hide() })
            }
        }

        // The unregister action captures this exact observer instance, so it removes the same
        // registration.
        mUnregisterDataObserver =
            Runnable { mDataUpdateDispatcher.unregisterObserver(dataUpdateObserver, applicationStatus) }
        mDataUpdateDispatcher.registerObserver(dataUpdateObserver, applicationStatus)
        // Sets the initial visibility immediately instead of waiting for the first dispatched
        // update.
        dataUpdateObserver.onDataUpdated(applicationStatus)
    }

    /**
     * Initializes data sources with their default implementations.
     */
    private fun initializeDataSources() {
        trace()
        mLocationSettingsDataSource = LocationSettingsDataSource()
        mDataSettingsDataSource = DataSettingsDataSource()
        // The event, preference and configuration storages all come from one database component.
        val databaseComponent = DatabaseComponentFactory.getDatabaseComponent()
        mEventStorage = databaseComponent.eventStorage
        mPreferenceStorage = databaseComponent.preferenceStorage
        mConfigurationStorage = databaseComponent.configurationStorage
        // Shared dispatcher instance that is used for the account-status observer.
        mDataUpdateDispatcher = DataUpdateDispatcher.getInstance()
    }

    /**
     * Initializes helper classes.
     */
    private fun initializeHelpers() {
        trace()
        mLocationSettingsHelper =
            LocationSettingsHelper(this, mLocationSettingsDataSource)
        mDataSettingsHelper = DataSettingsHelper(this, mDataSettingsDataSource)
        mPermissionRequestHelper = PermissionRequestHelper(this)
    }

    /**
     * Initializes the tabs in the viewPager.
     */
    private fun initializeTabs() {
        trace()
        mTabs.forEach {
            it.initialize()
        }
    }

    /**
     * Refreshes all of the tabs.
     */
    private fun refreshTabs() {
        trace()
        mTabs.forEach {
            it.refresh()
        }
    }

    /**
     * Shuts down all of the tabs.
     */
    private fun shutdownTabs() {
        trace()
        mTabs.forEach {
            it.shutdown()
        }
    }

    /**
     * Called from onStart. It is balanced by shutdownHelpers in onStop.
     */
    private fun startHelpers() {
        trace()
        mLocationSettingsHelper.start()
        mDataSettingsHelper.start()
    }

    /**
     * Runs on every resume, so settings changed while the activity was in the background are
     * picked up.
     */
    private fun refreshHelpers() {
        trace()
        mLocationSettingsHelper.checkCurrentLocationSettingsStatus(false)
        mDataSettingsHelper.checkCurrentDataEnabledStatus()
    }

    private fun shutdownHelpers() {
        trace()
        // Stops both helpers in onStop. The location helper is also shut down separately in
        // onDestroy.
        mLocationSettingsHelper.stop()
        mDataSettingsHelper.stop()
    }

    /**
     * Initializes the page change handling: notifies the selected tab and updates the title.
     */
    private fun initializeTabAnalytics(viewPager: ViewPager) {
        trace()

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                trace()
                // Indexes mTabs by position directly, which is valid because the adapter was built
                // from the same list.
                val currentTab = mTabs[position]
                currentTab.onVisible()
                // The Meds title match ignores case. Selecting that page hides the badge.
                if (currentTab.title.compareTo("Meds", ignoreCase = true) == 0 && mPreferenceStorage != null && imgMedsBadge != null) {
                    imgMedsBadge.visibility = View.GONE
                }
                // Looked up on each selection. The Account tab shows a string resource instead of
                // its title, and that comparison is case-sensitive. For example, a tab titled
                // "account" shows its own title.
                val txtTitle = findViewById<View>(R.id.txtTitle) as TextView
                val sCurrent = mTabs[position].title.toString()
                if (sCurrent == "Account") {
                    txtTitle.text = getString(R.string.account_info_account_sign_in)
                } else {
                    txtTitle.text = mTabs[position].title
                }
            }
        })
        // onPageSelected does not fire for the initial page, so the first tab is notified here.
        // This needs mTabs to be non-empty, or it throws.
        mTabs[0].onVisible()
    }

    /**
     * Allows access to loading dialog builder.
     * As this is a lazy field this can be used before it is initialized and the first use will initialize it.
     */
    @get:VisibleForTesting
    private val loadingDialogBuilder: AlertDialog.Builder by lazy {
        // Built with this activity as its context the first time it is read.
        AlertDialog.Builder(this)
    }
    private var loadingDialog: AlertDialog? = null
    private var loadingDialogView: View? = null
}
