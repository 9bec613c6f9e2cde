/*
 * Shows a friend's account details in Compose and closes when the view's callback fires or the
 * view model reports the account tab. onCreate draws edge to edge, starts the view model
 * collectors, then hosts the view inside the app theme. One collector calls expirationToken for
 * each timestamp the view model emits; the other finishes the activity when the screen type
 * becomes ACCOUNT_TAB.
 */
package com.prireria.lively.account.presentation.detailfriend

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.prireria.lively.account.presentation.AccountSignInUserViewModel
import com.prireria.lively.account.presentation.ui.dimensions.AccountDetailsFriendView
import com.prireria.lively.account.presentation.ui.theme.LivelyTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(ComponentActivity::class)
class AccountDetailsFriend : Hilt_AccountDetailsFriend() {

    val viewModel: AccountSignInUserViewModel by viewModels()

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so the Surface's systemBarsPadding is what keeps
        // it clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            subscribeToObserves()
            LivelyTheme {
                Surface(
                    modifier = Modifier
                        .systemBarsPadding()
                        .fillMaxSize(),
                    color = MaterialTheme.colors.background
                ) {
                    // The trailing lambda is the view's callback and simply finishes this
                    // activity.
                    AccountDetailsFriendView{
                        finish()
                    }
                }
            }
        }
    }
    @SuppressLint("CoroutineCreationDuringComposition")
    private fun subscribeToObserves(){
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED; it is cancelled when
            // stopped and restarts on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest abandons handling of an older timestamp once a newer one arrives.
                viewModel.timeTimeStamp.collectLatest {
                    viewModel.expirationToken()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED){
                viewModel.accountScreenType.collectLatest{ screen ->
                    when(screen){
                        // The label selects the activity, because a bare finish inside this
                        // coroutine would not resolve against the CoroutineScope receiver.
                        AccountSignInUserViewModel.AccountScreenType.ACCOUNT_TAB -> this@AccountDetailsFriend.finish()
                        else -> {/*No op*/}
                    }
                }
            }
        }
    }
}
