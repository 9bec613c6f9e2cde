package com.prireria.lively.contactsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.cydatia.core.CoreService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prireria.lively.R;
import com.prireria.lively.core.CoreValidator;
import com.prireria.lively.remote.command.RemoteCommandsTest;
import com.prireria.lively.remote.contacts.ContactsService;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.setup.AuthenticationStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.BackendServer;
import contacts.ContactsProviderStandIn;
import devicebackend.Broker;
import devicebackend.CommandSender;
import keystore.AndroidKeyStoreProvider;
import vendor.tcl.misccrypto.MisccryptoHost;

/**
 * Two-way contact sync on a phone with the core, as the started app runs it: once the phone has authenticated
 * itself, the contact manager watches the account's contacts and asks the backend for its list; a contact added on
 * the phone goes to the backend, and the backend's contact commands change the phone's contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSyncTest
{
    private BackendServer mBackend;
    private Broker mBroker;
    private CommandSender mSender;
    private final Set<ConnectivityManager.NetworkCallback> mToldNetworkUp = new HashSet<>();

    @Before
    public void authenticate() throws Exception
    {
        Application application = RuntimeEnvironment.getApplication();
        AndroidKeyStoreProvider.install();
        MisccryptoHost.install("LIVELY0001");
        mBackend = BackendServer.start(8080);
        mBroker = new Broker();
        RemoteCommandsTest.useBroker(mBroker);
        ContactsProviderStandIn.install();
        shadowOf(application).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // A phone whose setup is finished, with its SIM in.
        Settings.Secure.putInt(application.getContentResolver(), "user_setup_complete", 1);
        shadowOf(application.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        CoreService core = CoreService.install(application);
        // The core is there at the app's start, as on the phone (the remote service starts once the main looper runs).
        CoreValidator.init(application);
        mSender = new CommandSender(mBroker.getUri(), core.imei);
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end
                && DatabaseComponentFactory.getPreferenceStorage().getAuthenticationStatus().getValue() != AuthenticationStatus.Success.INSTANCE; Thread.sleep(20))
        {
            run();
        }
        assertNotNull(nextEventOn("/connection/connected"));
        // Once authenticated, the contact manager watches the account's contacts.
        ShadowContentResolver contacts = shadowOf(application.getContentResolver());
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end
                && contacts.getContentObservers(AndroidContactAssistant.Companion.getLivelyContactsContractUri()).isEmpty(); Thread.sleep(20))
        {
            run();
        }
    }

    @After
    public void tearDown() throws Exception
    {
        mSender.close();
        mBroker.close();
        mBackend.close();
    }

    /**
     * The phone runs a moment: its main looper, and its network, which is up (Android tells each network callback
     * so as it registers).
     */
    private void run()
    {
        ShadowLooper.idleMainLooper();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks()))
        {
            if (mToldNetworkUp.add(callback)) callback.onAvailable(connectivity.getActiveNetwork());
        }
    }

    /** The next event on a topic ending in suffix, or null after twenty seconds (the main looper runs meanwhile). */
    private CommandSender.Event nextEventOn(String suffix) throws InterruptedException
    {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; )
        {
            run();
            CommandSender.Event event = mSender.nextEvent(20);
            if (event != null && event.topic.endsWith(suffix)) return event;
        }
        return null;
    }

    @Test
    public void aContactAddedOnThePhoneSyncsThroughTheContactManager() throws Exception
    {
        // The phone's contacts app saves a contact in the Lively account.
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, "Lively")
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, "com.prireria.lively.account")
                .withValue(ContactsContract.RawContacts.SOURCE_ID, "phone-1").build());
        operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, "Ann")
                .withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, "Lee").build());
        operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, "5555550199")
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
        RuntimeEnvironment.getApplication().getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);

        JsonObject contact = nextEventOn("/contacts/devicecontactchanged").body().getAsJsonObject("Args").getAsJsonObject("Contact");
        assertEquals("phone-1", contact.get("ContactId").getAsString());
        assertEquals("Ann Lee", contact.get("NickName").getAsString());
        assertEquals("5555550199", contact.getAsJsonArray("Numbers").get(0).getAsJsonObject().get("Number").getAsString());
        assertTrue(contact.get("IsNew").getAsBoolean());
    }

    /** The status that answers command id (2 done, 3 failed), or 0 when none comes within twenty seconds. */
    private int statusOf(String id) throws InterruptedException
    {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; )
        {
            run();
            CommandSender.Event event = mSender.nextEventFor(id, 20);
            if (event != null && event.status() > 1) return event.status();
        }
        return 0;
    }

    /** The display name and the revision composite of the contact the server knows as sourceId. */
    private static String[] phoneContact(String sourceId)
    {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI,
                new String[] {ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY, ContactsContract.RawContacts.SYNC4},
                ContactsContract.RawContacts.SOURCE_ID + "=?", new String[] {sourceId}, null))
        {
            return cursor.moveToFirst() ? new String[] {cursor.getString(0), cursor.getString(1)} : null;
        }
    }

    @Test
    public void theServersContactCommandsChangeThePhonesContacts() throws Exception
    {
        String contact = "{\"ContactId\":\"c1\",\"FirstName\":\"Ann\",\"LastName\":\"Lee\",\"LastKnownSyncRevision\":1,"
                + "\"Numbers\":[{\"Number\":\"5555550199\",\"Type\":1}]}";
        // The server's whole list replaces the account's contacts.
        assertEquals(2, statusOf(mSender.send("SyncAll", "Contacts",
                JsonParser.parseString("{\"Contacts\":[" + contact + "]}").getAsJsonObject(), 60000)));
        assertEquals("Ann Lee", phoneContact("c1")[0]);

        // One contact changed on the server.
        assertEquals(2, statusOf(mSender.send("Sync", "Contacts",
                JsonParser.parseString("{\"Contact\":" + contact.replace("Lee", "Ng") + "}").getAsJsonObject(), 60000)));
        assertEquals("Ann Ng", phoneContact("c1")[0]);
        // The update replaces the contact's group membership instead of adding another.
        try (Cursor groups = RuntimeEnvironment.getApplication().getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                null, ContactsContract.Data.MIMETYPE + "=? AND " + ContactsContract.Data.DISPLAY_NAME + "=?",
                new String[] {ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE, "Ann Ng"}, null))
        {
            assertEquals(1, groups.getCount());
        }

        // The server confirms the phone's revision: it becomes the last one synced (it was 1).
        assertEquals(2, statusOf(mSender.send("CompleteSync", "Contacts",
                JsonParser.parseString("{\"Contact\":" + contact + "}").getAsJsonObject(), 60000)));
        RevisionObject revision = RevisionObject.Companion.fromString(phoneContact("c1")[1]);
        assertEquals(revision.getLocalRevision(), revision.getLastKnownSyncRevision());
    }

    /** The numbers of the contacts named name. */
    private static List<String> numbersOf(String name)
    {
        List<String> numbers = new ArrayList<>();
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER}, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + "=?",
                new String[] {name}, null))
        {
            while (cursor.moveToNext()) numbers.add(cursor.getString(0));
        }
        return numbers;
    }

    @Test
    public void theAppsDefaultContactsAreInTheAccountOnceThePhoneIsAuthenticated() throws Exception
    {
        // Android's job scheduler runs the work ContactsService queues (Robolectric's keeps the job only): the reset
        // the account's creation queued, then any update the app queues after it (the contact manager has a default
        // contact it finds editable restored).
        Application application = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = application.getSystemService(JobScheduler.class);
        Method onHandleWork = ContactsService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        String action = "com.prireria.lively.contacts.action.RESET_CONTACTS";
        String name = application.getString(R.string.customer_care_contact_name);
        List<String> numbers = numbersOf(name);
        for (long end = System.currentTimeMillis() + 20000; numbers.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20))
        {
            run();
            for (JobInfo job : scheduler.getAllPendingJobs())
            {
                if (!job.getService().getClassName().equals(ContactsService.class.getName())) continue;
                scheduler.cancel(job.getId());
                onHandleWork.invoke(Robolectric.buildService(ContactsService.class).create().get(), new Intent(action));
                action = "com.prireria.lively.contacts.action.UPDATE_CONTACT";
            }
            numbers = numbersOf(name);
        }
        assertEquals("com.prireria.lively.contacts.action.UPDATE_CONTACT", action);
        assertEquals(List.of(DatabaseComponentFactory.getConfigurationStorage().getLivelyApplicationSettings().getCustomerCareNumber()), numbers);
    }
}
