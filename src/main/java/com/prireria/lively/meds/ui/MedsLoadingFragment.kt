/*
 * Shows a loading screen while the view model fetches a sign-up URL and token, then either
 * navigates to the web view screen with both values or shows a two-button error dialog.
 * onViewCreated starts observing responseLiveData, then calls getMedsIntegrationSignUpUrl, and
 * each response that arrives picks one of the two paths. The window's no-limits layout flag is set
 * in onCreateView and cleared again in onDestroy.
 */
package com.prireria.lively.meds.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prireria.lively.R
import com.prireria.lively.databinding.MedsLoadingLayoutBinding
import com.prireria.lively.meds.presentation.MedsViewModel
import com.prireria.lively.meds.utils.MedDialogsTwoOption
import com.prireria.lively.utilities.TelephonyUtil
import kotlinx.coroutines.launch

class MedsLoadingFragment : Fragment(R.layout.meds_loading_layout) {

    private val medsViewModel: MedsViewModel by viewModels()

    private var _binding: MedsLoadingLayoutBinding? = null
    /**
     * Throws if read while _binding is still null, so it is only usable from onCreateView onward.
     */
    private val binding get() = _binding!!

    lateinit var errorDialog: AlertDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MedsLoadingLayoutBinding.inflate(inflater, container, false)

        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialogView = layoutInflater.inflate(R.layout.dialog_meds_cms_error, null)
        val dialog = AlertDialog.Builder(requireContext())
            .apply {
                setView(dialogView)
            }
            .setCancelable(false)
            .create()
        errorDialog = dialog

        medsViewModel.responseLiveData.observe(viewLifecycleOwner) { response ->
            lifecycleScope.launch {
                when {
                    // Both fields must be non-empty, and a null response counts as empty for both.
                    // For example, a signUpUrl of "x" with a token of "" goes to the error dialog.
                    response?.signUpUrl.isNullOrEmpty() || response?.token.isNullOrEmpty() -> {
                        activity?.let { showErrorDialog(it) }
                    }

                    else -> {
                        // The branch above already guarantees both values are non-empty, so
                        // orEmpty here only turns the nullable values into plain Strings.
                        val signUpUrl = response?.signUpUrl.orEmpty()
                        val token = response?.token.orEmpty()
                        findNavController().navigate(
                            MedsLoadingFragmentDirections
                                .actionMedsLoadingFragmentToMedsWebViewFragment(
                                    signUpUrl,
                                    token
                                )
                        )
                    }
                }
            }
        }

        medsViewModel.getMedsIntegrationSignUpUrl()
    }

    /**
     * Either choice finishes the hosting activity. On success, the support call is started on the
     * UI thread just before the activity finishes.
     */
    private fun showErrorDialog(activity: Activity) {
        MedDialogsTwoOption.newInstance(
            image = null,
            title = getString(R.string.lively_meds_cms_error_title),
            description = getString(R.string.lively_meds_cms_error_description),
            successButtonText = getString(R.string.call_support),
            cancelButtonText = getString(R.string.cancel),
            onSuccess = {
                activity.runOnUiThread {
                    TelephonyUtil.callCustomerSupport(activity)
                    activity.finish()
                }
            },
            onCancel = {
                activity.finish()
            }
        ).show(childFragmentManager, null)
    }

    override fun onDestroy() {
        // Removes the flag added in onCreateView, so the host window's normal layout bounds come
        // back when this fragment goes away.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        super.onDestroy()
    }
}
