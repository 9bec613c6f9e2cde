/*
 * Holds a package-qualified string constant that names a support call in progress.
 */
package com.prireria.lively.callsupporttoolbar;

public class SupportCallConstants {
    public static final String SUPPORT_CALL_IN_PROGRESS = "com.prireria.lively.callsupporttoolbar.SUPPORT_CALL_IN_PROGRESS";
}
