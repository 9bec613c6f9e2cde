/*
 * Shows an onboarding screen that asks the user to turn on location services and leaves once they
 * are on. Creation builds a helper around a shared data source, wires the button to a request, and
 * subscribes to the dispatcher's LOCATIONS_ENABLED_STATUS updates until destruction. Each resume
 * re-checks the setting, and onboarding audio plays only on the first resume. When an update
 * reports locations enabled, the grant is stored in preference storage and MainActivity is
 * started.
 */
package com.prireria.lively.services.location

import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.prireria.lively.MainActivity
import com.prireria.lively.R
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass
import com.prireria.lively.databinding.ActivityLocationServiceBinding
import com.prireria.lively.dispatcher.DataUpdateDispatcher
import com.prireria.lively.dispatcher.IDataUpdateDispatcher
import com.prireria.lively.dispatcher.IDataUpdateObserver
import com.prireria.lively.location.ILocationSettingsDataSource
import com.prireria.lively.location.LocationSettingsDataSource
import com.prireria.lively.location.LocationSettingsHelper
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.utilities.AudioHelper
import com.prireria.logging.ILoggable

class GrantLocationServiceActivity
	: AdobeAnalyticsActivityBaseClass()
	, IDataUpdateObserver
	, ILoggable {

	private lateinit var mAudioHelper: AudioHelper
	private lateinit var mDataUpdateDispatcher: IDataUpdateDispatcher
	private lateinit var mLocationSettingsDataSource: LocationSettingsDataSource
	private lateinit var mLocationSettingsHelper: LocationSettingsHelper
	// Instance state that limits the onboarding audio to the first onResume of this activity
	// instance.
	private var hasPlayedAudio = false

	/**
	 * {@inheritDoc}
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		trace()

		super.onCreate(savedInstanceState)

		mAudioHelper = AudioHelper(this)

		mLocationSettingsDataSource = LocationSettingsDataSource()
		// The helper and this activity share one data source, and onDataUpdated reads
		// areLocationsEnabled from this same instance.
		mLocationSettingsHelper = LocationSettingsHelper(this, mLocationSettingsDataSource)

		val binding: ActivityLocationServiceBinding = DataBindingUtil.setContentView(this, R.layout.activity_location_service)
		binding.grantLocationServiceLayout.onboardingButton.setOnClickListener { requestTurnOnLocationService() }

		mDataUpdateDispatcher = DataUpdateDispatcher.getInstance()
		// Paired with the unregister in onDestroy, so updates still arrive while the screen is
		// paused.
		mDataUpdateDispatcher.registerObserver(this, ILocationSettingsDataSource.LOCATIONS_ENABLED_STATUS)
	}

	/**
	 * {@inheritDoc}
	 */
	override fun onResume() {
		trace()

		super.onResume()

		// Passes false here, while the button's request passes true.
		mLocationSettingsHelper.checkCurrentLocationSettingsStatus(false)

		if (!hasPlayedAudio) {
			mAudioHelper.playOnboardingAudioFile(R.raw.allow_location_service)

			hasPlayedAudio = true
		}
	}

	/**
	 * {@inheritDoc}
	 */
	override fun onPause() {
		trace()

		// Because hasPlayedAudio is already true, audio stopped here is not played again on the
		// next resume.
		mAudioHelper.stopAudio()

		super.onPause()
	}

	/**
	 * {@inheritDoc}
	 */
	override fun onDestroy() {
		trace()

		mAudioHelper.stopAudio()
		mDataUpdateDispatcher.unregisterObserver(this, ILocationSettingsDataSource.LOCATIONS_ENABLED_STATUS)


		super.onDestroy()
	}

	/**
	 * Back navigation is ignored on this screen.
	 */
	override fun onBackPressed() {
		trace()
	}

	protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		trace()

		super.onActivityResult(requestCode, resultCode, data)

		// Results are handed to the helper after the base class has seen them.
		mLocationSettingsHelper.handleActivityResult(requestCode, resultCode, data)
	}

	override fun onDataUpdated(dataType: String) {
		trace()

		// Other data types are ignored, and a disabled status leaves the user on this screen.
		if (ILocationSettingsDataSource.LOCATIONS_ENABLED_STATUS == dataType && mLocationSettingsDataSource.areLocationsEnabled()) {
			startMainActivity()
		}
	}

	/**
	 * Starts the next activity in the onboarding flow.
	 */
	private fun startMainActivity() {
		trace()

		// The grant is persisted before navigation, so it is recorded even though this activity
		// finishes next.
		updateOnboardingState()
		// If MainActivity is already in the task, the activities above it are cleared. This one
		// finishes either way, so back from MainActivity does not return here.
		startActivity(Intent(this, MainActivity::class.java)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
		finish()
	}

	/**
	 * Requests that the user turn on location services.
	 */
	private fun requestTurnOnLocationService() {
		trace()
		mLocationSettingsHelper.checkCurrentLocationSettingsStatus(true)
	}

	/**
	 * Updates the onboarding state giving access to location services
	 */
	private fun updateOnboardingState() {
		trace()

		DatabaseComponentFactory.getPreferenceStorage().setLocationServiceGranted(true)
	}
}
