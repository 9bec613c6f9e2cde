/*
 * Creates GetTokenExpirationUseCase objects for Dagger. The factory keeps an AccountRepository
 * provider, and each get() resolves the provider and builds a fresh use case around the result
 * through newInstance.
 */
package com.prireria.lively.account.domain;

import com.prireria.lively.account.data.manager.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTokenExpirationUseCase_Factory implements Factory<GetTokenExpirationUseCase> {
  private final Provider<AccountRepository> repositoryProvider;

  public GetTokenExpirationUseCase_Factory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTokenExpirationUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetTokenExpirationUseCase_Factory create(
      Provider<AccountRepository> repositoryProvider) {
    return new GetTokenExpirationUseCase_Factory(repositoryProvider);
  }

  /**
   * Callers that already hold a repository can construct the use case here directly, without a
   * provider.
   */
  public static GetTokenExpirationUseCase newInstance(AccountRepository repository) {
    return new GetTokenExpirationUseCase(repository);
  }
}
