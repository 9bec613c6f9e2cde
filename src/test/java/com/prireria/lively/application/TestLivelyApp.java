package com.prireria.lively.application;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Comparator;

/**
 * The application the tests run (robolectric.properties names it): LivelyApp as the manifest names it, with the
 * one step of Android's start that Robolectric leaves out. Android creates the content providers the manifest
 * declares, highest initOrder first, after attachBaseContext and before Application.onCreate. The environment
 * setting that SwitchEnvironmentActivity writes is set to "qa", whose addresses are this machine's (stubs/).
 */
public class TestLivelyApp extends LivelyApp
{
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate()
    {
        getSharedPreferences("LivelyConfig", MODE_PRIVATE).edit().putString("environment", LivelyConfig.ENVIRONMENT_QA).commit();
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
        super.onCreate();
    }
}
