package com.prireria.mqttapplicationclient;

import com.prireria.mqttinterface.QualityOfService;

/**
 * Static storage class for MQTT client constants.
 */
final class MqttConstants {
    /**
     * Name of the core services package.
     */
    static final String CORE_SERVICES_PACKAGE = "com.prireria.touch.core";

    /**
     * Name of the MQTT service class.
     */
    static final String MQTT_SERVICE_CLASS = ".service.mqtt.MqttService";

    /**
     * Private constructor to keep the class static and prevent instantiation.
     */
    private MqttConstants() {
    }

    /**
     * Static storage class for default MQTT message data
     */
    static final class Defaults {
        /*
         * Outgoing MessageID defaults to 0.
         */
        static final int OUTGOING_MESSAGE_ID = 0;

        /*
         * MQTT message defaults
         */
        static final QualityOfService QUALITY_OF_SERVICE = QualityOfService.AtLeastOnce;
        /**
         * Every builder constructor starts from these values: AtLeastOnce, not retained and not a
         * duplicate, unless a setter overrides them.
         */
        static final boolean SHOULD_RETAIN_MESSAGE = false;
        static final boolean IS_DUPLICATE_MESSAGE = false;
    }

    /**
     * Static storage class for MQTT topic formats.
     */
    static final class TopicFormats {
        // Topic wildcards.
        static final String DEVICE_ID = "##meid##";
        static final String RESOURCE = "##resource##";
        static final String EVENT_NAME = "##eventname##";

        static final String LOG_TYPE = "##logtype##";
        static final String LOG_ID = "##id##";
        static final String LOG_TOTAL_CHUNKS = "##totalchunks##";
        static final String LOG_CHUNK = "##chunk##";
        static final String LOG_FORMAT_IDENTIFIER = "##formatidentifier##";
    }

    /**
     * These are the keys of the JSON event body, and "Id" carries the correlation id. "Extras" is
     * also reserved by the event builders, which refuse it as a plain argument name.
     */
    static final class SerializedNames {
        static final String BODY = "Body";
        static final String CORRELATION_ID = "Id";
        static final String EVENT_NAME = "Event";
        static final String RESOURCE = "Resource";
        static final String TIMESTAMP = "Time";
        static final String UPTIME = "Uptime";
        static final String COMMAND = "Command";
        static final String ARGS = "Args";
        static final String EXTRAS = "Extras";
        static final String TTL = "Ttl";
        static final String ATTACHMENT_ID = "AttachmentId";
        static final String SEQUENCE_NUMBER = "SequenceNumber";
    }
}
