/*
 * Switches the account tab between a signed-out layout and the signed-in details. It collects the
 * view model's accountScreenType flow and toggles view visibility in showScreen. Sign-in runs in a
 * separate activity started through signInLauncher, and its result string decides whether the view
 * model records a sign-in or goes back to the sign-in screen. A second collector re-checks the
 * stored token on each timeTimeStamp emission, and onResume and onPause pass the pause state to
 * the view model. Both collectors follow the view lifecycle, so they stop below STARTED and
 * restart on return.
 */
package com.prireria.lively.account.presentation.information

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.prireria.lively.account.PostActivityContract
import com.prireria.lively.account.presentation.AccountSignInUserViewModel
import com.prireria.lively.account.presentation.AccountSignInUserViewModel.AccountScreenType
import com.prireria.lively.account.presentation.detailfriend.AccountDetailsFriend
import com.prireria.lively.account.presentation.detaillegal.AccountDetailsLegal
import com.prireria.lively.account.presentation.detailpackages.AccountDetailsPackages
import com.prireria.lively.account.presentation.signin.AccountSignInActivity
import com.prireria.lively.databinding.FragmentAccountDetailUserInformationBinding
import com.prireria.lively.remote.database.DatabaseComponentFactory
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The account tab: the sign-in card while no one is signed in to the Lively account, the account's
 * details (friend, packages, legal) and sign-out once signed in. A stored token that is still valid
 * shows the details again; the view model signs out when it expires.
 */
@AndroidEntryPoint(Fragment::class)
class AccountUserInformationFragment : Hilt_AccountUserInformationFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the same instance outlives configuration changes
     * for as long as the fragment does.
     */
    private val viewModel: AccountSignInUserViewModel by viewModels()

    /**
     * Set in onCreateView; onViewCreated and showScreen both read it, so neither may run before
     * the view is inflated.
     */
    private lateinit var binding: FragmentAccountDetailUserInformationBinding

    /**
     * Registered as a property initializer, before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val signInLauncher = registerForActivityResult(PostActivityContract()) { result ->
        if (result == AccountSignInActivity.LOGIN_SUCCESS.toString()) {
            // Saves the token and the sign-in time, which arms the sign-out timer.
            viewModel.onSignInTime()
            viewModel.onUserInformation()
        } else {
            // Any result other than the LOGIN_SUCCESS string sends the tab back to its sign-in
            // screen.
            viewModel.onTabSignInScreen()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached here, because the fragment manager adds the returned root to the container
        // itself.
        binding = FragmentAccountDetailUserInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.accountDetailSignInButton.setOnClickListener {
            // The view model switches its screen before the sign-in activity starts, and
            // LOGIN_FAIL is passed as the launch input.
            viewModel.onSignInScreen()
            signInLauncher.launch(AccountSignInActivity.LOGIN_FAIL)
        }
        binding.accountLogoutButton.setOnClickListener { viewModel.onSignOut() }
        binding.accountDetailFriend.accountDetailFriendBtn.setOnClickListener { open(AccountDetailsFriend::class.java) }
        binding.accountDetailPackages.accountDetailAllPackagesBtn.setOnClickListener { open(AccountDetailsPackages::class.java) }
        binding.accountDetailLegalUpdate.accountDetailLegalContainer.setOnClickListener { open(AccountDetailsLegal::class.java) }
        // Draws the signed-out layout at once, before the flow delivers its first screen type.
        showScreen(AccountScreenType.ACCOUNT_TAB)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops an unfinished showScreen when a newer screen type arrives,
                // and repeatOnLifecycle cancels and restarts the collection as the view leaves and
                // re-enters STARTED.
                viewModel.accountScreenType.collectLatest { showScreen(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each sign-in time, and the first start, checks the stored token.
                viewModel.timeTimeStamp.collectLatest { viewModel.expirationToken() }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared on resume and set on pause, so the view model sees the tab as paused only
        // between those two calls.
        viewModel.isScreenPaused(false)
    }

    override fun onPause() {
        viewModel.isScreenPaused(true)
        super.onPause()
    }

    private fun open(screen: Class<*>) = startActivity(Intent(requireContext(), screen))

    private fun showScreen(screen: AccountScreenType) {
        // Only ACCOUNT_TAB_INFO counts as signed in; ACCOUNT_TAB and every other type show the
        // sign-in card, login info and sign-in button and hide the eight detail views.
        val signedIn = screen == AccountScreenType.ACCOUNT_TAB_INFO
        binding.accountSignInCardContainer.visibility = if (signedIn) View.GONE else View.VISIBLE
        binding.accountLoginInfoContainer.visibility = if (signedIn) View.GONE else View.VISIBLE
        binding.accountDetailSignInButton.visibility = if (signedIn) View.GONE else View.VISIBLE
        listOf(
            binding.accountDetailContainer, binding.accountLogoutContainer, binding.accountLogoutButton,
            binding.accountDetailUserInfo.root, binding.accountDetailStatement.root, binding.accountDetailPackages.root,
            binding.accountDetailFriend.root, binding.accountDetailLegalUpdate.root
        ).forEach { it.visibility = if (signedIn) View.VISIBLE else View.GONE }
        if (signedIn) {
            // Read only for the signed-in layout, from the shared preference storage, each time
            // that screen is shown.
            val account = DatabaseComponentFactory.getPreferenceStorage().accountStatus
            binding.accountDetailUserInfo.accountInfoHelloAccountNumber.text = account.accountId
            binding.accountDetailUserInfo.accountInfoHelloPhone.text = account.mdn
        }
    }
}
