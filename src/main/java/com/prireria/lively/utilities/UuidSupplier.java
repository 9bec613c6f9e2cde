package com.prireria.lively.utilities;

import java.util.UUID;

/**
 * A new random UUID on every call.
 */
public class UuidSupplier implements IUuidSupplier
{
    @Override
    public String get()
    {
        return UUID.randomUUID().toString();
    }
}
