package com.prireria.lively.permissions;

/**
 * Fragments whose permission views can be redrawn on demand.
 */
public interface IGrantPermissionsFragment
{
    /**
     * Refresh fragment's UI elements
     */
    void refreshUI();
}
