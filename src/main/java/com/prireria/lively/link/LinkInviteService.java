/*
 * Runs link invite requests as queued background work. A caller enqueues an intent carrying the
 * invitee's names, email and location choice, and the worker turns it into a JSON request posted
 * to the invite endpoint on behalf of the stored account. onCreate must set up the JSON converter
 * and preference storage before any work is handled. After each attempt a boolean result is
 * broadcast through LinkInviteResponseReceiver so a listening screen can react; a missing account
 * id, a failed post and a serialization error all report false.
 */
package com.prireria.lively.link;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.jsontools.IJsonConverter;
import com.prireria.jsontools.JsonConverter;
import com.prireria.jsontools.JsonConverterException;
import com.prireria.lively.WebResources;
import com.prireria.lively.constants.JobIds;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.AccountStatus;
import com.prireria.lively.utilities.PrireriaNetworkUtil;
import com.prireria.logging.ILoggable;
import com.prireria.logging.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * An {@link JobIntentService} subclass for handling link invite requests
 */
public class LinkInviteService extends JobIntentService implements ILoggable
{
    /**
     * Only intents carrying this action are handled by onHandleWork; any other action is ignored.
     */
    private static final String ACTION_SEND_INVITE = "com.prireria.lively.link.action.SEND_INVITE";
    /**
     * Extra keys shared by startActionSendInvite and onHandleWork; both sides must use the same
     * key for each value or the value reads back as null or false.
     */
    private static final String EXTRA_FIRST_NAME = "FirstName";
    private static final String EXTRA_LAST_NAME = "LastName";
    private static final String EXTRA_ALLOW_LOCATIONS = "AllowLocations";
    private static final String EXTRA_EMAIL_ADDRESS = "EmailAddress";

    /**
     * Both fields are set in onCreate and stay null until then.
     */
    private IJsonConverter mJsonConverter;
    private IPreferenceStorage mPreferenceStorage;

    /**
     * Starts this service to perform action SendInvite
     *
     * @param context        The context to use
     * @param firstName      The first name of the person whom the link invite is for
     * @param lastName       The last name of the person whom the link invite is for
     * @param emailAddress   The email address of the person whom the link invite is for
     * @param allowLocations True if the managed user allows locations
     */
    public static void startActionSendInvite(Context context, String firstName, String lastName, String emailAddress,
                                             boolean allowLocations)
    {
        Log.trace(LinkInviteService.class);
        Intent intent = new Intent(context, LinkInviteService.class);
        intent.setAction(ACTION_SEND_INVITE);
        intent.putExtra(EXTRA_FIRST_NAME, firstName);
        intent.putExtra(EXTRA_LAST_NAME, lastName);
        intent.putExtra(EXTRA_EMAIL_ADDRESS, emailAddress);
        intent.putExtra(EXTRA_ALLOW_LOCATIONS, allowLocations);

        // Every invite is queued under the same job id from JobIds, and JobIntentService hands
        // queued work to onHandleWork one item at a time on a background thread.
        enqueueWork(context, LinkInviteService.class, JobIds.LinkInviteService.getId(), intent);
    }

    @Override
    public void onCreate()
    {
        trace();
        super.onCreate();
        mJsonConverter = new JsonConverter().create();
        mPreferenceStorage = DatabaseComponentFactory.getPreferenceStorage();
    }

    @Override
    protected void onHandleWork(Intent intent)
    {
        trace();
        // The constant is on the left, so an intent with a null action is skipped instead of
        // throwing.
        if (ACTION_SEND_INVITE.equals(intent.getAction()))
        {
            String firstName = intent.getStringExtra(EXTRA_FIRST_NAME);
            String lastName = intent.getStringExtra(EXTRA_LAST_NAME);
            String emailAddress = intent.getStringExtra(EXTRA_EMAIL_ADDRESS);
            // A missing flag defaults to false, so no location permission is requested.
            boolean shareLocationAllowed = intent.getBooleanExtra(EXTRA_ALLOW_LOCATIONS, false);
            sendLinkInvite(firstName, lastName, emailAddress, shareLocationAllowed);
        }
    }

    private void sendLinkInvite(String firstName, String lastName, String emailAddress, boolean shareLocationAllowed)
    {
        trace();

        // Stays false unless the post reports success; every other path below broadcasts false.
        boolean linkInviteSent = false;

        AccountStatus accountStatus = mPreferenceStorage.getAccountStatus();
        // Without an account id there is no one to send on behalf of, so no request is built or
        // posted.
        if (accountStatus.hasAccountId())
        {
            String accountId = accountStatus.getAccountId();
            // A fresh random UUID tags each request, so two invites to the same email still carry
            // different identifiers.
            String identifier = UUID.randomUUID().toString();

            // sendEmail and allowDeviceStatus are passed as true, so each request asks for an
            // email and includes the device status permission.
            LinkInviteRequest inviteRequest = new LinkInviteRequest(firstName, lastName, emailAddress, identifier,
                    accountId, true, shareLocationAllowed, true);

            try
            {
                String jsonString = mJsonConverter.toJson(inviteRequest);
                // Only a success response marks the invite as sent; any other response just logs a
                // warning.
                if (PrireriaNetworkUtil.postContentToWeb(WebResources.getInviteUrl(), jsonString).isSuccess())
                {
                    info("Link Invite sent!");
                    linkInviteSent = true;
                }
                else
                {
                    warn("Failed to send invite!");
                }
            }
            catch (JsonConverterException e)
            {
                // A serialization failure is logged and nothing is posted, so the result stays
                // false.
                error(e);
            }
        }
        else
        {
            warn("Unable to send invite, no account id!");
        }

        // Always send a result in every case.
        LinkInviteResponseReceiver.sendLinkInviteResult(this, linkInviteSent);
    }

    /**
     * Permission ids sent with the invite request
     */
    private static final int LOCATION_PERMISSION = 1;
    private static final int DEVICE_STATUS_PERMISSION = 2;

    private static class LinkInviteRequest
    {
        private static final String FIRST_NAME_KEY = "FirstName";
        private static final String LAST_NAME_KEY = "LastName";
        private static final String EMAIL_KEY = "Email";
        private static final String IDENTIFIER_KEY = "Identifier";
        private static final String ON_BEHALF_OF_ID_KEY = "OnBehalfOfId";
        private static final String SEND_EMAIL_KEY = "SendEmail";
        private static final String PERMISSIONS_KEY = "Permissions";

        @Expose
        @SerializedName(FIRST_NAME_KEY)
        private String mFirstName;
        @Expose
        @SerializedName(LAST_NAME_KEY)
        private String mLastName;
        @Expose
        @SerializedName(EMAIL_KEY)
        private String mEmail;
        @Expose
        @SerializedName(IDENTIFIER_KEY)
        private String mIdentifier;
        @Expose
        @SerializedName(ON_BEHALF_OF_ID_KEY)
        private String mOnBehalfOfId;
        @Expose
        @SerializedName(SEND_EMAIL_KEY)
        private boolean mSendEmail;
        @Expose
        @SerializedName(PERMISSIONS_KEY)
        private List<Integer> mPermissions;

        private LinkInviteRequest(String firstName, String lastName, String emailAddress, String identifier,
                                  String accountId, boolean sendEmail, boolean allowLocations, boolean allowDeviceStatus)
        {
            mFirstName = firstName;
            mLastName = lastName;
            mEmail = emailAddress;
            mIdentifier = identifier;
            mOnBehalfOfId = accountId;
            mSendEmail = sendEmail;
            // Permissions are added in a fixed order: with both flags true the list is [1, 2],
            // with only device status it is [2].
            mPermissions = new ArrayList<>();
            if (allowLocations)
            {
                mPermissions.add(LOCATION_PERMISSION);
            }
            if (allowDeviceStatus)
            {
                mPermissions.add(DEVICE_STATUS_PERMISSION);
            }
        }
    }
}
