package com.prireria.lively.remote.sip;

/**
 * Handles audio focus events and callback.
 */
interface ISipAudioFocus
{
    /**
     * Abandon the application's audio focus.
     */
    void abandonAudioFocus();

    /**
     * Request the application's audio focus.
     */
    void requestAudioFocus();
}
