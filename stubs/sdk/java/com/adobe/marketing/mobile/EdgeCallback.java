/*
 * Stand-in for the Adobe mobile SDK's EdgeCallback (not served by any registry here).
 */
package com.adobe.marketing.mobile;

import java.util.List;

public interface EdgeCallback
{
    void onComplete(List<Object> handles);
}
