/*
 * Supplies the value of KeyModule.provide() as a Dagger Factory, boxing the boolean to Boolean in
 * get().
 */
package com.prireria.lively.account.presentation.forgotpassword;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccountForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountForgotPasswordViewModel_HiltModules.KeyModule.provide();
  }

  // Holder idiom: INSTANCE is created when create() first loads this class, and every call returns
  // that one stateless object.
  private static final class InstanceHolder {
    private static final AccountForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
