/*
 * Event categories; each constant's name is sent as the event category.
 */
package com.prireria.lively.tracking;

public enum Category {
    Errors,
    FiveStar,
    UserFlow,
    Activity,
}
