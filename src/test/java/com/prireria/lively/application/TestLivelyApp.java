package com.prireria.lively.application;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.app.JobIntentService;

import com.prireria.lively.remote.authentication.CredentialsFactory;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.IDatabaseComponent;
import com.prireria.lively.utilities.Future;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The application the tests run (robolectric.properties names it): LivelyApp as the manifest names it, with the
 * steps of Android's start that Robolectric leaves out. Android names the app's main process after its package
 * (ApplicationInfo.processName, which WorkManager compares with the running process's name to schedule work only in
 * the main one), and creates the content providers the manifest declares, highest initOrder first, after
 * attachBaseContext and before Application.onCreate. The environment
 * setting that SwitchEnvironmentActivity writes is set to "qa", whose addresses are this machine's (stubs/). Each
 * test is a new process: the program's process-wide singletons (the database, the authentication component, the
 * connection to the remote service) start empty, as they would on a device, and Retrofit answers on the main thread,
 * as on a device.
 */
public class TestLivelyApp extends LivelyApp
{
    private volatile boolean mTerminated;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate()
    {
        try
        {
            setStatic(DatabaseComponentFactory.class, "sDatabaseFuture", new Future<IDatabaseComponent>(CountDownLatch::new));
            setStatic(DatabaseComponentFactory.class, "sCreatingDatabase", new AtomicBoolean(false));
            setStatic(CredentialsFactory.class, "authenticationComponent", null);
            setStatic(RemoteServiceConnectionProvider.class, "remoteServiceConnection", null);
            // JobIntentService keeps each service's enqueuer, and with it the job scheduler of the process's first test.
            Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            enqueuers.setAccessible(true);
            ((Map<?, ?>) enqueuers.get(null)).clear();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
        getSharedPreferences("LivelyConfig", MODE_PRIVATE).edit().putString("environment", LivelyConfig.ENVIRONMENT_QA).commit();
        getApplicationInfo().processName = getPackageName();
        try
        {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            Arrays.sort(providers, Comparator.comparingInt((ProviderInfo provider) -> -provider.initOrder));
            for (ProviderInfo provider : providers)
            {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        }
        catch (PackageManager.NameNotFoundException | ClassNotFoundException e)
        {
            throw new IllegalStateException(e);
        }
        // Retrofit hands its answers to Android's main thread when it sees Android's VM as it first loads.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try
        {
            Class.forName("retrofit2.Platform");
        }
        catch (ClassNotFoundException e)
        {
            throw new IllegalStateException(e);
        }
        finally
        {
            System.setProperty("java.vm.name", vm);
        }
        super.onCreate();
        // The app's handler ends the process at an uncaught exception; the run shows it first, as a device's log would.
        // Once the test has ended, Robolectric has taken the package away from the app's threads that still run
        // (Firebase's session reports): what they throw then is shown, and the process ends with the test run.
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) ->
        {
            e.printStackTrace();
            if (!mTerminated) appHandler.uncaughtException(thread, e);
        });
    }

    /** Robolectric ends each test with onTerminate. */
    @Override
    public void onTerminate()
    {
        mTerminated = true;
        super.onTerminate();
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException
    {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
