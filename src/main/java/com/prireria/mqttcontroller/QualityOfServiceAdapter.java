package com.prireria.mqttcontroller;

import com.prireria.xpmf.mqtt.QualityOfService;

/**
 * Converts between the mqttinterface and xpmf QualityOfService enums, which name the same three
 * levels differently.
 */
public final class QualityOfServiceAdapter
{
    private QualityOfServiceAdapter()
    {
    }

    /**
     * A null qos throws NullPointerException from the switch.
     */
    @SuppressWarnings("EnhancedSwitchMigration")
    public static QualityOfService getXpmfQualityOfService(com.prireria.mqttinterface.QualityOfService qos)
    {
        // Use a plain switch without a default, not an enhanced switch, so Java catches missing enum values.
        //noinspection Java8EnhancedSwitch
        switch (qos)
        {
            case AtLeastOnce:
                return QualityOfService.ATLEASTONCE;

            case AtMostOnce:
                return QualityOfService.ATMOSTONCE;

            case ExactlyOnce:
                return QualityOfService.EXACTLYONCE;
        }
        
        // Reached only for an unlisted value. With assertions disabled, the caller receives null.
        assert (false): "Missing enum value";
        return null;
    }

    /**
     * Inverse of getXpmfQualityOfService, with the same null and missing-value behaviour.
     */
    public static com.prireria.mqttinterface.QualityOfService getQualityOfServiceFromXpmf(QualityOfService qos)
    {
        // Use a plain switch without a default, not an enhanced switch, so Java catches missing enum values.
        //noinspection Java8EnhancedSwitch
        switch (qos)
        {
            case ATLEASTONCE:
                return com.prireria.mqttinterface.QualityOfService.AtLeastOnce;

            case ATMOSTONCE:
                return com.prireria.mqttinterface.QualityOfService.AtMostOnce;

            case EXACTLYONCE:
                return com.prireria.mqttinterface.QualityOfService.ExactlyOnce;
        }

        assert (false): "Missing enum value";
        return null;
    }
}
