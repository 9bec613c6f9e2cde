/*
 * Outcome states of a publish: queued, sent, failed or expired.
 */
package com.prireria.xpmf.mqtt;

public enum PublishStatus {
    QUEUED,
    SENT,
    FAILED,
    EXPIRED;
}
