/*
 * Drives manual sign-in in Robolectric against a backend started on port 8080: a wrong one-time
 * code must leave the authentication status Failed and publish a failed setup status, then the
 * right code must succeed and store a serial id the backend holds a device key for. The await
 * helpers poll a condition every 20 ms while idling the main looper, so work posted to the main
 * thread runs between checks. boundSender and signIn are public and static so other tests can
 * reuse this sign-in path; signIn expects a started backend. A content observer counts the changes
 * the phone setup status provider reports.
 */
package com.prireria.lively.remote.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import com.prireria.lively.application.RemoteServiceConnectionProvider;
import com.prireria.lively.remote.content.PhoneSetupStatusProvider;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.messaging.IRemoteServiceMessageSender;
import com.prireria.lively.remote.setup.AuthenticationStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import keystore.AndroidKeyStoreProvider;

/**
 * Manual sign-in as the UI drives it through the remote service's binder (no core service): the phone's number,
 * then the one-time code the key store sent to it. The setup status follows in the preferences and in the phone
 * setup status provider other apps query, and the provider tells its observers of each change.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualAuthenticationTest
{
    /**
     * The number the backend key store issues a code for; the provider's Mdn column must echo it.
     */
    private static final String MDN = "5555550123";

    /**
     * Started by the test itself and closed in tearDown.
     */
    private BackendServer mBackend;

    @After
    public void tearDown()
    {
        mBackend.close();
    }

    /**
     * Same as the three-argument form with a 20 second timeout.
     */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException
    {
        await(what, 20000, condition);
    }

    public static void await(String what, long timeoutMillis, BooleanSupplier condition) throws InterruptedException
    {
        // The condition is checked before any sleep, so one already true returns at once;
        // otherwise each round sleeps 20 ms and past the deadline throws an AssertionError such as
        // "no success".
        for (long end = System.currentTimeMillis() + timeoutMillis; !condition.getAsBoolean(); Thread.sleep(20))
        {
            if (System.currentTimeMillis() > end) throw new AssertionError("no " + what);
            // Robolectric queues main-thread messages until the looper is idled, so service
            // binding and callbacks only progress here.
            ShadowLooper.idleMainLooper();
        }
    }

    /** The UI's sender once the remote service is bound and has built its authentication component. */
    public static IRemoteServiceMessageSender boundSender() throws InterruptedException
    {
        await("service", () -> RemoteServiceConnectionProvider.hasRemoteServiceConnection()
                && RemoteServiceConnectionProvider.get().isServiceBound());
        // Both waits must pass before the sender is handed out; the second reads the component
        // from CredentialsFactory, which is null until built.
        await("authentication component", () -> CredentialsFactory.getAuthenticationComponent() != null);
        return RemoteServiceConnectionProvider.get().getMessageSender();
    }

    /** Signs in with a number the backend knows and its code, through the UI's sender; returns the serial id. */
    public static String signIn(BackendServer backend) throws InterruptedException
    {
        backend.keyStore.addSubscriber(MDN);
        IRemoteServiceMessageSender sender = boundSender();
        sender.setMdn(MDN);
        // The code goes out only after the number is stored, the same order the test method keeps.
        await("number stored", () -> DatabaseComponentFactory.getPreferenceStorage().getAccountStatus().hasMdn());
        sender.setOneTimeCode(backend.keyStore.codeFor(MDN));
        await("success", () -> DatabaseComponentFactory.getPreferenceStorage().getAuthenticationStatus().getValue()
                == AuthenticationStatus.Success.INSTANCE);
        return DatabaseComponentFactory.getPreferenceStorage().getAccountStatus().getSerialId();
    }

    /**
     * Reads the provider's first row and returns its Status, Code, Imei and Mdn columns at indices
     * 0 to 3; it fails the test when the cursor has no row, and getColumnIndexOrThrow throws when
     * a column is missing.
     */
    private static String[] setupStatus(ContentResolver resolver)
    {
        // Try-with-resources closes the cursor even when an assertion fails inside.
        try (Cursor cursor = resolver.query(Uri.parse("content://com.prireria.lively.phonesetupstatus"), null, null, null, null))
        {
            assertTrue(cursor.moveToFirst());
            return new String[] {cursor.getString(cursor.getColumnIndexOrThrow("Status")),
                    cursor.getString(cursor.getColumnIndexOrThrow("Code")),
                    cursor.getString(cursor.getColumnIndexOrThrow("Imei")),
                    cursor.getString(cursor.getColumnIndexOrThrow("Mdn"))};
        }
    }

    @Test
    public void theNumberThenARefusedAndTheRightCodeAuthenticateAndTheSetupStatusFollows() throws Exception
    {
        AndroidKeyStoreProvider.install();
        mBackend = BackendServer.start(8080);
        // The subscriber is added before sign-in so codeFor can later return a code for MDN.
        mBackend.keyStore.addSubscriber(MDN);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        AtomicInteger changes = new AtomicInteger();
        // With notifyForDescendants false only changes to the provider's own URI count; a null
        // handler delivers onChange without a looper, so the counter is an AtomicInteger read from
        // the test thread.
        resolver.registerContentObserver(PhoneSetupStatusProvider.Companion.getUri(), false, new ContentObserver(null)
        {
            @Override
            public void onChange(boolean selfChange)
            {
                changes.incrementAndGet();
            }
        });

        IRemoteServiceMessageSender sender = boundSender();
        sender.setMdn(MDN);
        // the UI asks for the code once the keys are accepted and the number stored
        await("number stored", () -> DatabaseComponentFactory.getPreferenceStorage().getAccountStatus().hasMdn());
        String code = mBackend.keyStore.codeFor(MDN);

        // The wrong code is picked by the real code's first digit so it always differs: for a code
        // "12345" it sends "22222", for any code not starting with "1" it sends "11111".
        sender.setOneTimeCode(code.startsWith("1") ? "22222" : "11111");
        await("failure", () -> DatabaseComponentFactory.getPreferenceStorage().getAuthenticationStatus().getValue()
                == AuthenticationStatus.Failed.INSTANCE);
        // At least one provider change must arrive before the row is read.
        await("provider notified", () -> changes.get() > 0);
        String[] failed = setupStatus(resolver);
        assertEquals("Failed", failed[0]);
        // every key exchange failure but the key generation's reads 5
        assertEquals("5", failed[1]);
        assertEquals(MDN, failed[3]);
        // A refused code leaves no serial id stored.
        assertFalse(DatabaseComponentFactory.getPreferenceStorage().getAccountStatus().hasSerialId());

        // Snapshot of the count so the next wait needs a change made after the right code.
        int changesBefore = changes.get();
        sender.setOneTimeCode(code);
        await("success", () -> DatabaseComponentFactory.getPreferenceStorage().getAuthenticationStatus().getValue()
                == AuthenticationStatus.Success.INSTANCE);
        await("provider notified", () -> changes.get() > changesBefore);
        String serialId = DatabaseComponentFactory.getPreferenceStorage().getAccountStatus().getSerialId();
        // Success means the backend now holds a device key under the stored serial id.
        assertTrue(mBackend.keyStore.deviceKey(serialId) != null);
        assertEquals("Success", setupStatus(resolver)[0]);
        // The Imei column (index 2) carries the serial id after success.
        assertEquals(serialId, setupStatus(resolver)[2]);
    }
}
