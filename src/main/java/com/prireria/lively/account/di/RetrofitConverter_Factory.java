/*
 * Supplies RetrofitConverter objects through its no-argument constructor, using one shared factory
 * instance.
 */
package com.prireria.lively.account.di;

import dagger.internal.Factory;

public final class RetrofitConverter_Factory implements Factory<RetrofitConverter> {
    @Override
    public RetrofitConverter get() {
        return newInstance();
    }

    public static RetrofitConverter_Factory create() {
        return RetrofitConverter_Factory.InstanceHolder.INSTANCE;
    }

    /**
     * Allocates a new converter on every call.
     */
    public static RetrofitConverter newInstance() {
        return new RetrofitConverter();
    }

    private static final class InstanceHolder {
        private static final RetrofitConverter_Factory INSTANCE = new RetrofitConverter_Factory();
    }
}
