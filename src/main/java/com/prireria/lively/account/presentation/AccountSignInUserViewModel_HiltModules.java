/*
 * Registers AccountSignInUserViewModel in Dagger multibinding maps keyed by its class. BindsModule
 * adds it as a ViewModel entry, and KeyModule adds a true value under the same class key to a map
 * of booleans. Neither holder class can be instantiated.
 */
package com.prireria.lively.account.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccountSignInUserViewModel_HiltModules {
  private AccountSignInUserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AccountSignInUserViewModel.class)
    public abstract ViewModel binds(AccountSignInUserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AccountSignInUserViewModel.class)
    public static boolean provide() {
      // Always true, so this value holds no information. What matters is that an entry exists
      // under the view model's class key.
      return true;
    }
  }
}
