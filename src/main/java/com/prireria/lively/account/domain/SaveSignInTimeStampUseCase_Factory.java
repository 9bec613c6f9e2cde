/*
 * Provides SaveSignInTimeStampUseCase objects to Dagger. get() resolves the held AccountRepository
 * provider and forwards the repository to newInstance, so every call yields a separate use case
 * tied to whatever repository that provider returns.
 */
package com.prireria.lively.account.domain;

import com.prireria.lively.account.data.manager.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveSignInTimeStampUseCase_Factory implements Factory<SaveSignInTimeStampUseCase> {
  private final Provider<AccountRepository> repositoryProvider;

  public SaveSignInTimeStampUseCase_Factory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveSignInTimeStampUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SaveSignInTimeStampUseCase_Factory create(
      Provider<AccountRepository> repositoryProvider) {
    // Each create call returns a new factory instance, unlike the shared instance used by
    // factories that take no dependencies.
    return new SaveSignInTimeStampUseCase_Factory(repositoryProvider);
  }

  public static SaveSignInTimeStampUseCase newInstance(AccountRepository repository) {
    return new SaveSignInTimeStampUseCase(repository);
  }
}
