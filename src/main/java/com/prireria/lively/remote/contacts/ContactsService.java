/*
 * Runs contact work in the background through JobIntentService. The static starters enqueue an
 * intent tagged with an action. onHandleWork then dispatches on that action to the ContactHelper
 * built in onCreate, which either makes sure the contacts exist or resets them.
 */
package com.prireria.lively.remote.contacts;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.prireria.lively.constants.JobIds;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.utilities.ContactHelper;
import com.prireria.logging.ILoggable;

/**
 * Offloads contact updating to a service.
 */
public class ContactsService extends JobIntentService implements ILoggable
{
    private static final String ACTION_UPDATE_CONTACT = "com.prireria.lively.contacts.action.UPDATE_CONTACT";
    private static final String ACTION_RESET_CONTACTS = "com.prireria.lively.contacts.action.RESET_CONTACTS";

    private ContactHelper contactHelper;

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Built here so it exists before any queued work runs. getDatabaseComponent waits until
        // database creation has finished, and throws if creation failed.
        contactHelper = ContactHelper.create(this,
                                             DatabaseComponentFactory.getDatabaseComponent(),
                                             getContentResolver());
    }

    /**
     * Starts this service to update the contacts.
     *
     * @param context The context
     */
    public static void startActionUpdateContact(final Context context)
    {
        startAction(context, ACTION_UPDATE_CONTACT);
    }

    public static void resetDefaultContacts(final Context context)
    {
        startAction(context, ACTION_RESET_CONTACTS);
    }

    private static void startAction(final Context context, final String ACTION)
    {
        final Intent intent = new Intent(context, ContactsService.class);
        intent.setAction(ACTION);
        // Both actions share one job id, as JobIntentService expects for all work queued to the
        // same service class.
        enqueueWork(context, ContactsService.class, JobIds.ContactsService.getId(), intent);
    }

    @Override
    protected void onHandleWork(Intent intent)
    {
        final String action = intent.getAction();

        // The two checks are independent; an intent with any other action, or none, does nothing.
        if (ACTION_UPDATE_CONTACT.equals(action))
        {
            contactHelper.ensureContactsAreCreated();
        }

        if (ACTION_RESET_CONTACTS.equals(action))
        {
            contactHelper.resetContacts();
        }
    }
}
