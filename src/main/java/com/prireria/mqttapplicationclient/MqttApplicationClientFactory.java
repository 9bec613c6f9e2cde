/*
 * Builds the client pieces and checks whether the core MQTT service can be used. isAvailable
 * requires that the service component resolves and that the core package and the calling package
 * each have exactly one signing signature and that the two are equal. createMqttApplicationClient
 * pairs a new service connection with a Handler on a background HandlerThread. That thread is
 * created on first use and kept in a static field, so every client posts its work to the same
 * thread.
 */
package com.prireria.mqttapplicationclient;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.HandlerThread;

import com.prireria.assertions.Assert;
import com.prireria.logging.Log;

public final class MqttApplicationClientFactory {

    /**
     * Shared by every client created here; no code in this class stops it once it has started.
     */
    private static HandlerThread mHandlerThread;

    private MqttApplicationClientFactory() {}

    public static boolean isAvailable(Context context) {
        Log.trace(MqttApplicationClientFactory.class);
        Assert.notNull(context);
        return isServiceAvailable(context) && doesPackageSignatureMatch(context);
    }

    public static ISequenceNumberProvider createMqttSequenceNumberProvider(Context context) {
        Log.trace(MqttApplicationClientFactory.class);
        Assert.notNull(context);
        return new MqttSequenceNumberProvider(context);
    }

    public static IMqttApplicationClient createMqttApplicationClient(Context context) {
        Log.trace(MqttApplicationClientFactory.class);
        Assert.notNull(context);

        final IMqttServiceConnection serviceConnection = new MqttServiceConnection(context);

        // The first call creates and starts the thread, and later calls reuse it.
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("MqttApplicationClient");
            mHandlerThread.start();
        }

        // Each client gets its own Handler on the shared looper, so requests from different
        // clients run one after another.
        final Handler handler = new Handler(mHandlerThread.getLooper());
        return new MqttApplicationClient(serviceConnection, handler);
    }

    private static boolean isServiceAvailable(Context context) {
        Log.trace(MqttApplicationClientFactory.class);
        Assert.notNull(context);

        final String name = "com.prireria.touch.core.service.mqtt.MqttService";
        boolean available = false;
        PackageManager pm = context.getPackageManager();
        Intent mCoreMqttIntent = new Intent();
        mCoreMqttIntent.setComponent(new ComponentName("com.prireria.touch.core", name));

        // resolveService returns null when no installed service matches the explicit component,
        // and availability then stays false.
        if (pm.resolveService(mCoreMqttIntent, 0) != null) {
            available = true;
        } else {
            Log.debug(MqttApplicationClientFactory.class, "Core MQTT service not available.");
        }

        return available;
    }

    private static boolean doesPackageSignatureMatch(Context context) {
        Log.trace(MqttApplicationClientFactory.class);
        Assert.notNull(context);

        boolean match = false;

        try {
            PackageManager pm = context.getPackageManager();
            Signature[] sig0 = pm.getPackageInfo(
                    "com.prireria.touch.core",
                    PackageManager.GET_SIGNATURES).signatures;

            // A package with no signatures or several signatures leaves match false, so only
            // packages with a single signer can pass.
            if (sig0 != null && sig0.length == 1) {
                Signature[] sig1 = pm.getPackageInfo(
                        context.getPackageName(),
                        PackageManager.GET_SIGNATURES).signatures;
                if (sig1 != null && sig1.length == 1) {
                    // Signature.equals compares the signature bytes, so both packages must be
                    // signed with the same certificate.
                    match = sig0[0].equals(sig1[0]);
                    if (!match) {
                        Log.warn(MqttApplicationClientFactory.class,
                                 "Core services exists, but the package signatures do not match!");
                    }
                }
            }

        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            // A NameNotFoundException from either lookup yields false instead of propagating.
            Log.debug(MqttApplicationClientFactory.class, "Could not find core services package.");
        }

        return match;
    }
}
