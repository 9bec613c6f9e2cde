/*
 * Declares the member-injection method that ActivityC implements for AccountDetailsPackages.
 */
package com.prireria.lively.account.presentation.detailpackages;

public interface AccountDetailsPackages_GeneratedInjector {
  void injectAccountDetailsPackages(AccountDetailsPackages accountDetailsPackages);
}
