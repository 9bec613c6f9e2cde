/*
 * Hosts the account packages screen in an activity that draws edge to edge and pads its content by
 * the system bars. The content shows the packages view: its back action closes the activity, and
 * its second action opens the dialer with a fixed number. Two collectors on the shared sign-in
 * view model run while the activity is started. Each timestamp emission triggers the token expiry
 * call, and a switch of the screen type to the account tab closes the activity.
 */
package com.prireria.lively.account.presentation.detailpackages

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.prireria.lively.account.presentation.AccountSignInUserViewModel
import com.prireria.lively.account.presentation.ui.dimensions.AccountDetailsPackagesView
import com.prireria.lively.account.presentation.ui.theme.LivelyTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(ComponentActivity::class)
class AccountDetailsPackages : com.prireria.lively.account.presentation.detailpackages.Hilt_AccountDetailsPackages() {

    /**
     * viewModels() scopes the model to this activity, so it survives configuration changes.
     */
    val viewModel: AccountSignInUserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Drawing behind the system bars is why the Surface applies systemBarsPadding, which keeps
        // content from sitting under the status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {

            subscribeToObserves()

            LivelyTheme(content = {
                Surface(
                    modifier = Modifier
                        .systemBarsPadding()
                        .fillMaxSize(),
                    color = MaterialTheme.colors.background,
                    elevation = 0.dp
                ) {
                    AccountDetailsPackagesView(onClickBack = {
                        finish()
                    }) {
                        // The number the call button shows; the dialer only pre-fills it.
                        try {
                            // ACTION_DIAL needs no call permission. startActivity throws when no
                            // app handles the intent, and the catch absorbs that.
                            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:18005550199")))
                        } catch (e: ActivityNotFoundException) {
                            // No dialer on this device; the screen stays as it is.
                        }
                    }
                }
            })
        }
    }


    private fun subscribeToObserves() {
        lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the activity stops and restarts it on
            // start, so none of this runs in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels a still-running handler when a newer timestamp arrives.
                // Only the emission matters here; its value is ignored.
                viewModel.timeTimeStamp.collectLatest {
                    viewModel.expirationToken()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.accountScreenType.collectLatest {
                    // Only ACCOUNT_TAB acts here; any other screen type leaves this activity open.
                    when(it) {
                        AccountSignInUserViewModel.AccountScreenType.ACCOUNT_TAB -> {
                            finish()
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
