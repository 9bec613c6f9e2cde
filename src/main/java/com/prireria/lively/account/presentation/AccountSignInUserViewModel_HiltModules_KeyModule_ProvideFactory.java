/*
 * Gives Dagger the boolean from KeyModule.provide as a Factory of Boolean, through one shared
 * factory instance held in a lazily initialized nested class.
 */
package com.prireria.lively.account.presentation;

import dagger.internal.Factory;

public final class AccountSignInUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result to satisfy the Factory of Boolean contract. The value is
    // always true.
    return provide();
  }

  public static AccountSignInUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to the module method so the value is defined in one place.
    return AccountSignInUserViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AccountSignInUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountSignInUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
