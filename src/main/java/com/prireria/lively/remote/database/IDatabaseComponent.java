/*
 * Exposes, as one component, a database handle together with four stores for configuration,
 * preferences, events and locations, so callers reach each of them through the same component
 * interface.
 */
package com.prireria.lively.remote.database;

import com.prireria.component.IComponent;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.events.IEventStorage;
import com.prireria.lively.remote.database.locations.ILocationStorage;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.xpmf.database.IDatabase;

public interface IDatabaseComponent extends IComponent
{
    IDatabase getDatabase();

    IConfigurationStorage getConfigurationStorage();
    IPreferenceStorage getPreferenceStorage();
    IEventStorage getEventStorage();
    ILocationStorage getLocationStorage();
}
