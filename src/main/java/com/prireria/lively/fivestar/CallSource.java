/*
 * Names where a call comes from: the phone or a wearable.
 */
package com.prireria.lively.fivestar;

public enum CallSource
{
    Phone,
    Wearable,
}
