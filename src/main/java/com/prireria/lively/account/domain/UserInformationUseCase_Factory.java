/*
 * Provides UserInformationUseCase objects to Dagger. Each get() resolves the AccountRepository
 * provider and builds a new use case through newInstance, which also serves callers that already
 * hold a repository.
 */
package com.prireria.lively.account.domain;

import com.prireria.lively.account.data.manager.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInformationUseCase_Factory implements Factory<UserInformationUseCase> {
  private final Provider<AccountRepository> repositoryProvider;

  public UserInformationUseCase_Factory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserInformationUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static UserInformationUseCase_Factory create(
      Provider<AccountRepository> repositoryProvider) {
    // Each call returns a new factory that wraps the given provider and keeps no state of its own.
    return new UserInformationUseCase_Factory(repositoryProvider);
  }

  public static UserInformationUseCase newInstance(AccountRepository repository) {
    return new UserInformationUseCase(repository);
  }
}
