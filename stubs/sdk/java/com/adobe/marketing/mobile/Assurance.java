/*
 * Stand-in for the Adobe mobile SDK's Assurance extension (not served by any registry here): registering
 * it is recorded in MobileCore.
 */
package com.adobe.marketing.mobile;

public final class Assurance
{
    private Assurance()
    {
    }

    public static void registerExtension()
    {
        MobileCore.registerExtension(Assurance.class);
    }
}
