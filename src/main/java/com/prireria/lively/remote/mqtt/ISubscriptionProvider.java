/*
 * Declares a source for the list of MQTT topic filters that are supported.
 */
package com.prireria.lively.remote.mqtt;

import java.util.List;

public interface ISubscriptionProvider
{
    List<String> getSupportedTopicFilters();
}
