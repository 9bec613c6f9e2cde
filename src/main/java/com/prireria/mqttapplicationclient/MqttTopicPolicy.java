package com.prireria.mqttapplicationclient;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

/**
 * MqttTopicPolicy formats topics based on the rules specified in the constructor.
 */

@SuppressWarnings("WeakerAccess")
public class MqttTopicPolicy implements IMqttTopicPolicy, ILoggable {
    /**
     * Suppliers are read on every format call, so a changed format or device id applies to the
     * next topic built.
     */
    private final StringSupplier mEventTopicFormat;
    private final StringSupplier mCommandTopicFormat;
    private final StringSupplier mLogTopicFormat;
    private final StringSupplier mDeviceIdSupplier;

    /**
     * Creates a new MqttTopicPolicy instance.
     * @param eventTopicFormat event topic format to use
     * @param commandTopicFormat command topic format to use
     * @param logTopicFormat log topic format to use
     * @param deviceIdSupplier supplies the device id to insert into the formats
     */
    public MqttTopicPolicy(StringSupplier eventTopicFormat, StringSupplier commandTopicFormat,
                StringSupplier logTopicFormat, StringSupplier deviceIdSupplier){
        Assert.notNull(eventTopicFormat, commandTopicFormat, logTopicFormat, deviceIdSupplier);
        mEventTopicFormat = eventTopicFormat;
        mCommandTopicFormat = commandTopicFormat;
        mLogTopicFormat = logTopicFormat;
        mDeviceIdSupplier = deviceIdSupplier;
    }

    @Override
    public String formatEventTopic(String resource, String eventname, String suffix) {
        trace();
        Assert.notNull(resource, eventname, suffix);
        // replace swaps every literal occurrence, in this order. A device id containing
        // "##resource##" would itself be replaced by the next step. Example: format
        // "d/##meid##/##resource##/##eventname##" with id "42", resource "r", eventname "e" and
        // suffix "/s" gives "d/42/r/e/s".
        return mEventTopicFormat.get()
                .replace("##meid##", mDeviceIdSupplier.get())
                .replace("##resource##", resource)
                .replace("##eventname##", eventname)+ suffix;
    }

    @Override
    public String formatCommandTopic(String resource, String eventname) {
        trace();
        Assert.notNull(resource, eventname);
        return mCommandTopicFormat.get()
                .replace("##meid##", mDeviceIdSupplier.get())
                .replace("##resource##", resource)
                .replace("##eventname##", eventname);
    }

    @Override
    public String formatLogTopic(String logType, String uniqueId, int totalCount, int index,
                                 String logFormat) {
        trace();
        Assert.notNull(logType, uniqueId, logFormat);
        // Counts are written as plain decimal. Example: totalCount 3 and index 0 give "3" for
        // ##totalchunks## and "0" for ##chunk##. The numbering base is whatever the caller passes.
        return mLogTopicFormat.get()
                .replace("##meid##", mDeviceIdSupplier.get())
                .replace("##logtype##", logType)
                .replace("##id##", uniqueId)
                .replace("##totalchunks##", Integer.toString(totalCount))
                .replace("##chunk##", Integer.toString(index))
                .replace("##formatidentifier##", logFormat);
    }

    /**
     * Interface for supplying a String
     */
    public interface StringSupplier{
        /**
         * Gets a string from the supplier
         * @return the supplied string
         */
        String get();
    }

}
