/*
 * Declares the member-injection method that FragmentC implements for
 * AccountUserInformationFragment.
 */
package com.prireria.lively.account.presentation.information;

public interface AccountUserInformationFragment_GeneratedInjector {
  void injectAccountUserInformationFragment(
      AccountUserInformationFragment accountUserInformationFragment);
}
