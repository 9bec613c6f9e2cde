/*
 * Answers network state questions for one Context. Connection and airplane mode are passed on to
 * NetworkUtil, while Wi-Fi is checked directly on the capabilities of the active network.
 */
package com.prireria.lively.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.prireria.lively.network.NetworkUtil;

/**
 * INetworkHelper over the system's connectivity service; NetworkUtil answers the connected and
 * airplane mode questions.
 */
public class NetworkHelper implements INetworkHelper
{
    private final Context mContext;

    public NetworkHelper(Context context)
    {
        mContext = context;
    }

    @Override
    public boolean isConnected()
    {
        return NetworkUtil.isConnected(mContext);
    }

    @Override
    public boolean isAirplaneModeOn()
    {
        return NetworkUtil.isAirplaneModeOn(mContext);
    }

    @Override
    public boolean isWifiConnected()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
        {
            return false;
        }
        // Only the active network is checked, so a Wi-Fi network that is up but not active gives
        // false. getNetworkCapabilities returns null when there is no active network, and that
        // case also gives false.
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
