/*
 * Builds AccountForgotPasswordViewModel from an email-validation use case and a forgot-password
 * use case. An instance holds two providers and resolves them in get(). The static create() only
 * wraps the given providers. newInstance() calls the constructor directly with ready values, and
 * get() builds its result through it.
 */
package com.prireria.lively.account.presentation.forgotpassword;

import com.prireria.lively.account.domain.EmailValidationUseCase;
import com.prireria.lively.account.domain.ForgotPasswordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountForgotPasswordViewModel_Factory implements Factory<AccountForgotPasswordViewModel> {
  // Providers are stored instead of values, so each dependency is resolved only when get() runs,
  // not when the factory is built.
  private final Provider<EmailValidationUseCase> emailValidationUseCaseProvider;

  private final Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider;

  public AccountForgotPasswordViewModel_Factory(
      Provider<EmailValidationUseCase> emailValidationUseCaseProvider,
      Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider) {
    this.emailValidationUseCaseProvider = emailValidationUseCaseProvider;
    this.forgotPasswordUseCaseProvider = forgotPasswordUseCaseProvider;
  }

  @Override
  public AccountForgotPasswordViewModel get() {
    // Asks each provider once per call and returns a new view model every time; this factory keeps
    // no instance between calls.
    return newInstance(emailValidationUseCaseProvider.get(), forgotPasswordUseCaseProvider.get());
  }

  public static AccountForgotPasswordViewModel_Factory create(
      Provider<EmailValidationUseCase> emailValidationUseCaseProvider,
      Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider) {
    return new AccountForgotPasswordViewModel_Factory(emailValidationUseCaseProvider, forgotPasswordUseCaseProvider);
  }

  public static AccountForgotPasswordViewModel newInstance(
      EmailValidationUseCase emailValidationUseCase,
      ForgotPasswordUseCase forgotPasswordUseCase) {
    return new AccountForgotPasswordViewModel(emailValidationUseCase, forgotPasswordUseCase);
  }
}
