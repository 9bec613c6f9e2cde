package com.prireria.lively.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydatia.core.CoreService;
import com.prireria.lively.SplashscreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.BackendServer;
import devicebackend.Broker;
import keystore.AndroidKeyStoreProvider;
import vendor.tcl.misccrypto.MisccryptoHost;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, with its stand-ins on this machine: not a test (surefire runs it only when
 * named, see README "Start the app"). The Application the manifest names (through DeviceApp: the tests'
 * TestLivelyApp, which sets the "qa" environment whose addresses are the stand-ins', with the stand-ins started
 * first), then the launcher activity and every activity it hands over to. Each screen's visible views are printed and drawn to target/screen-N.png; the main looper then runs on
 * as a device's would, until the process is stopped, or, with -Donce, stops after the first screen after the
 * splash.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApp.DeviceApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp
{
    private static BackendServer sBackend;
    private static Broker sBroker;

    /**
     * The app on a device whose servers and system services are there before it starts: the backend and the
     * MQTT broker on loopback, the keystore and the misccrypto HAL.
     */
    public static class DeviceApp extends TestLivelyApp
    {
        @Override
        public void onCreate()
        {
            try
            {
                sBackend = BackendServer.start(8080);
                Broker.trust();
                sBroker = new Broker(1883, 8883);
            }
            catch (Exception e)
            {
                throw new IllegalStateException(e);
            }
            AndroidKeyStoreProvider.install();
            MisccryptoHost.install("LIVELY0001");
            super.onCreate();
        }
    }

    /** A screen is shown once no other activity has started for this long. */
    private static final long SETTLED_MS = 2_500;
    private static final long TICK_MS = 20;

    private final List<ActivityController<? extends Activity>> mActivities = new ArrayList<>();
    private final Set<ActivityController<? extends Activity>> mStopped = new HashSet<>();
    private int mScreens;

    @Test
    public void start() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        // the app's handler ends the process on an uncaught exception; the exception is printed first
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) ->
        {
            e.printStackTrace();
            appHandler.uncaughtException(thread, e);
        });
        // after the app's start, as in the tests: with the core there at its start, the app takes the phone for
        // the core's own and skips the onboarding and its welcome screen (OnboardingHelper.isOnboardingComplete)
        CoreService.install(app);
        System.out.println("backend " + LivelyConfig.getInstance().getHostUrl() + ", MQTT broker " + sBroker.getUri()
                + " and TLS localhost:" + sBroker.getTlsPort() + "; core service, keystore and misccrypto installed");

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launcher);
        boolean once = System.getProperty("once") != null;
        long lastStart = System.currentTimeMillis();
        boolean shown = false;
        while (true)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TICK_MS));
            Thread.sleep(TICK_MS);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null)
            {
                launch(next);
                lastStart = System.currentTimeMillis();
                shown = false;
            }
            finishFinished();
            if (!shown && System.currentTimeMillis() - lastStart > SETTLED_MS)
            {
                show(mActivities.get(mActivities.size() - 1).get());
                shown = true;
                if (once && !(mActivities.get(mActivities.size() - 1).get() instanceof SplashscreenActivity))
                {
                    break;
                }
            }
        }
        sBroker.close();
        sBackend.close();
    }

    private void launch(Intent intent) throws ClassNotFoundException
    {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("start " + activity.getName());
        if (!mActivities.isEmpty())
        {
            ActivityController<? extends Activity> below = mActivities.get(mActivities.size() - 1);
            below.pause().stop();
            mStopped.add(below);
        }
        mActivities.add(Robolectric.buildActivity(activity, intent).setup());
    }

    /** Takes the finished activities down as Android does. */
    private void finishFinished()
    {
        for (ActivityController<? extends Activity> controller : new ArrayList<>(mActivities))
        {
            if (controller.get().isFinishing() && mActivities.size() > 1)
            {
                if (controller == mActivities.get(mActivities.size() - 1))
                {
                    ActivityController<? extends Activity> below = mActivities.get(mActivities.size() - 2);
                    below.restart().resume();
                    mStopped.remove(below);
                }
                mActivities.remove(controller);
                (mStopped.remove(controller) ? controller : controller.pause().stop()).destroy();
            }
        }
    }

    /** Prints each visible view (class, id name, text) and draws the window into target/screen-N.png. */
    private void show(Activity activity) throws IOException
    {
        View root = activity.getWindow().getDecorView();
        System.out.println("screen " + (++mScreens) + ": " + activity.getClass().getName());
        print(root, "  ");
        File file = new File("target/screen-" + mScreens + ".png");
        try
        {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file))
            {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot " + file.getAbsolutePath());
        }
        catch (RuntimeException | LinkageError e)
        {
            System.out.println("no screenshot: " + e);
        }
    }

    private static void print(View view, String indent)
    {
        if (!view.isShown())
        {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : idName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view)
    {
        try
        {
            return view.getResources().getResourceEntryName(view.getId());
        }
        catch (RuntimeException e)
        {
            return Integer.toString(view.getId());
        }
    }
}
