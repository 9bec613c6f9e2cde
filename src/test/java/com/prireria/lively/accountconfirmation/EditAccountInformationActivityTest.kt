/*
 * Tests editing the account's name and home address during onboarding, against a signed-in local
 * server. Before each test, setup signs in and stores the account id, then seeds that account's
 * profile and home address on the server. The test opens the confirmation screen and follows its
 * secondary button to the edit screen. It checks that the zip comes from the seeded address and
 * that Save is enabled only while the zip field has text.
 */
package com.prireria.lively.accountconfirmation

import android.view.View
import backend.BackendServer
import com.google.gson.JsonObject
import com.prireria.lively.R
import com.prireria.lively.remote.command.RemoteCommandsTest
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.tabs.TabbedActivityTest.waitFor
import com.prireria.lively.views.formscomponents.ZipCodeFormComponent
import keystore.AndroidKeyStoreProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The onboarding's account confirmation: the account's name and home address, edited before they are confirmed. */
@RunWith(RobolectricTestRunner::class)
class EditAccountInformationActivityTest {
    /**
     * One server per test, started in signIn and closed in tearDown.
     */
    private lateinit var backend: BackendServer

    @Before
    fun signIn() {
        AndroidKeyStoreProvider.install()
        backend = BackendServer.start(8080)
        // Signs in before the account id is stored and the profiles are seeded.
        RemoteCommandsTest.signIn(backend)
        // the device's account, as the remote service stores it once the phone is authenticated
        DatabaseComponentFactory.getPreferenceStorage().setAccountId(ACCOUNT_ID)
        // Both records are keyed by ACCOUNT_ID, the same id stored above, so the account the app
        // asks for has them.
        backend.profiles.add(ACCOUNT_ID, "ProfileInfo", JsonObject().apply {
            addProperty("ID", ACCOUNT_ID)
            addProperty("Timestamp", "/Date(1700000000000)/")
            addProperty("FullName", "Ann Lee")
        })
        backend.profiles.add(ACCOUNT_ID, "Addresses", JsonObject().apply {
            addProperty("ID", "address-1")
            addProperty("Timestamp", "/Date(1700000000000)/")
            // The home address is the one whose Zip the edit screen is expected to show.
            addProperty("IsHomeAddress", true)
            addProperty("Address1", "1 Main St")
            addProperty("City", "Austin")
            addProperty("State", "TX")
            addProperty("Zip", "78701")
        })
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun saveIsOffWhileTheZipIsEmpty() {
        val confirmation = Robolectric.buildActivity(AccountConfirmationActivity::class.java).setup().get()
        val edit = confirmation.findViewById<View>(R.id.onboarding_secondary_button)
        // The button is clicked only after it is shown.
        waitFor { edit.isShown }
        edit.performClick()
        // The edit screen is built from the intent the confirmation screen started, so it receives
        // that intent's extras.
        val editing = Robolectric.buildActivity(EditAccountInformationActivity::class.java, shadowOf(confirmation).nextStartedActivity)
            .setup().get()
        val zip = editing.findViewById<ZipCodeFormComponent>(R.id.account_edit_info_zip_field)
        val save = editing.findViewById<View>(R.id.action_save_button)
        assertEquals("78701", zip.getText())
        assertTrue(save.isEnabled)

        // Clearing the zip disables Save, and any new text such as "78702" enables it again.
        zip.setText("")
        assertFalse(save.isEnabled)
        zip.setText("78702")
        assertTrue(save.isEnabled)
    }

    private companion object {
        const val ACCOUNT_ID = "account-1"
    }
}
