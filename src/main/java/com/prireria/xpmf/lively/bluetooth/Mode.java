package com.prireria.xpmf.lively.bluetooth;

/**
 * Possible modes for the LivelyWearable
 */
public enum Mode {

    /**
     * INVALID comes first, so it holds ordinal 0; reordering shifts every ordinal.
     */
    INVALID,

    /** In wrist mode */
    WRIST,

    /** In lanyard mode */
    LANYARD,

    /** In lanyard goofy mode */
    LANYARD_GOOFY
}
