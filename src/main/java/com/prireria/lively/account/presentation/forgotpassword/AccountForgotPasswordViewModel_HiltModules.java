/*
 * Registers AccountForgotPasswordViewModel with Hilt's view-model maps under its class key.
 * BindsModule maps that key to the view model itself, and KeyModule maps the same key to true.
 */
package com.prireria.lively.account.presentation.forgotpassword;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccountForgotPasswordViewModel_HiltModules {
  private AccountForgotPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AccountForgotPasswordViewModel.class)
    public abstract ViewModel binds(AccountForgotPasswordViewModel accountforgotpasswordviewmodel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * KeyModule is installed in ActivityRetainedC, while BindsModule is installed in ViewModelC.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AccountForgotPasswordViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
