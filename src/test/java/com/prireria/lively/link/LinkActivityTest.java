package com.prireria.lively.link;

import static com.prireria.lively.authentication.AccountAuthenticationActivityTest.runQueuedWork;
import static com.prireria.lively.tabs.TabbedActivityTest.text;
import static com.prireria.lively.tabs.TabbedActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.prireria.lively.R;
import com.prireria.lively.authentication.AccountAuthenticationActivityTest;
import com.prireria.lively.remote.account.AccountService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LinkActivityTest
{
    private BackendServer backend;
    private LinkActivity activity;

    @After
    public void tearDown()
    {
        backend.close();
    }

    /** An invite sent from the Link screens is listed as pending when they load again, then cancelled from its detail. */
    @Test
    public void anInviteIsSentListedThenCancelled() throws Exception
    {
        sendInvite();

        openDetail("Ann Lee " + activity.getString(R.string.manage_invites_pending_invite_message));
        activity.findViewById(R.id.invite_secondary_button).performClick();
        answerDialog(activity.getString(R.string.invite_action_remove_confirmation));
        answerDialog(activity.getString(R.string.invite_action_deleted));
        awaitInvitesButton(activity.getString(R.string.my_invites_empty_button_text));
    }

    /** An invite once accepted loses its location grant in its detail, then is removed there: each reaches the backend. */
    @Test
    public void anAcceptedInvitesLocationGrantIsWithdrawnThenTheInviteRemoved() throws Exception
    {
        sendInvite();
        awaitInvitesButton(activity.getString(R.string.my_invites_button_text));
        String userId = backend.link.accept(new ViewModelProvider(activity).get(LinkViewModel.class)
                .getPendingInvites().getValue()[0].getInvitationId());
        // The Link screens open again, listing the invite as accepted.
        activity = Robolectric.buildActivity(LinkActivity.class,
                LinkActivity.Companion.getLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();

        openDetail("Ann Lee");
        CheckBox location = activity.findViewById(R.id.invite_location_checkbox);
        waitFor(location::isChecked);
        location.performClick();
        activity.findViewById(R.id.invite_primary_button).performClick();
        answerDialog(activity.getString(R.string.invite_action_saved));
        assertEquals("[2]", backend.link.grants(userId).toString());

        openDetail("Ann Lee");
        activity.findViewById(R.id.invite_secondary_button).performClick();
        answerDialog(activity.getString(R.string.invite_action_deleted));
        waitFor(() -> !backend.link.invitedUser(userId).get("Enabled").getAsBoolean());
        assertEquals("[]", backend.link.grants(userId).toString());
    }

    /** Signs in with Link paid and opens the Link screens, then sends an invite to Ann Lee from them. */
    private void sendInvite() throws Exception
    {
        backend = BackendServer.start(8080);
        AccountAuthenticationActivityTest.signIn(backend);
        // Signed in, the service asks the account's id.
        runQueuedWork(AccountService.class, AccountService.ACTION_GET_ACCOUNT);
        // Link is paid: only a test sets its subscription active.
        backend.subscriptions.setActive("Link", true);
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        activity = Robolectric.buildActivity(LinkActivity.class, LinkActivity.Companion.getLaunchIntent(application)).setup().get();

        tapInvitesButton(activity.getString(R.string.my_invites_empty_button_text));
        type(R.id.send_invite_first_name, "Ann");
        type(R.id.send_invite_last_name, "Lee");
        type(R.id.send_invite_email, "ann@example.com");
        View send = activity.findViewById(R.id.send_invite_primary_button);
        assertTrue(send.isEnabled());
        send.performClick();
        answerDialog(activity.getString(R.string.send_invite_dialog_title));
    }

    /** Opens the detail of the invite listed under the label from the Link screen. */
    private void openDetail(String label) throws InterruptedException
    {
        tapInvitesButton(activity.getString(R.string.my_invites_button_text));
        waitFor(() -> text(activity.getWindow().getDecorView(), label) != null);
        ((View) text(activity.getWindow().getDecorView(), label).getParent()).performClick();
        waitFor(() -> activity.findViewById(R.id.invite_secondary_button) != null);
    }

    /** Waits for the Link screen's My invites card to show, its button reading the label (the count's). */
    private void awaitInvitesButton(String label) throws InterruptedException
    {
        waitFor(() -> activity.findViewById(R.id.card_action_button) != null
                && label.contentEquals(((TextView) activity.findViewById(R.id.card_action_button)).getText()));
    }

    private void tapInvitesButton(String label) throws InterruptedException
    {
        awaitInvitesButton(label);
        activity.findViewById(R.id.card_action_button).performClick();
    }

    private void type(int field, String text) throws InterruptedException
    {
        waitFor(() -> activity.findViewById(field) != null);
        ((EditText) activity.findViewById(field).findViewById(R.id.component_text)).setText(text);
    }

    /** Waits for the Link screen's message dialog to show the message, then taps its button. */
    private static void answerDialog(String message) throws InterruptedException
    {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && text(dialog.getWindow().getDecorView(), message) != null;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.button_message).performClick();
    }
}
