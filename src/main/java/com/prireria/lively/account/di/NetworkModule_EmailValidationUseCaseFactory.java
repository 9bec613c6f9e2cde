/*
 * Hands out the EmailValidationUseCase created by the NetworkModule singleton, and checks that the
 * result is not null.
 */
package com.prireria.lively.account.di;

import com.prireria.lively.account.domain.EmailValidationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_EmailValidationUseCaseFactory implements Factory<EmailValidationUseCase> {
    @Override
    public EmailValidationUseCase get() {
        return emailValidationUseCase();
    }

    /**
     * Returns the one shared factory held by InstanceHolder instead of allocating a new one.
     */
    public static NetworkModule_EmailValidationUseCaseFactory create() {
        return NetworkModule_EmailValidationUseCaseFactory.InstanceHolder.INSTANCE;
    }

    public static EmailValidationUseCase emailValidationUseCase() {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.emailValidationUseCase());
    }

    /**
     * The holder class is initialised on first access, which creates the single instance lazily
     * without locking.
     */
    private static final class InstanceHolder {
        private static final NetworkModule_EmailValidationUseCaseFactory INSTANCE = new NetworkModule_EmailValidationUseCaseFactory();
    }
}
