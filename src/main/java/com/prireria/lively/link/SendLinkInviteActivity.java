/*
 * Screen where a user enters an invitee's first name, last name and email, chooses whether
 * locations are shared, and sends a link invite. Pressing the button validates the fields, shows a
 * blocking loading dialog, hands the work to LinkInviteService and disables the button; the result
 * comes back through the response receiver registered in onCreate. Success shows a dialog whose
 * button clears the form and re-enables sending; failure re-enables the button at once and shows a
 * toast. The receiver is unregistered in onDestroy, and its observer is cleared then, so later
 * results are dropped.
 */
package com.prireria.lively.link;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.prireria.lively.R;
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass;
import com.prireria.lively.databinding.ActivitySendLinkInviteBinding;
import com.prireria.lively.utilities.LivelyAlertDialog;
import com.prireria.lively.views.RateAppAlertDialog;
import com.prireria.logging.ILoggable;
import com.prireria.logging.Log;

public class SendLinkInviteActivity extends AdobeAnalyticsActivityBaseClass implements
        ILinkInviteResponseReceiver.IObserver, ILoggable
{
    private EditText mFirstNameText;

    private EditText mLastNameText;

    private EditText mEmailAddressText;

    private Switch mLocationsSwitch;

    private Button mInviteButton;

    private ILinkInviteResponseReceiver mLinkInviteResponseReceiver;

    /**
     * Holds the latest loading dialog from showLoadingDialog; dismissLoadingDialog closes
     * whichever dialog is stored here.
     */
    private AlertDialog loadingDialog;

    /**
     * Start the activity
     *
     * @param context The context to use
     */
    public static void startActivity(Context context)
    {
        Log.trace(SendLinkInviteActivity.class);
        Intent starter = new Intent(context, SendLinkInviteActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        trace();

        super.onCreate(savedInstanceState);
        final ActivitySendLinkInviteBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_send_link_invite);

        mFirstNameText = binding.sendInviteFirstNameText;
        mLastNameText = binding.sendInviteLastNameText;
        mEmailAddressText = binding.sendInviteEmailText;
        mLocationsSwitch = binding.sendInviteLocationsSwitch;
        mInviteButton = binding.sendInviteButton;
        // Clicks run validation and, if it passes, the send on the UI thread.
        mInviteButton.setOnClickListener((event) -> sendInvite());

        // The receiver is created and registered once here; it is unregistered in onDestroy.
        mLinkInviteResponseReceiver = new LinkInviteResponseReceiver(this);
        // Registering with this activity as observer routes each broadcast result to
        // onLinkInviteSuccessful or onLinkInviteFailed.
        mLinkInviteResponseReceiver.register(this);
    }

    @Override
    protected void onResume()
    {
        trace();
        super.onResume();

        // The button is re-enabled on every resume, whatever state it was left in.
        enableButton();
    }

    @Override
    protected void onPause()
    {
        trace();
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        trace();
        mLinkInviteResponseReceiver.unregister();
        super.onDestroy();
    }

    /**
     * Called from the receiver's onReceive; the dialog work below is posted with runOnUiThread, so
     * it does not depend on the calling thread.
     */
    @Override
    public void onLinkInviteSuccessful()
    {
        trace();
        dismissLoadingDialog();
        showSuccessfulDialog();
    }

    @Override
    public void onLinkInviteFailed()
    {
        trace();
        // The button comes back first so the user can retry as soon as the failure toast appears.
        enableButton();
        showToast(R.string.send_link_invite_failed);
        dismissLoadingDialog();
    }

    private void sendInvite()
    {
        trace();
        String firstName = mFirstNameText.getText().toString();
        String lastName = mLastNameText.getText().toString();
        String emailAddress = mEmailAddressText.getText().toString();
        // Checks stop at the first problem, in order: empty first name, empty last name, empty
        // email, then email format; focus moves to that field. With first name "Ann" and last name
        // empty, only the last-name toast shows even if the email is also bad.
        if (TextUtils.isEmpty(firstName))
        {
            showToast(R.string.send_link_invite_first_name_required);
            mFirstNameText.requestFocus();
        }
        else if (TextUtils.isEmpty(lastName))
        {
            showToast(R.string.send_link_invite_last_name_required);
            mLastNameText.requestFocus();
        }
        else if (TextUtils.isEmpty(emailAddress))
        {
            showToast(R.string.send_link_invite_email_address_required);
            mEmailAddressText.requestFocus();
        }
        else if (!Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches())
        {
            showToast(R.string.send_link_invite_invalid_email_address);
            mEmailAddressText.requestFocus();
        }
        else
        {
            // The loading dialog appears before the service starts and the button is then
            // disabled, so the same form cannot be sent twice while a request is pending.
            showLoadingDialog();
            debug("Sending link invite!");
            LinkInviteService.startActionSendInvite(this, firstName, lastName, emailAddress,
                    mLocationsSwitch.isChecked());
            disableButton();
        }
    }

    private void showToast(int stringId)
    {
        trace();
        // Posting through runOnUiThread lets the observer callbacks call this from whatever thread
        // delivers the result.
        runOnUiThread(() -> Toast.makeText(this, stringId, Toast.LENGTH_LONG).show());
    }

    private void enableButton()
    {
        trace();

        runOnUiThread(() -> mInviteButton.setEnabled(true));
    }

    private void disableButton()
    {
        trace();

        runOnUiThread(() -> mInviteButton.setEnabled(false));
    }

    private void clearFields()
    {
        trace();

        runOnUiThread(() ->
        {
            mFirstNameText.setText("");
            mLastNameText.setText("");
            mEmailAddressText.setText("");
            mFirstNameText.requestFocus();
        });
    }

    private void showLoadingDialog()
    {
        trace();

        View viewDialog = getLayoutInflater().inflate(R.layout.dialog_loading, null);
        AlertDialog.Builder builder = LivelyAlertDialog.createDefaultThemedAlertDialog(this);
        // Not cancelable, so back presses and outside taps leave it up; it closes through
        // dismissLoadingDialog, which both result callbacks call.
        builder.setCancelable(false);
        builder.setView(viewDialog);

        loadingDialog = builder.show();
        loadingDialog.show();
    }

    private void dismissLoadingDialog()
    {
        trace();

        runOnUiThread(() -> loadingDialog.dismiss());
    }

    private void showSuccessfulDialog()
    {
        trace();
        runOnUiThread(() ->
        {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_success_message);
            dialog.setCancelable(false);
            final TextView messageText = dialog.findViewById(R.id.text_message);
            final Button messageButton = dialog.findViewById(R.id.button_message);
            final View button_cancel = dialog.findViewById(R.id.button_cancel);
            // The shared success layout's cancel button is hidden, leaving the message button as
            // the only way to close the dialog.
            button_cancel.setVisibility(View.GONE);
            messageText.setText(getString(R.string.link_invitation_successful));
            messageButton.setOnClickListener(clickView ->
            {
                trace();

                // Acknowledging resets the form for another invite, re-enables sending, closes the
                // dialog and then hands off to the rate-app dialog via showIfNeedIt.
                clearFields();
                enableButton();
                mFirstNameText.requestFocus();
                dialog.dismiss();
                RateAppAlertDialog.Companion.newInstance().showIfNeedIt(getSupportFragmentManager());
            });
            dialog.show();
            Window window = dialog.getWindow();
            // The layout is applied after show so the dialog spans the full width and wraps its
            // content height.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        });
    }
}
