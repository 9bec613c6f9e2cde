/*
 * Declares the member-injection method that ActivityC implements for AccountSignInActivity.
 */
package com.prireria.lively.account.presentation.signin;

public interface AccountSignInActivity_GeneratedInjector {
  void injectAccountSignInActivity(AccountSignInActivity accountSignInActivity);
}
