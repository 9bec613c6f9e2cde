/*
 * Stand-in for the Adobe mobile SDK's UserProfile extension (not served by any registry here): registering
 * it is recorded in MobileCore.
 */
package com.adobe.marketing.mobile;

public final class UserProfile
{
    private UserProfile()
    {
    }

    public static void registerExtension()
    {
        MobileCore.registerExtension(UserProfile.class);
    }
}
