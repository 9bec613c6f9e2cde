/*
 * Runs the sign-in screen and returns its outcome to the caller as an Int extra under SUCCESS_KEY.
 * Typing in the email and password fields asks the view model whether the button is enabled. On
 * submit, the credentials either go straight to the view model or, when the biometrics box is
 * checked, go to BiometricLocalManager joined as "username/password". That manager calls back
 * through the listener, which saves encryption keys or signs in with the decrypted or typed
 * credentials. Two lifecycle-bound collectors react to view-model state: one opens the biometric
 * prompt when stored keys exist, the other drives the loading dialog, finishing with success, or
 * the error dialog.
 */
package com.prireria.lively.account.presentation.signin

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.prireria.lively.R
import com.prireria.lively.account.data.model.SignInRequest
import com.prireria.lively.account.data.utils.Resource
import com.prireria.lively.account.presentation.AccountSignInUserViewModel
import com.prireria.lively.account.presentation.forgotpassword.AccountForgotPasswordActivity
import com.prireria.lively.account.presentation.utils.BiometricListener
import com.prireria.lively.account.presentation.utils.BiometricLocalManager
import com.prireria.lively.databinding.ActivityAccountSignInBinding
import com.prireria.lively.utilities.dialogs.SingleButtonDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt injects this activity, and the viewModels() delegate below depends on that; the annotation
 * names AppCompatActivity as the real base, which Hilt_AccountSignInActivity extends.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class AccountSignInActivity : Hilt_AccountSignInActivity() {

    companion object {
        const val SUCCESS_KEY = "SUCCESS"
        const val LOGIN_FAIL = 0
        const val LOGIN_SUCCESS = 1
        const val FORGOT_PASSWORD_SUCCESS = 210
        /**
         * The extra key is the same one used for this activity's own results, so callers read both
         * under SUCCESS_KEY.
         */
        fun getIntent(context: Context, loginResponseValue: Int): Intent {
            val intent = Intent(context, AccountSignInActivity::class.java)
            intent.putExtra(SUCCESS_KEY, loginResponseValue)

            return intent
        }
    }

    private val viewModel: AccountSignInUserViewModel by viewModels()
    private var loadingDialog: AlertDialog? = null

    /**
     * Lazy is required because listener is declared below and Kotlin initialises properties in
     * order. An eager call here would pass a listener that is still null; first access happens in
     * onCreate, after construction.
     */
    private val biometricLocalManager by lazy {
        BiometricLocalManager(this, listener)
    }

    /**
     * Assigned in onCreate before bindView; listener callbacks also read it.
     */
    lateinit var binding: ActivityAccountSignInBinding

    /**
     * Registered as a property because activity-result launchers must be registered before the
     * activity is started. Any result code other than FORGOT_PASSWORD_SUCCESS leaves this screen
     * open.
     */
    var resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == FORGOT_PASSWORD_SUCCESS) {
                finish()
            }
        }

    private val listener = object : BiometricListener {
        override fun onEncryptSave(encryptKey: String, iv: String) {
            viewModel.onSaveEncryptedKeys(encryptKey, iv)
        }

        // With isEncrypted true, the credentials come from the decrypted string. Otherwise the
        // prompt only confirms identity, and the credentials are read again from the input fields.
        override fun onSuccess(
            result: BiometricPrompt.AuthenticationResult,
            decryptedString: String,
            isEncrypted: Boolean
        ) {
            if (isEncrypted) {
                if (decryptedString.isNotEmpty()) {
                    // Stored as "username/password"; the password may itself contain "/"
                    val credentialArray = decryptedString.split("/", limit = 2)
                    signIn(credentialArray[0], credentialArray[1])
                }
            } else {
                val username = binding.accountLoginEmailAddressInput.text.toString()
                val password = binding.accountLoginPasswordInput.text.toString()
                signIn(username, password)
            }
        }

        override fun onFailed() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountSignInBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs before bindView and the collectors so the manager is checked before any path can
        // ask it for a prompt.
        biometricLocalManager.validateBiometricAvailability()
        bindView()
        subscribeToObserves()
        viewModel.syncBiometricsActive()
    }

    private fun bindView() {
        setSupportActionBar(binding.accountToolbar)
        binding.accountToolbar.setNavigationOnClickListener {
            viewModel.onTabSignInScreen()
            // The caller gets RESULT_OK even on back navigation; LOGIN_FAIL in the extra is what
            // marks the cancel.
            val returnIntent = Intent()
            returnIntent.putExtra(SUCCESS_KEY, LOGIN_FAIL)
            setResult(RESULT_OK, returnIntent)
            finish()
        }
        binding.accountLoginTitle.run {
            // Giving the title focus keeps initial focus off both inputs.
            isFocusableInTouchMode = true
            requestFocus()
        }
        binding.accountPasswordToggleDisplay.setOnClickListener {
            binding.accountLoginPasswordInput.inputType =
                viewModel.displayPassword(binding.accountPasswordToggleDisplay.isChecked)
        }
        binding.accountLoginEmailAddressInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.accountLoginButton.isEnabled =
                    viewModel.isSignInEnabled(s.toString(), binding.accountLoginPasswordInput.text.toString())
                // This shows or hides only the email error. The password error is shown solely by
                // onSignIn.
                binding.accountLoginEmailAddressError.visibility =
                    if (viewModel.isValidEmail(s.toString())) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {/** Not Used **/
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {/** Not Used **/
            }

        })
        binding.accountLoginPasswordInput.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                binding.accountLoginButton.isEnabled =
                    viewModel.isSignInEnabled(binding.accountLoginEmailAddressInput.text.toString(), s.toString())
                // Any edit clears a password error shown by a failed submit.
                binding.accountLoginPasswordError.visibility = View.GONE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {/** Not Used **/
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {/** Not Used **/
            }

        })
        binding.accountLoginForgotPassword.setOnClickListener {
            goToRecoverPassword()
        }
        binding.accountLoginButton.apply {
            setOnClickListener {
                onSignIn()
            }
            contentDescription = getString(R.string.account_info_sign)
        }
        binding.accountPasswordUseBiometrics.setOnCheckedChangeListener { _, isChecked ->
            setBiometricsHint(isChecked)
            viewModel.onEnableBiometrics(isChecked)
        }
    }

    /**
     * Both hints are set only when the box is checked and a stored iv exists. For example, checked
     * with a null iv gives two empty hints, so the hint appears only when saved credentials could
     * be decrypted.
     */
    fun setBiometricsHint(isChecked: Boolean) {
        val iv = viewModel.iv.value
        binding.accountLoginEmailAddressInput.hint = if (isChecked && !iv.isNullOrEmpty()) {
            getString(R.string.account_info_hint)
        } else {
            ""
        }
        binding.accountLoginPasswordInput.hint = if (isChecked && !iv.isNullOrEmpty()) {
            getString(R.string.account_info_hint)
        } else {
            ""
        }
    }

    private fun goToRecoverPassword() {
        val intent = Intent(this, AccountForgotPasswordActivity::class.java)
        resultLauncher.launch(intent)
    }

    private fun onSignIn() {
        viewModel.onEnableBiometrics(binding.accountPasswordUseBiometrics.isChecked)
        // Disabled to block repeat taps. showError re-enables it, as does any text edit through
        // the watchers.
        binding.accountLoginButton.isEnabled = false

        val password = binding.accountLoginPasswordInput.text.toString()
        val username = binding.accountLoginEmailAddressInput.text.toString()

        if (viewModel.isValidPassword(password)) {
            if (binding.accountPasswordUseBiometrics.isChecked) {
                // Passes false with plaintext credentials, unlike the startup call, which passes
                // true with the stored keys. The signIn call then comes from listener.onSuccess,
                // not from here.
                biometricLocalManager.showBiometricDialog(false, "$username/$password")
            } else {
                signIn(username, password)
            }
        } else {
            // Password failure path: no request is sent. The button stays disabled until the text
            // changes, because the password watcher recomputes isSignInEnabled.
            viewModel.onHideLoading()
            binding.accountLoginPasswordError.visibility = View.VISIBLE
        }
    }

    private fun signIn(username: String, password: String) {
        // The outcome arrives later through uiState, collected in subscribeToObserves.
        viewModel.onShowLoading()
        viewModel.onSignIn(
            SignInRequest(
                username = username, password = password
            )
        )
    }

    private fun subscribeToObserves() {
        // Each flow gets its own coroutine because collectLatest suspends for as long as
        // collection runs. repeatOnLifecycle restarts collection on every STARTED and cancels it
        // below that state.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isBiometricsEnabled.collectLatest {
                    if (it) {
                        binding.accountPasswordUseBiometrics.isChecked = true
                        // The prompt opens only when encrypted keys are stored; with biometrics
                        // enabled but no keys, only the checkbox is ticked.
                        if (!viewModel.encryptedKeys.value.isNullOrEmpty()) {
                            setBiometricsHint(it)
                            biometricLocalManager.showBiometricDialog(
                                it, null, viewModel.encryptedKeys.value, viewModel.iv.value
                            )
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    when (it) {
                        is Resource.Success -> {
                            onSignInCompleted()
                        }
                        is Resource.Loading -> {
                            // Only the data field of a Loading state is passed on; a null value is
                            // ignored in showLoading.
                            showLoading(it.data)
                        }
                        is Resource.Error -> {
                            showError(it.message.toString())
                        }
                    }
                }
            }
        }
    }
    /**
     * The dialog is built once, kept in loadingDialog, made non-cancellable and reused. States
     * other than LOADING and NOT_LOADING leave it unchanged.
     */
    fun showLoading(state: Any?) {
        state?.let {
            if (loadingDialog == null) {
                val loadingLayout =
                    layoutInflater.inflate(R.layout.dialog_loading_account_accessibility, null)
                val builder = AlertDialog.Builder(this)
                    .setView(loadingLayout)
                loadingDialog = builder.create()
                loadingDialog?.setCancelable(false)
            }
            loadingDialog?.run {
                when (it) {
                    Resource.LoadState.LOADING -> {
                        show()
                    }
                    Resource.LoadState.NOT_LOADING -> {
                        dismiss()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    fun onSignInCompleted() {
        // Hides the loading state before finishing with LOGIN_SUCCESS under RESULT_OK.
        viewModel.onHideLoading()
        val returnIntent = Intent()
        returnIntent.putExtra(SUCCESS_KEY, LOGIN_SUCCESS)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    fun showError(message: String) {
        viewModel.onHideLoading()
        val negativeButtonContentDescription = getString(R.string.ok)

        val dialog = SingleButtonDialog.newInstance(
            null, getString(message.toInt()), null,
            negativeButtonContentDescription
        )
        dialog.show(supportFragmentManager, null)
        binding.run {
            // Re-enables the button that onSignIn disabled so the user can try again.
            accountLoginButton.isEnabled = true
        }
    }
}
