/*
 * Builds the ordered tab list for the tabbed screen by delegating to one factory per tab. Home,
 * Services and Health are always added in that order. Meds and Account follow only when preference
 * storage allows, so the list holds three to five tabs, and Account sits fourth or fifth depending
 * on whether Meds was added.
 */
package com.prireria.lively.tabs;

import android.content.Context;

import com.prireria.lively.location.ILocationSettingsDataSource;
import com.prireria.lively.location.ILocationSettingsHelper;
import com.prireria.lively.network.IDataSettingsDataSource;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.events.IEventStorage;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.tabs.account.AccountTabFactory;
import com.prireria.lively.tabs.health.HealthTabFactory;
import com.prireria.lively.tabs.home.HomeTabFactory;
import com.prireria.lively.tabs.meds.MedsTabFactory;
import com.prireria.lively.tabs.services.ServicesTabFactory;
import com.prireria.lively.utilities.IPermissionRequestHelper;

import java.util.ArrayList;
import java.util.List;

final class TabFactory
{
    /**
     * Private constructor keeps this a static-only helper.
     */
    private TabFactory()
    {

    }

    static List<Tab> createTabs(Context context,
                                ILocationSettingsDataSource locationSettingsDataSource,
                                ILocationSettingsHelper locationSettingsHelper,
                                IPermissionRequestHelper permissionRequestHelper,
                                IDataSettingsDataSource dataSettingsDataSource,
                                IEventStorage eventStorage,
                                IConfigurationStorage configurationStorage)
    {
        final List<Tab> tabs = new ArrayList<>();

        // Only the home tab gets the location, permission, data-settings and configuration
        // dependencies; event storage goes solely to the health tab.
        tabs.add(HomeTabFactory.createTab(context, locationSettingsDataSource, locationSettingsHelper, permissionRequestHelper, dataSettingsDataSource, configurationStorage));
        tabs.add(ServicesTabFactory.createTab(context));
        tabs.add(HealthTabFactory.createTab(context, eventStorage));

        // Preferences are read on each call, so the tab set reflects stored statuses and flags at
        // the moment createTabs runs.
        final IPreferenceStorage preferenceStorage = DatabaseComponentFactory.getPreferenceStorage();

        /*If the meds subscription is active and the meds flag is enabled, add the tab.*/
        if (preferenceStorage.getAccountStatus().isLivelyMedsSubscriptionActive()
                && preferenceStorage.getLivelyMedsEnabledFlag())
        {
            tabs.add(MedsTabFactory.createTab(context));
        }
        /*If the account info flag is enabled, add the account tab.*/
       if (preferenceStorage.getLivelyAccountInfoFlag())
        {
            tabs.add(AccountTabFactory.createTab(context));
        }

        return tabs;
    }
}
