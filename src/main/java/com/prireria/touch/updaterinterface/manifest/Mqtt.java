/*
 * Carries MQTT connection settings: the broker endpoint and port, the command, event and log
 * topics, and a keep-alive value.
 */
package com.prireria.touch.updaterinterface.manifest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;

public class Mqtt
{
    @Expose @SerializedName("Endpoint") private String mEndpoint;
    @Expose @SerializedName("Port") private int mPort;
    @Expose @SerializedName("CmdTopic") private String mCommandTopic;
    @Expose @SerializedName("EventTopic") private String mEventTopic;
    @Expose @SerializedName("LogTopic") private String mLogTopic;
    @Expose @SerializedName("KeepAlive") private int mKeepAlive;

    /**
     * The argument order differs from the field order: the two ints, port and then keep-alive,
     * come last. Swapping them still compiles. Only the four strings are asserted non-null, and
     * the ints are not range-checked.
     */
    public Mqtt(String endpoint, String commandTopic, String eventTopic, String logTopic, int port, int keepAlive)
    {
        Assert.notNull(endpoint, commandTopic, eventTopic, logTopic);
        mEndpoint = endpoint;
        mPort = port;
        mCommandTopic = commandTopic;
        mEventTopic = eventTopic;
        mLogTopic = logTopic;
        mKeepAlive = keepAlive;
    }

    public String getEndpoint()
    {
        return mEndpoint;
    }

    public int getPort()
    {
        return mPort;
    }

    public String getCommandTopic()
    {
        return mCommandTopic;
    }

    public String getEventTopic()
    {
        return mEventTopic;
    }

    public String getLogTopic()
    {
        return mLogTopic;
    }

    public int getKeepAlive()
    {
        return mKeepAlive;
    }
}
