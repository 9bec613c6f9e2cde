/*
 * Listens for networks that have Wi-Fi transport and reports each one that becomes available or is
 * lost to one ICallback, as true or false. register stores the callback and then registers this
 * object with ConnectivityManager. unregister clears the callback and removes the registration.
 * The mRegistered flag makes a repeated register or unregister do nothing, so a second register
 * keeps the first callback.
 */
package com.prireria.lively.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.annotation.NonNull;

import com.prireria.logging.ILoggable;

/**
 * A class used to handle Wi-Fi connectivity state changes.
 */
public class WifiConnectivityChangedReceiver extends ConnectivityManager.NetworkCallback
        implements IConnectivityChangedReceiver, ILoggable
{
    private boolean mRegistered;
    private ConnectivityManager mConnectivityManager;
    private ICallback mCallback;

    public WifiConnectivityChangedReceiver(ConnectivityManager connectivityManager)
    {
        mRegistered = false;
        mConnectivityManager = connectivityManager;
    }

    @Override
    public void register(ICallback callback)
    {
        trace();
        if (!mRegistered)
        {
            // The callback is stored before registration so that an onAvailable arriving at once
            // already finds it.
            mCallback = callback;
            mConnectivityManager.registerNetworkCallback(new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build(), this);
            mRegistered = true;
        }
    }

    @Override
    public void unregister()
    {
        trace();
        if (mRegistered)
        {
            mCallback = null;
            mConnectivityManager.unregisterNetworkCallback(this);
            mRegistered = false;
        }
    }

    @Override
    public void onAvailable(@NonNull Network network)
    {
        trace();
        super.onAvailable(network);
        // The field is read once, so the null check and the call use the same value even if
        // unregister clears it in between.
        ICallback callback = mCallback;
        if(callback != null)
        {
            callback.onConnectivityChanged(true);
        }
    }

    @Override
    public void onLost(@NonNull Network network)
    {
        super.onLost(network);
        ICallback callback = mCallback;
        if(callback != null)
        {
            // Each lost network reports false on its own, with no count of how many Wi-Fi networks
            // remain.
            callback.onConnectivityChanged(false);
        }
    }
}
