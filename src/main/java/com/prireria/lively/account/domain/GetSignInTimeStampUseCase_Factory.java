/*
 * Supplies GetSignInTimeStampUseCase instances to Dagger. get() pulls an AccountRepository from
 * the stored provider on each call and hands it to newInstance, which returns a new use case every
 * time.
 */
package com.prireria.lively.account.domain;

import com.prireria.lively.account.data.manager.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSignInTimeStampUseCase_Factory implements Factory<GetSignInTimeStampUseCase> {
  private final Provider<AccountRepository> repositoryProvider;

  public GetSignInTimeStampUseCase_Factory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetSignInTimeStampUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetSignInTimeStampUseCase_Factory create(
      Provider<AccountRepository> repositoryProvider) {
    // Only wraps the given provider; no repository is fetched until get() runs.
    return new GetSignInTimeStampUseCase_Factory(repositoryProvider);
  }

  public static GetSignInTimeStampUseCase newInstance(AccountRepository repository) {
    return new GetSignInTimeStampUseCase(repository);
  }
}
