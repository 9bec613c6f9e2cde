/*
 * Stand-in for the Adobe mobile SDK's Signal extension (not served by any registry here): registering
 * it is recorded in MobileCore.
 */
package com.adobe.marketing.mobile;

public final class Signal
{
    private Signal()
    {
    }

    public static void registerExtension()
    {
        MobileCore.registerExtension(Signal.class);
    }
}
