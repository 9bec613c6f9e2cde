/*
 * Drives the account sign-in screens: it runs the sign-in, sign-out, token and biometrics use
 * cases on the IO dispatcher and publishes their results through state flows that the UI observes.
 * uiState carries each request's Resource result or a loading state, while accountScreenType
 * selects which account screen is shown. After sign-in, onSignInTime stores the token and
 * timestamp and then loads user information. expirationToken later reads the stored token, sign-in
 * time and limit to sign out at once, show account info, or schedule a sign-out timer. Biometrics
 * keys, IV and the enabled flag are saved and read back through BiometricsUseCase.
 */
package com.prireria.lively.account.presentation

import android.text.InputType
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prireria.lively.account.data.manager.RepositoryProvider
import com.prireria.lively.account.data.model.SignInRequest
import com.prireria.lively.account.data.utils.Resource
import com.prireria.lively.account.domain.BiometricsUseCase
import com.prireria.lively.account.domain.EmailValidationUseCase
import com.prireria.lively.account.domain.GetSignInTimeStampUseCase
import com.prireria.lively.account.domain.GetTokenExpirationUseCase
import com.prireria.lively.account.domain.GetTokenLocallyUseCase
import com.prireria.lively.account.domain.SaveSignInTimeStampUseCase
import com.prireria.lively.account.domain.SaveTokenLocallyUseCase
import com.prireria.lively.account.domain.SignInUseCase
import com.prireria.lively.account.domain.SignOutUseCase
import com.prireria.lively.account.domain.TokenLimitTime
import com.prireria.lively.account.domain.TokenValidation
import com.prireria.lively.account.domain.UserInformationUseCase
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt injects every collaborator; only getAccountId reads storage directly, through the
 * DatabaseComponentFactory singleton.
 */
@HiltViewModel
class AccountSignInUserViewModel @Inject constructor(
    private val isValidToken: TokenValidation,
    private val signOutUserCase: SignOutUseCase,
    private val getLimitTimeToken: TokenLimitTime,
    private val biometricsUseCase: BiometricsUseCase,
    private val getUserToken: GetTokenLocallyUseCase,
    private val authorizationUserCase: SignInUseCase,
    private val setUserToken: SaveTokenLocallyUseCase,
    private val getAccountInfo: UserInformationUseCase,
    private val signInTimes: SaveSignInTimeStampUseCase,
    private val getSignInTimes: GetSignInTimeStampUseCase,
    private val emailValidationUseCase: EmailValidationUseCase,
    private val getTokenExpiration: GetTokenExpirationUseCase
) : ViewModel() {

    /**
     * Starts as Loading(null), so observers first see a loading resource with no LoadState.
     * Sign-in, user information, sign-out and the loading helpers all write this one flow, so the
     * latest writer wins.
     */
    private val _uiState = MutableStateFlow<Resource<Any?>>(Resource.Loading(null))

    val uiState: StateFlow<Resource<Any?>>
        get() = _uiState

    /**
     * Starts at NONE; expirationToken signs the user out on an invalid token only when this is
     * ACCOUNT_TAB_INFO.
     */
    private val _accountScreenType = MutableStateFlow(AccountScreenType.NONE)
    val accountScreenType: StateFlow<AccountScreenType> = _accountScreenType

    /**
     * Holds the timestamp returned by SaveSignInTimeStampUseCase. It stays empty until
     * onSignInTime runs in this ViewModel, and while empty expirationToken cannot take its early
     * scheduling branch.
     */
    private val _timeTimeStamp = MutableStateFlow("")
    val timeTimeStamp: StateFlow<String> = _timeTimeStamp

    /**
     * Set when a sign-out task is scheduled and cleared by onSignOut, so repeated expirationToken
     * calls schedule at most one task until then.
     */
    private val _isTimerStarted = MutableStateFlow(false)
    val isTimerStarted: StateFlow<Boolean> = _isTimerStarted

    private val _isBiometricsEnabled = MutableStateFlow(false)
    val isBiometricsEnabled: StateFlow<Boolean> = _isBiometricsEnabled

    private val _iv = MutableStateFlow("")
    val iv: StateFlow<String> = _iv

    private val _encryptedKeys = MutableStateFlow("")
    val encryptedKeys: StateFlow<String> = _encryptedKeys

    /**
     * Written by isScreenPaused and read together with requiresRecoveryScreenTransition.
     */
    var isViewPaused = false

    /**
     * Set at the end of onSignOut; nothing in this class clears it.
     */
    var requiresRecoveryScreenTransition = false

    /**
     * Only Success and Error reach uiState; any other Resource from the use case is dropped and
     * the previous state stays.
     */
    fun onSignIn(user: SignInRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = authorizationUserCase.invoke(user)) {
                is Resource.Success -> _uiState.emit(Resource.Success(result.data))
                is Resource.Error -> _uiState.emit(
                    Resource.Error(
                        result.message,
                        result.code
                    )
                )
                else -> { /* Nothing to do */
                }
            }
        }
    }

    /**
     * With no stored token nothing is emitted and uiState keeps its value; otherwise the use
     * case's Resource for the stored account id is emitted.
     */
    fun getUserInformation() {
        viewModelScope.launch(Dispatchers.IO) {
            val token = getUserToken.invoke()
            if (token == null) {
                Timber.d("User Token have not been saved")
                return@launch
            }

            _uiState.emit(getAccountInfo.invoke(getAccountId(), token))
        }
    }

    /**
     * Read synchronously from preference storage each time it is called, rather than cached.
     */
    private fun getAccountId(): String {
        val preferenceStorage: IPreferenceStorage = DatabaseComponentFactory.getPreferenceStorage()
        return preferenceStorage.accountStatus.accountId
    }

    fun expirationToken() {
        // Sampled before launching, so a screen change while the coroutine runs does not alter the
        // decision.
        val isUserInformationScreen = accountScreenType.value == AccountScreenType.ACCOUNT_TAB_INFO
        var token = ""
        var signInTime = ""
        var limitToken = ""
        viewModelScope.launch(Dispatchers.IO) {
            // A stored value that is missing leaves its variable as an empty string, which each
            // check below treats as absent.
            getUserToken.invoke()?.let { token = it }

            getSignInTimes.invoke()?.let {
                signInTime = it
            }

            getTokenExpiration.invoke()?.let { limitToken = it }

            val isTokenValid = isValidToken.invoke(signInTime, limitToken)

            // Early branch: with a timestamp already set here, a stored sign-in time, a token, and
            // the info screen showing, only the timer is scheduled. Validity is checked when the
            // task fires, not here.
            if (_timeTimeStamp.value.isNotEmpty() && signInTime.isNotEmpty() &&
                isUserInformationScreen && token.isNotEmpty()
            ) {
                val timer = getLimitTimeToken.invoke(signInTime, limitToken)
                onScheduleSignOut(timer, limitToken)
                return@launch
            }

            // With a token: on the info screen, an invalid token with a known sign-in time signs
            // out. A valid token switches to ACCOUNT_TAB_INFO and schedules a timer when the
            // sign-in time is known. An invalid token on any other screen changes nothing.
            if (token.isNotEmpty()) {

                if (isTokenValid.not() && isUserInformationScreen && signInTime.isNotEmpty()) {
                    onSignOut()
                    return@launch
                }

                if (isTokenValid) {
                    onUserInformation()

                    if (signInTime.isNotEmpty()) {
                        val timer = getLimitTimeToken.invoke(signInTime, limitToken)
                        onScheduleSignOut(timer, limitToken)
                    }
                }
            }
        }
    }

    /**
     * time is the delay in milliseconds handed to Timer.schedule, computed by TokenLimitTime from
     * the sign-in time and limit.
     */
    private fun onScheduleSignOut(time: Long, limitToken: String) {
        if (time <= 0) {
            onSignOut()
        }

        // Guarded by _isTimerStarted, so only the first call before the next onSignOut schedules a
        // task.
        if (_isTimerStarted.value.not()) {
            _isTimerStarted.update { true }

            Timer("SignOutTimer").cancel()
            Timer("SignOutTimer").purge()

            // Non-daemon timer. When the delay elapses, the task checks the token again against
            // the timestamp held in _timeTimeStamp and signs out only if that check fails.
            Timer("SignOutTimer", false).schedule(object : TimerTask() {
                override fun run() {

                    val isTokenValid =
                        isValidToken.invoke(_timeTimeStamp.value, limitToken)

                    if (isTokenValid.not()) {
                        onSignOut()
                    }
                }
            }, time)
        }
    }

    /**
     * Shows LOADING at once, before the coroutine starts, so the indicator appears even while the
     * sign-out use case is still running.
     */
    fun onSignOut() {
        _uiState.value = Resource.Loading(Resource.LoadState.LOADING)

        viewModelScope.launch(Dispatchers.IO) {
            signOutUserCase.invoke()

            _isTimerStarted.update { false }

            Timer("SignOutTimer").cancel()
            Timer("SignOutTimer").purge()

            // Keeps LOADING on uiState for 8000 ms before the screen switches to ACCOUNT_TAB and
            // loading is hidden.
            delay(8000L)

            _accountScreenType.update { AccountScreenType.ACCOUNT_TAB }

            _uiState.value = Resource.Loading(Resource.LoadState.NOT_LOADING)

            // Set last, so isViewPausedDuringLogout turns true only once the whole sign-out
            // sequence has completed.
            requiresRecoveryScreenTransition = true
        }
    }

    /**
     * Does nothing when RepositoryProvider.signIn is null. Otherwise it saves that value as the
     * token and copies the returned sign-in timestamp into _timeTimeStamp when there is one.
     * getUserInformation then starts its own coroutine to load the account.
     */
    fun onSignInTime() {
        viewModelScope.launch(Dispatchers.IO) {
            val signIn = RepositoryProvider.signIn ?: return@launch

            setUserToken.invoke(signIn)

            val loginTime = signInTimes.invoke()
            loginTime?.let { time ->
                _timeTimeStamp.update { time }
            }

            getUserInformation()
        }
    }

    fun isValidEmail(email: String): Boolean = emailValidationUseCase.invoke(email)

    /**
     * Any non-empty password passes; no length or content rule is applied.
     */
    fun isValidPassword(password: String): Boolean = password.isNotEmpty()

    fun isSignInEnabled(email: String, password: String): Boolean =
        isValidEmail(email) && isValidPassword(password)

    fun onEnableBiometrics(isChecked: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Turning biometrics off also overwrites the stored keys and IV with empty strings.
            // onSaveEncryptedKeys launches its own coroutine to do this.
            if (isChecked.not()) onSaveEncryptedKeys("", "")

            biometricsUseCase.save(isChecked)
        }
    }

    /**
     * Saves the keys, then the IV; the in-memory flows change only when syncBiometricsActive runs.
     */
    fun onSaveEncryptedKeys(keys: String, iv: String) {
        viewModelScope.launch(Dispatchers.IO) {
            biometricsUseCase.saveKeys(keys)
            biometricsUseCase.saveIv(iv)
        }
    }

    fun syncBiometricsActive() {
        viewModelScope.launch(Dispatchers.IO) {
            // Each value is emitted only when non-null, so a missing entry leaves the flow's
            // previous value. The keys and IV come first: the screen reads them once it sees
            // biometrics enabled.
            biometricsUseCase.getIv()?.let {
                _iv.emit(it)
            }
            biometricsUseCase.getKeys()?.let {
                _encryptedKeys.emit(it)
            }
            biometricsUseCase.recover()?.let {
                _isBiometricsEnabled.emit(it)
            }
        }
    }

    fun isScreenPaused(isScreenPaused: Boolean) {
        isViewPaused = isScreenPaused
    }

    /**
     * True only when the screen is paused and a sign-out sequence has already run in this
     * ViewModel.
     */
    fun isViewPausedDuringLogout(): Boolean {
        return isViewPaused && requiresRecoveryScreenTransition
    }

    /**
     * Each of these helpers replaces uiState with Loading of one LoadState, overwriting any
     * Success or Error still held there.
     */
    fun onAutoDismissingLoading() {
        _uiState.value = Resource.Loading(Resource.LoadState.AUTO_DISMISSING)
    }

    fun onShowLoading() {
        _uiState.value = Resource.Loading(Resource.LoadState.LOADING)
    }

    fun onHideLoading() {
        _uiState.value = Resource.Loading(Resource.LoadState.NOT_LOADING)
    }

    fun onSignInScreen() {
        _accountScreenType.update { AccountScreenType.SIGN_IN }
    }

    fun onTabSignInScreen() {
        _accountScreenType.update { AccountScreenType.ACCOUNT_TAB }
    }

    /**
     * This is the screen state that expirationToken checks before signing out on an invalid token.
     */
    fun onUserInformation() {
        _accountScreenType.update { AccountScreenType.ACCOUNT_TAB_INFO }
    }

    fun onNoneScreen() {
        _accountScreenType.update { AccountScreenType.NONE }
    }

    /**
     * Returns an input type in the text class: the visible-password variation when checked, the
     * masked password variation otherwise.
     */
    fun displayPassword(isChecked: Boolean): Int =
        if (isChecked) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

    /**
     * status maps the screens in declaration order to the codes 0 through 3; nothing in this class
     * reads it.
     */
    enum class AccountScreenType(val status: Int) {
        NONE(0),
        SIGN_IN(1),
        ACCOUNT_TAB(2),
        ACCOUNT_TAB_INFO(3)
    }
}
