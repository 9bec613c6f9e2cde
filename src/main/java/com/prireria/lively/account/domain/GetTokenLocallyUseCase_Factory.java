/*
 * Produces GetTokenLocallyUseCase instances for Dagger by taking an AccountRepository from the
 * stored provider on every get() and passing it to the constructor through newInstance.
 */
package com.prireria.lively.account.domain;

import com.prireria.lively.account.data.manager.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTokenLocallyUseCase_Factory implements Factory<GetTokenLocallyUseCase> {
  private final Provider<AccountRepository> repositoryProvider;

  public GetTokenLocallyUseCase_Factory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTokenLocallyUseCase get() {
    // Each call returns a new object, since newInstance always invokes the constructor.
    return newInstance(repositoryProvider.get());
  }

  public static GetTokenLocallyUseCase_Factory create(
      Provider<AccountRepository> repositoryProvider) {
    return new GetTokenLocallyUseCase_Factory(repositoryProvider);
  }

  public static GetTokenLocallyUseCase newInstance(AccountRepository repository) {
    return new GetTokenLocallyUseCase(repository);
  }
}
