/*
 * Builds BiometricsUseCase objects for Dagger. The factory holds a Provider of AccountRepository,
 * and each get() takes a repository from it and passes it to the static newInstance, which runs
 * the constructor.
 */
package com.prireria.lively.account.domain;

import com.prireria.lively.account.data.manager.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BiometricsUseCase_Factory implements Factory<BiometricsUseCase> {
  private final Provider<AccountRepository> repositoryProvider;

  public BiometricsUseCase_Factory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BiometricsUseCase get() {
    // The provider is asked again on every call, so whether several use cases share one repository
    // depends on the scope behind that provider.
    return newInstance(repositoryProvider.get());
  }

  public static BiometricsUseCase_Factory create(Provider<AccountRepository> repositoryProvider) {
    return new BiometricsUseCase_Factory(repositoryProvider);
  }

  public static BiometricsUseCase newInstance(AccountRepository repository) {
    return new BiometricsUseCase(repository);
  }
}
