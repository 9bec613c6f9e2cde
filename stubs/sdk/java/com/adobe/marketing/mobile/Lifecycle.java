/*
 * Stand-in for the Adobe mobile SDK's Lifecycle extension (not served by any registry here): registering
 * it is recorded in MobileCore.
 */
package com.adobe.marketing.mobile;

public final class Lifecycle
{
    private Lifecycle()
    {
    }

    public static void registerExtension()
    {
        MobileCore.registerExtension(Lifecycle.class);
    }
}
