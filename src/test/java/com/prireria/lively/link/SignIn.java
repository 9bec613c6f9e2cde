package com.prireria.lively.link;

import static com.prireria.lively.authentication.AccountAuthenticationActivityTest.runQueuedWork;
import static com.prireria.lively.tabs.TabbedActivityTest.waitFor;

import com.prireria.lively.application.RemoteServiceConnectionProvider;
import com.prireria.lively.remote.account.AccountService;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.messaging.IRemoteServiceMessageSender;
import com.prireria.lively.remote.setup.AuthenticationStatus;

import backend.BackendServer;
import keystore.AndroidKeyStoreProvider;

/**
 * Signs the started app in as its phone-number screens do: the remote service is handed the phone's number,
 * then the one-time code the backend sent to it (AccountAuthenticationActivityTest drives those screens).
 */
public final class SignIn
{
    public static final String MDN = "5555550123";

    private SignIn()
    {
    }

    /** Signs in against the backend stand-in; returns once the authentication has succeeded and the account is known. */
    public static void signIn(BackendServer backend) throws Exception
    {
        AndroidKeyStoreProvider.install();
        backend.keyStore.addSubscriber(MDN);
        waitFor(() -> RemoteServiceConnectionProvider.hasRemoteServiceConnection()
                && RemoteServiceConnectionProvider.get().isServiceBound());
        IRemoteServiceMessageSender sender = RemoteServiceConnectionProvider.get().getMessageSender();
        // The service's components hear UI requests once built (the device component answers this one).
        waitFor(() -> {
            try
            {
                sender.shouldUpdateFirmware();
                return true;
            }
            catch (NullPointerException noComponentYet)
            {
                return false;
            }
        });
        sender.setMdn(MDN);
        waitFor(() -> backend.keyStore.codeFor(MDN) != null);
        sender.setOneTimeCode(backend.keyStore.codeFor(MDN));
        waitFor(() -> DatabaseComponentFactory.getPreferenceStorage().getAuthenticationStatus().getValue()
                == AuthenticationStatus.Success.INSTANCE);
        // Signed in, the service asks the account's id.
        runQueuedWork(AccountService.class, AccountService.ACTION_GET_ACCOUNT);
    }
}
