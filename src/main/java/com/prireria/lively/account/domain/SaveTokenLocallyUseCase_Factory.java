/*
 * Builds SaveTokenLocallyUseCase instances for Dagger. On each get(), the stored provider supplies
 * an AccountRepository, which newInstance passes to the constructor.
 */
package com.prireria.lively.account.domain;

import com.prireria.lively.account.data.manager.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveTokenLocallyUseCase_Factory implements Factory<SaveTokenLocallyUseCase> {
  private final Provider<AccountRepository> repositoryProvider;

  public SaveTokenLocallyUseCase_Factory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveTokenLocallyUseCase get() {
    // The repository is looked up when get() runs, not when the factory is constructed, so the
    // factory can exist before the repository is ready.
    return newInstance(repositoryProvider.get());
  }

  public static SaveTokenLocallyUseCase_Factory create(
      Provider<AccountRepository> repositoryProvider) {
    return new SaveTokenLocallyUseCase_Factory(repositoryProvider);
  }

  public static SaveTokenLocallyUseCase newInstance(AccountRepository repository) {
    return new SaveTokenLocallyUseCase(repository);
  }
}
