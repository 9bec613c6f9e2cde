/*
 * Hosts a sign-up page in a WebView and reacts to the account status that the view model reports.
 * onViewCreated enables JavaScript, starts the load with a token header, then observes
 * accountStatus. Each finished page triggers a status sync, and the first integration's status
 * decides whether to sync again, close the activity or show the error dialog. Load errors raise
 * that dialog only while the last finished page's title matches neither login title. The binding
 * and WebView exist only between onCreateView and onDestroyView.
 */
package com.prireria.lively.meds.ui

import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.prireria.lively.R
import com.prireria.lively.databinding.MedsWebviewLayoutBinding
import com.prireria.lively.meds.MedsActivity
import com.prireria.lively.meds.data.SignupStatus
import com.prireria.lively.meds.presentation.MedsViewModel
import com.prireria.lively.meds.utils.MedDialogsTwoOption
import com.prireria.lively.utilities.TelephonyUtil

class MedsWebViewFragment : Fragment(R.layout.meds_webview_layout) {

    private var _binding: MedsWebviewLayoutBinding? = null
    /**
     * Unwraps _binding, so reading it before onCreateView or after onDestroyView throws.
     */
    private val binding get() = _binding!!
    private val args: MedsWebViewFragmentArgs by navArgs()

    internal val viewModel: MedsViewModel by viewModels()
    var mWebView: WebView? = null

    companion object {
        /**
         * Compared case-insensitively with each finished page's title to detect the login page,
         * where load errors stop raising the dialog.
         */
        private const val KEY_TITLE: String = "Medicare.gov"
        private const val KEY_TITLE_B: String = "Medicare.gov - Log in"
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MedsWebviewLayoutBinding.inflate(inflater, container, false)

        (activity as? MedsActivity)?.let { activity ->
            activity.setSupportActionBar(binding.toolbar.toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mWebView = binding.webView
        mWebView?.webChromeClient = WebChromeClient()

        val webSettings: WebSettings? = mWebView?.settings
        webSettings?.javaScriptEnabled = true

        startLoading()

        // A null response shows the dialog. A non-null response with no status on its first
        // integration is ignored.
        viewModel.accountStatus.observe(viewLifecycleOwner) { syncRespone ->
            val status = syncRespone?.data?.me?.integrations?.get(0)?.status

            if (syncRespone == null) {
                showErrorDialog()
            } else if (status != null) {
                validateStatus(status)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping both references keeps the fragment from holding on to the destroyed view
        // between onDestroyView and a later onCreateView.
        mWebView = null
        _binding = null
    }

    private fun validateStatus(status: SignupStatus) {
        when (status) {
            // Pending asks the view model for another sync. Whatever it posts to accountStatus
            // comes back through the observer into this method.
            SignupStatus.Pending -> viewModel.syncAccountStatusByTime()
            SignupStatus.Connected -> activity?.finish()
            SignupStatus.Error -> showErrorDialog()
            else -> { }
        }
    }

    internal fun showErrorDialog() {
        val localActivity = activity
        if (localActivity != null) {
            // Both buttons finish the activity, and Call support dials support first on the UI
            // thread. Without an attached activity no dialog is shown.
            val dialog = MedDialogsTwoOption.newInstance(
                null,
                title = getString(R.string.lively_meds_cms_error_title),
                description = getString(R.string.lively_meds_cms_error_description),
                successButtonText = getString(R.string.call_support),
                cancelButtonText = getString(R.string.cancel),
                onSuccess = {
                    localActivity.runOnUiThread {
                        TelephonyUtil.callCustomerSupport(localActivity)
                        localActivity.finish()
                    }
                },
                onCancel = {
                    localActivity.finish()
                })
            dialog.show(childFragmentManager, null)
        }
    }

    private fun startLoading() {
        // Captured by the client's callbacks below. It starts false, so any error before the first
        // page finishes shows the dialog.
        var loginPresent = false

        // The token goes as a request header on this initial load only, not on later navigations.
        mWebView?.loadUrl(args.signUpUrl, mapOf("token" to args.token))
        mWebView?.webViewClient = object : WebViewClient() {
            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {   // failure cases
                // Only main-frame HTTP errors count, so a failing image or script on the page is
                // ignored.
                if (loginPresent.not() && request?.isForMainFrame == true) {
                    showErrorDialog()
                }
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {   // failure cases
                if (loginPresent.not()) {
                    showErrorDialog()
                }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {   // failure cases
                if (loginPresent.not()) {
                    showErrorDialog()
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Recomputed on every finished page. For example, a login page sets it true, and a
                // later page titled otherwise sets it false again, so errors show the dialog once
                // more.
                loginPresent = view.title?.equals(KEY_TITLE, ignoreCase = true) == true  ||  view.title?.equals(KEY_TITLE_B, ignoreCase = true) == true
                // Every finished page, including redirects, starts a sync whose result reaches the
                // accountStatus observer.
                viewModel.syncAccountStatus()
            }
        }
    }

}
