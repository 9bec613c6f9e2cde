/*
 * Asks the user to rate the app and lets the dialog appear at most until its seen flag is stored.
 * showIfNeedIt loads preference storage and shows the dialog only while that flag is false.
 * onViewCreated sets the flag as soon as the view is built, whichever button is pressed later, so
 * every later showIfNeedIt call returns without showing. Accept opens the app's store listing
 * through a market URI and falls back to a web URL when no activity handles it. Cancel only
 * dismisses the dialog.
 */
package com.prireria.lively.views

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.prireria.lively.R
import com.prireria.lively.databinding.DialogRateAppBinding
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.IDatabaseComponent
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.logging.ILoggable
import com.prireria.logging.Log

class RateAppAlertDialog : DialogFragment(), ILoggable {

    private var _binding: DialogRateAppBinding? = null
    private val binding get() = _binding!!
    /**
     * Set by showIfNeedIt, or by onViewCreated when the system recreates this instance without
     * calling showIfNeedIt.
     */
    private lateinit var mPreferenceStorage: IPreferenceStorage
    /**
     * goToRateApp appends the package name to this prefix and to the one below.
     */
    private val MARKET_PLACE_URI = "market://details?id="
    private val WEB_MARKET_PLACEURI = "http://play.google.com/store/apps/details?id="
    private val FRAGMENT_TAG = "fragmentManager"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        trace()

        _binding = DialogRateAppBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trace()
        super.onViewCreated(view, savedInstanceState)
        binding.alertTitle.setText(R.string.rate_app_dialog_title)
        binding.alertMessage.setText(R.string.rate_app_dialog_message)

        binding.buttonAccept.setOnClickListener {
            trace()
            goToRateApp()
            dismiss()
        }

        binding.buttonCancel.setOnClickListener {
            trace()
            dismiss()
        }

        // If the system recreated the fragment, showIfNeedIt never ran; loading storage here keeps
        // the next line from throwing on an uninitialized property.
        if (!::mPreferenceStorage.isInitialized) initiateDataSource()
        // The flag is stored when the dialog is displayed, not when a button is pressed.
        mPreferenceStorage.userHasSeenRateAppDialog = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initiateDataSource() {
        trace()
        val databaseComponent: IDatabaseComponent = DatabaseComponentFactory.getDatabaseComponent()
        mPreferenceStorage = databaseComponent.getPreferenceStorage()
    }

    fun showIfNeedIt(
        fragmentManager: FragmentManager
    ) {
        trace()

        // Loads storage on every call, because the check below needs it before any view exists.
        initiateDataSource()

        // For example, if the dialog was built once in an earlier session, the flag is true and
        // nothing is shown.
        if (mPreferenceStorage.userHasSeenRateAppDialog) return

        show(fragmentManager, FRAGMENT_TAG)
    }

    private fun goToRateApp() {
        trace()
        val marketUri = Uri.parse(MARKET_PLACE_URI + requireContext().packageName)
        val marketIntent =
            Intent(Intent.ACTION_VIEW, marketUri).apply {
                // NO_HISTORY keeps the store screen off the back stack; NEW_DOCUMENT together with
                // MULTIPLE_TASK opens it in a separate task.
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            }
        try {
            startActivity(marketIntent)
        } catch (e: ActivityNotFoundException) {
            // The web fallback intent is started without the flags used for the market intent.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(WEB_MARKET_PLACEURI + requireContext().packageName)
                )
            )
        }
    }

    companion object{
        fun newInstance(): RateAppAlertDialog {
            Log.trace(javaClass)

            return RateAppAlertDialog()
        }
    }
}
