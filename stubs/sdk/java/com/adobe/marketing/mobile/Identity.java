/*
 * Stand-in for the Adobe mobile SDK's Identity extension (not served by any registry here): registering
 * it is recorded in MobileCore.
 */
package com.adobe.marketing.mobile;

public final class Identity
{
    private Identity()
    {
    }

    public static void registerExtension()
    {
        MobileCore.registerExtension(Identity.class);
    }
}
