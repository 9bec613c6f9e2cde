/*
 * Declares the member-injection method that ActivityC implements for AccountDetailsFriend.
 */
package com.prireria.lively.account.presentation.detailfriend;

public interface AccountDetailsFriend_GeneratedInjector {
  void injectAccountDetailsFriend(AccountDetailsFriend accountDetailsFriend);
}
