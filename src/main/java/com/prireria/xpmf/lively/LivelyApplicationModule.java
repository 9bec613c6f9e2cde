package com.prireria.xpmf.lively;

/**
 * The start of the xpmf module, run once from the application's static initializer. Every part of
 * the module (database, shared preferences, command engine, back off, MQTT) is Java here and is
 * made by its own factory, so there is no library to load and nothing to set up before them.
 */
public final class LivelyApplicationModule {
    private LivelyApplicationModule() {
    }

    public static void init() {
    }
}
