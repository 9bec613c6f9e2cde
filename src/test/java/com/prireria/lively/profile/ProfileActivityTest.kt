/*
 * Drives the profile screen under Robolectric against a local backend server, one user flow per
 * test. signIn seeds one medication for the account before every test, and each test then launches
 * the activity through openProfile and waits for the summary cards. It opens a card's form, fills
 * it, saves through answerDialog and checks the counter or list where the saved item should
 * appear. Every lookup helper searches under the root view that openProfile sets, so openProfile
 * must run before any of them. Every tap goes through click, which advances and drains the main
 * looper around it.
 */
package com.prireria.lively.profile

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.gson.JsonObject
import com.prireria.lively.R
import com.prireria.lively.remote.command.RemoteCommandsTest
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.tabs.TabbedActivityTest.text
import com.prireria.lively.tabs.TabbedActivityTest.waitFor
import com.prireria.lively.views.SingleClickListener
import com.prireria.lively.views.formscomponents.BaseFormComponent
import com.prireria.lively.views.formscomponents.EditTextComponent
import com.prireria.lively.views.formscomponents.StateFormComponent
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The emergency profile as the user edits it: loaded from the backend, a medication edited and shown again, then deleted. */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {
    /**
     * Started fresh in signIn and closed in tearDown; tests also change its stored profile
     * directly, as the refused-save test does.
     */
    private lateinit var backend: BackendServer

    @Before
    fun signIn() {
        // Each test is a new process, whose shared double-click guard has seen no click yet.
        SingleClickListener.lastTimeClicked = 0
        // Put in place before the backend sign-in that follows.
        AndroidKeyStoreProvider.install()
        backend = BackendServer.start(8080)
        RemoteCommandsTest.signIn(backend)
        val preferences = DatabaseComponentFactory.getPreferenceStorage()
        // the device's account, as the remote service stores it once the phone is authenticated
        preferences.setAccountId(ACCOUNT_ID)
        // Seeds exactly one medication under ACCOUNT_ID, so the medications counter starts at "1"
        // in every test. The Timestamp uses the "/Date(millis)/" form, here 1700000000000 ms, and
        // the refused-save test removes this entry by its ID "med-1".
        backend.profiles.add(ACCOUNT_ID, "Medications", JsonObject().apply {
            addProperty("ID", "med-1")
            addProperty("Timestamp", "/Date(1700000000000)/")
            addProperty("PrescriptionName", "Aspirin")
            addProperty("Dosage", "100 mg")
            addProperty("Frequency", "daily")
            addProperty("Instructions", "with food")
        })
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Set by openProfile to the activity window's decor view; as a lateinit it throws if any
     * helper reads it before openProfile has run.
     */
    private lateinit var root: View

    /**
     * Looked up afresh on each call, so it finds the dosage field of whichever form is showing; it
     * is null while no form is open, which the waitFor in openMedication relies on.
     */
    private fun dosage() = root.findViewById<EditTextComponent>(R.id.prescription_info_prescription_dosage_field)

    private fun showMedications(count: String) {
        // Scrolls the summary list to position 3, the card holding the medications counter, so the
        // RecyclerView binds it; until then the lookup is null and the wait keeps polling.
        root.findViewById<RecyclerView>(R.id.profile_summary_recycler_view).scrollToPosition(3)
        // Requires both that the counter is shown and that its text equals count, e.g. "1" for the
        // seeded medication or "0" after a deletion.
        waitFor { root.findViewById<TextView>(R.id.card_medications_counter)?.isShown == true
            && root.findViewById<TextView>(R.id.card_medications_counter).text == count }
    }

    private fun openMedication() {
        // Walks up the parents from the counter to its enclosing profile_card_body, then taps that
        // card's own action button; several cards share the card_action_button id, so a lookup
        // from root could find another card's button.
        var card: View = root.findViewById(R.id.card_medications_counter)
        while (card.id != R.id.profile_card_body) card = card.parent as View
        click(card.findViewById(R.id.card_action_button))
        waitFor { text(root, "Aspirin") != null }
        // Taps the row holding the "Aspirin" text (the text view's parent), then waits for the
        // opened form's dosage field.
        click(text(root, "Aspirin").parent as View)
        waitFor { dosage()?.isShown == true }
    }

    /** Taps the button (and confirms a deletion), then answers the dialog that tells the outcome, which it gives back. */
    private fun answerDialog(button: Int): String {
        // Asserting enabled first makes a disabled button fail here, in the calling test, rather
        // than as a wait that never ends.
        assertTrue(root.findViewById<View>(button).isEnabled)
        click(root.findViewById(button))
        // Only the delete button asks for confirmation, answered with the confirm dialog's
        // button_message. The outcome dialog reuses the same ids, which is why the latest dialog
        // is looked up again at each step.
        if (button == R.id.card_action_delete_button) {
            click(ShadowDialog.getLatestDialog().findViewById(R.id.button_message))
        }
        waitFor { ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_message)?.isShown == true }
        // The message is read before the dismiss tap below closes the dialog.
        val outcome = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.text_message).text.toString()
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_message))
        return outcome
    }

    private fun openProfile() {
        // setup() takes the activity through its start-up lifecycle using the intent from
        // getLaunchIntent; tests call this again to reopen the screen and see what was saved.
        root = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.getLaunchIntent(RuntimeEnvironment.getApplication()))
            .setup().get().window.decorView
    }

    @Test
    fun anEditedMedicationIsShownAgainAndADeletedOneDisappears() {
        // Edits the seeded dosage from "100 mg" to "200 mg", reopens it to see the saved value,
        // then deletes it and waits for the counter to drop from "1" to "0".
        openProfile()
        showMedications("1")
        openMedication()
        assertEquals("100 mg", dosage().getText())
        dosage().setText("200 mg")
        assertEquals(root.context.getString(R.string.saved_medication), answerDialog(R.id.action_save_button))

        // The count is still "1" after the save, so the edit replaced the medication rather than
        // adding one.
        showMedications("1")
        openMedication()
        assertEquals("200 mg", dosage().getText())
        assertEquals(root.context.getString(R.string.medical_information_deleted), answerDialog(R.id.card_action_delete_button))

        showMedications("0")
    }

    @Test
    fun aSaveTheBackendRefusesIsReportedAsAnError() {
        openProfile()
        showMedications("1")
        openMedication()
        // Removes the medication from the backend while its form is open, so saving "med-1" fails.
        // The screen then shows the generic error message.
        backend.profiles.remove(ACCOUNT_ID, "Medications", "med-1")
        dosage().setText("200 mg")
        assertEquals(root.context.getString(R.string.dialog_message_text_error), answerDialog(R.id.action_save_button))
        // The unsaved edit stays in the field after the error dialog is dismissed.
        assertEquals("200 mg", dosage().getText())
    }

    @Test
    fun aConditionAddedFromTheMedicalInformationIsCounted() {
        openProfile()
        showMedications("1")
        // The conditions counter starts at "0" because signIn seeds only a medication.
        waitFor { root.findViewById<TextView>(R.id.card_conditions_counter).text == "0" }
        // Position 3's action button opens the medical information, where the conditions card's
        // button is found by its label text.
        click(summaryCard(3)!!.findViewById(R.id.card_action_button))
        waitFor { text(root, root.context.getString(R.string.conditions_card_action_button)) != null }
        click(text(root, root.context.getString(R.string.conditions_card_action_button)))
        waitFor { root.findViewById<View>(R.id.limitation_details_field)?.isShown == true }
        fill(R.id.limitation_details_field to "Penicillin")
        // A saved condition reports the same saved_medication message as a medication save.
        assertEquals(root.context.getString(R.string.saved_medication), answerDialog(R.id.action_save_button))

        // Scrolls the summary back to the card so its conditions counter is bound before it is
        // checked for "1".
        showMedications("1")
        waitFor { root.findViewById<TextView>(R.id.card_conditions_counter).text == "1" }
    }

    /** The summary's card at the position, scrolled into view (null until laid out). */
    private fun summaryCard(position: Int): View? {
        // Returns null rather than failing while the list is not in the hierarchy, so it can be
        // polled inside waitFor.
        val summary = root.findViewById<RecyclerView>(R.id.profile_summary_recycler_view) ?: return null
        summary.scrollToPosition(position)
        // Null until a layout pass has bound that position after the scroll; callers use !! only
        // after a waitFor has seen the card.
        return summary.findViewHolderForAdapterPosition(position)?.itemView
    }

    /**
     * Position 5 of the summary list, the card whose counter counts notes.
     */
    private fun notesCard() = summaryCard(5)

    private fun openPersonalInformation() {
        // Position 0 is the personal information card. After its button is tapped, the wait is for
        // a card action button inside the overview's profile_overview_recycler_view.
        waitFor { summaryCard(0)?.findViewById<View>(R.id.card_action_button)?.isShown == true }
        click(summaryCard(0)!!.findViewById(R.id.card_action_button))
        waitFor { root.findViewById<View>(R.id.profile_overview_recycler_view)?.findViewById<View>(R.id.card_action_button)?.isShown == true }
    }

    @Test
    fun editedPersonalInformationIsSavedAndShownAgain() {
        openProfile()
        openPersonalInformation()
        click(root.findViewById(R.id.card_action_button))
        waitFor { root.findViewById<View>(R.id.basic_info_name)?.isShown == true }
        root.findViewById<EditTextComponent>(R.id.basic_info_name).setText("Ann Lee")
        // This form saves through card_action_button rather than action_save_button.
        // answerDialog's confirmation step applies only to card_action_delete_button, so only the
        // outcome dialog is answered.
        assertEquals(root.context.getString(R.string.saved_profile), answerDialog(R.id.card_action_button))

        // A new activity instance has to load the name again, so it shows what was saved rather
        // than the edited field.
        openProfile()
        openPersonalInformation()
        waitFor { root.findViewById<TextView>(R.id.name)?.text == "Ann Lee" }
    }

    @Test
    fun aNoteAddedFromTheNotesCardIsCountedAndListed() {
        openProfile()
        // The notes counter goes from "0" to "1" after a save, and the card's button then lists
        // the note by its subject.
        waitFor { notesCard()?.findViewById<TextView>(R.id.card_counter)?.text == "0" }
        click(notesCard()!!.findViewById(R.id.card_action_button))
        waitFor { root.findViewById<View>(R.id.note_subject_field)?.isShown == true }
        root.findViewById<EditTextComponent>(R.id.note_subject_field).setText("Spare key")
        root.findViewById<EditTextComponent>(R.id.note_details_field).setText("Under the mat")
        assertEquals(root.context.getString(R.string.saved_note), answerDialog(R.id.action_save_button))

        waitFor { notesCard()?.findViewById<TextView>(R.id.card_counter)?.text == "1" }
        click(notesCard()!!.findViewById(R.id.card_action_button))
        waitFor { text(root, "Spare key") != null }
    }

    /** Fills the form's fields by id, from the list's text. */
    private fun fill(vararg fields: Pair<Int, String>) {
        for ((id, text) in fields) {
            // Matches on the view's type and takes the first branch that fits; a missing id (null)
            // or a view of another type is skipped without error.
            when (val field = root.findViewById<View>(id)) {
                is EditTextComponent -> field.setText(text)
                is BaseFormComponent -> field.setText(text)
                is StateFormComponent -> field.setText(text)
            }
        }
        // Drains the main looper once after every field is set, so the listeners that turn Save on
        // or off have run before the caller checks isEnabled.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aVehicleAddedFromTheVehiclesCardIsCountedAndListed() {
        openProfile()
        // Position 4 is the vehicles card, whose counter starts at "0".
        waitFor { summaryCard(4)?.findViewById<TextView>(R.id.card_counter)?.text == "0" }
        click(summaryCard(4)!!.findViewById(R.id.card_action_button))
        waitFor { root.findViewById<View>(R.id.vehicle_make_field)?.isShown == true }
        fill(R.id.vehicle_make_field to "Ford", R.id.vehicle_model_field to "Focus", R.id.vehicle_year_filed to "2015",
            R.id.vehicle_color_field to "Blue", R.id.vehicle_plate_field to "ABC123", R.id.vehicle_state_filed to "TX")
        assertEquals(root.context.getString(R.string.saved_vehicle), answerDialog(R.id.action_save_button))

        waitFor { summaryCard(4)?.findViewById<TextView>(R.id.card_counter)?.text == "1" }
        click(summaryCard(4)!!.findViewById(R.id.card_action_button))
        // The list shows make and model joined by a space: "Ford" and "Focus" give "Ford Focus".
        waitFor { text(root, "Ford Focus") != null }
    }

    @Test
    fun aNewContactIsSavedOnceItsRequiredFieldsAreFilled() {
        openProfile()
        // Position 1 is the contacts card, whose counter starts at "0".
        waitFor { summaryCard(1)?.findViewById<TextView>(R.id.card_counter)?.text == "0" }
        click(summaryCard(1)!!.findViewById(R.id.card_action_button))
        // With no contacts yet, the sharing consent comes first.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.is_ok_to_share)?.isShown == true }
        // Ticks the consent box, then confirms on the same dialog, after which the contact form
        // opens.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.is_ok_to_share))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.hippa_button_message))
        waitFor { root.findViewById<View>(R.id.name_field)?.isShown == true }
        fill(R.id.name_field to "Ann Lee", R.id.relationship to "Daughter")
        // Name and relationship alone leave Save off; filling the primary phone below is what
        // turns it on.
        assertFalse(root.findViewById<View>(R.id.action_save_button).isEnabled)
        fill(R.id.phone_primary to "5125550100")
        assertEquals(root.context.getString(R.string.saved_contact), answerDialog(R.id.action_save_button))

        waitFor { summaryCard(1)?.findViewById<TextView>(R.id.card_counter)?.text == "1" }
    }

    @Test
    fun aNewPhysicianCanBeSavedOnlyWhenItsRequiredFieldsAndEmailAreRight() {
        openProfile()
        showMedications("1")
        openPhysicians()
        // The physicians card's button carries the medications_card_action_title label and opens
        // an empty physician form.
        click(text(root, root.context.getString(R.string.medications_card_action_title)))
        waitFor { root.findViewById<View>(R.id.practice_field)?.isShown == true }
        val save = root.findViewById<View>(R.id.action_save_button)
        // The masked phone reports a change; Save stays off while the required name is empty.
        fill(R.id.phone_primary to "5125550100")
        assertFalse(save.isEnabled)
        fill(R.id.name_field to "Dr. Ann Lee")
        assertTrue(save.isEnabled)
        // An address with nothing after "@" turns Save off again; the complete address turns it
        // back on.
        fill(R.id.email_field to "ann@")
        assertFalse(save.isEnabled)
        fill(R.id.email_field to "ann@clinic.example")
        assertEquals(root.context.getString(R.string.saved_medication), answerDialog(R.id.action_save_button))

        showMedications("1")
        // The summary's physicians counter shows the new physician.
        waitFor { root.findViewById<TextView>(R.id.card_physicians_counter).text == "1" }
        openPhysicians()
        waitFor { text(root, "Dr. Ann Lee") != null }
    }

    /** Opens the medical information and scrolls to its physicians card. */
    private fun openPhysicians() {
        click(summaryCard(3)!!.findViewById(R.id.card_action_button))
        waitFor {
            // The scroll is repeated inside the wait because the overview list is missing on the
            // first polls, and ?. skips it then. Scrolling to position 2 binds the physicians card
            // so its label can be found.
            root.findViewById<RecyclerView>(R.id.profile_overview_recycler_view)?.scrollToPosition(2)
            text(root, root.context.getString(R.string.medications_card_action_title)) != null
        }
    }

    @Test
    fun aFrequentLocationAddedFromItsListIsListed() {
        openProfile()
        // Position 2's button opens the frequent locations list; that list's action_button opens
        // an empty location form.
        waitFor { summaryCard(2)?.findViewById<View>(R.id.card_action_button)?.isShown == true }
        click(summaryCard(2)!!.findViewById(R.id.card_action_button))
        waitFor { root.findViewById<View>(R.id.action_button)?.isShown == true }
        click(root.findViewById(R.id.action_button))
        waitFor { root.findViewById<View>(R.id.location_info_name_field)?.isShown == true }
        fill(R.id.location_info_name_field to "Church", R.id.location_info_address_field to "1 Main St",
            R.id.location_info_city_field to "Austin", R.id.location_info_state_field to "TX", R.id.location_info_zip_field to "78701")
        assertEquals(root.context.getString(R.string.saved_location), answerDialog(R.id.action_save_button))

        waitFor { summaryCard(2)?.findViewById<View>(R.id.card_action_button)?.isShown == true }
        click(summaryCard(2)!!.findViewById(R.id.card_action_button))
        // The saved location is listed by its name.
        waitFor { text(root, "Church") != null }
    }

    /** Clicks a view the way a finger does, past the app's shared double-click guard. */
    private fun click(view: View) {
        // Moves the looper clock one second ahead before every tap, so consecutive taps are never
        // close in time; the idle afterwards runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        /**
         * Shared by the stored account id, the seeded profile entry and its removal in the
         * refused-save test.
         */
        const val ACCOUNT_ID = "account-1"
    }
}
