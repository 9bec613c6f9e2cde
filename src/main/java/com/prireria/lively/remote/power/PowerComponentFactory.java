/*
 * Builds the power component with its own battery provider and power broadcast receiver, both
 * bound to the given context. The caller supplies the message sender, preference storage and sync
 * component.
 */
package com.prireria.lively.remote.power;

import android.content.Context;

import com.prireria.assertions.Assert;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.remote.sync.ISyncComponent;
import com.prireria.logging.Log;

public final class PowerComponentFactory {

    private PowerComponentFactory() {

    }

    public static IPowerComponent create(final Context context,
                                         final IMessageSender messageSender,
                                         final IPreferenceStorage preferenceStorage,
                                         final ISyncComponent syncPublisher) {
        // preferenceStorage is not asserted here, but the PowerComponent constructor asserts it,
        // so a null still fails during construction.
        Assert.notNull(context, messageSender, syncPublisher);
        Log.trace(PowerComponentFactory.class);
        return new PowerComponent(messageSender,
                                  preferenceStorage,
                                  new PowerProvider(context),
                                  new PowerReceiver(context),
                                  syncPublisher);
    }
}
