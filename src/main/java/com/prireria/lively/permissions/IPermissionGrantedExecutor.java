package com.prireria.lively.permissions;

/**
 * Work that runs once a permission is granted.
 */
public interface IPermissionGrantedExecutor
{
    void execute();
}
