/*
 * Reports the MQTT connection and authentication activation milestones through
 * ActivationMilestoneHelper, but only until the connect milestone counts as done. It counts as
 * done once completeConnection here has reported it, or once the stored activation milestone
 * status shows MQTT was connected. After that, the start and complete calls for both steps report
 * nothing for the rest of this object's life.
 */
package com.prireria.lively.remote.mqtt;

import android.content.Context;

import com.prireria.assertions.Assert;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.milestones.ActivationMilestoneHelper;
import com.prireria.logging.ILoggable;

public class MqttActivationMilestones implements IMqttActivationMilestones, ILoggable
{
    private final Context mContext;
    private final IPreferenceStorage mPreferenceStorage;
    /**
     * Latches: once true it never goes back to false. completeConnection sets it, and so does the
     * stored status check.
     */
    private boolean mMqttConnectedMilestoneSent = false;

    MqttActivationMilestones(Context context, IPreferenceStorage storage)
    {
        Assert.notNull(context, storage);
        mContext = context;
        mPreferenceStorage = storage;
    }

    @Override
    public void startConnection()
    {
        trace();
        if (isMqttConnectedActivationMilestoneRequired())
        {
            ActivationMilestoneHelper.startConnectToMqtt(mContext);
        }
    }

    @Override
    public void completeConnection()
    {
        trace();
        if (isMqttConnectedActivationMilestoneRequired())
        {
            ActivationMilestoneHelper.completeConnectToMqtt(mContext);
            mMqttConnectedMilestoneSent = true;
        }
    }

    @Override
    public void startAuthentication()
    {
        trace();
        if (isMqttConnectedActivationMilestoneRequired())
        {
            ActivationMilestoneHelper.startAuthenticationForMqtt(mContext);
        }
    }

    @Override
    public void completeAuthentication()
    {
        trace();
        if (isMqttConnectedActivationMilestoneRequired())
        {
            ActivationMilestoneHelper.completeAuthenticationForMqtt(mContext);
        }
    }

    private boolean isMqttConnectedActivationMilestoneRequired()
    {
        trace();
        // Storage is read only until the flag latches; after that the stored status is no longer
        // checked.
        if (!mMqttConnectedMilestoneSent
                && mPreferenceStorage.getActivationMilestoneStatus().wasMqttConnected())
        {
            mMqttConnectedMilestoneSent = true;
        }
        return !mMqttConnectedMilestoneSent;
    }
}
