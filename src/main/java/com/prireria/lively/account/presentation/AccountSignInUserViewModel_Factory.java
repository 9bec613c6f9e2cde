/*
 * Builds AccountSignInUserViewModel for Dagger from twelve account use cases and helpers. The
 * factory stores one Provider per dependency, and get() resolves all twelve then hands them to
 * newInstance, which calls the view model constructor with the same argument order. create() and
 * the public constructor only store providers, so no dependency is resolved until get() runs.
 */
package com.prireria.lively.account.presentation;

import com.prireria.lively.account.domain.BiometricsUseCase;
import com.prireria.lively.account.domain.EmailValidationUseCase;
import com.prireria.lively.account.domain.GetSignInTimeStampUseCase;
import com.prireria.lively.account.domain.GetTokenExpirationUseCase;
import com.prireria.lively.account.domain.GetTokenLocallyUseCase;
import com.prireria.lively.account.domain.SaveSignInTimeStampUseCase;
import com.prireria.lively.account.domain.SaveTokenLocallyUseCase;
import com.prireria.lively.account.domain.SignInUseCase;
import com.prireria.lively.account.domain.SignOutUseCase;
import com.prireria.lively.account.domain.TokenLimitTime;
import com.prireria.lively.account.domain.TokenValidation;
import com.prireria.lively.account.domain.UserInformationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountSignInUserViewModel_Factory implements Factory<AccountSignInUserViewModel> {
  /**
   * Field names do not always match the types they hold, so wire by type. For example,
   * authorizationUserCaseProvider supplies SignInUseCase, and signInTimesProvider supplies
   * SaveSignInTimeStampUseCase.
   */
  private final Provider<TokenValidation> isValidTokenProvider;

  private final Provider<SignOutUseCase> signOutUserCaseProvider;

  private final Provider<TokenLimitTime> getLimitTimeTokenProvider;

  private final Provider<BiometricsUseCase> biometricsUseCaseProvider;

  private final Provider<GetTokenLocallyUseCase> getUserTokenProvider;

  private final Provider<SignInUseCase> authorizationUserCaseProvider;

  private final Provider<SaveTokenLocallyUseCase> setUserTokenProvider;

  private final Provider<UserInformationUseCase> getAccountInfoProvider;

  private final Provider<SaveSignInTimeStampUseCase> signInTimesProvider;

  private final Provider<GetSignInTimeStampUseCase> getSignInTimesProvider;

  private final Provider<EmailValidationUseCase> emailValidationUseCaseProvider;

  private final Provider<GetTokenExpirationUseCase> getTokenExpirationProvider;

  /**
   * Parameter order here fixes the order used by create() and newInstance. All twelve types
   * differ, so swapping two arguments of different types fails to compile instead of miswiring.
   */
  public AccountSignInUserViewModel_Factory(Provider<TokenValidation> isValidTokenProvider,
      Provider<SignOutUseCase> signOutUserCaseProvider,
      Provider<TokenLimitTime> getLimitTimeTokenProvider,
      Provider<BiometricsUseCase> biometricsUseCaseProvider,
      Provider<GetTokenLocallyUseCase> getUserTokenProvider,
      Provider<SignInUseCase> authorizationUserCaseProvider,
      Provider<SaveTokenLocallyUseCase> setUserTokenProvider,
      Provider<UserInformationUseCase> getAccountInfoProvider,
      Provider<SaveSignInTimeStampUseCase> signInTimesProvider,
      Provider<GetSignInTimeStampUseCase> getSignInTimesProvider,
      Provider<EmailValidationUseCase> emailValidationUseCaseProvider,
      Provider<GetTokenExpirationUseCase> getTokenExpirationProvider) {
    this.isValidTokenProvider = isValidTokenProvider;
    this.signOutUserCaseProvider = signOutUserCaseProvider;
    this.getLimitTimeTokenProvider = getLimitTimeTokenProvider;
    this.biometricsUseCaseProvider = biometricsUseCaseProvider;
    this.getUserTokenProvider = getUserTokenProvider;
    this.authorizationUserCaseProvider = authorizationUserCaseProvider;
    this.setUserTokenProvider = setUserTokenProvider;
    this.getAccountInfoProvider = getAccountInfoProvider;
    this.signInTimesProvider = signInTimesProvider;
    this.getSignInTimesProvider = getSignInTimesProvider;
    this.emailValidationUseCaseProvider = emailValidationUseCaseProvider;
    this.getTokenExpirationProvider = getTokenExpirationProvider;
  }

  @Override
  public AccountSignInUserViewModel get() {
    // Java evaluates these provider calls left to right, so every dependency is resolved on each
    // call, in field order, before the constructor runs. A provider that throws stops
    // construction, and the view model is not created.
    return newInstance(isValidTokenProvider.get(), signOutUserCaseProvider.get(), getLimitTimeTokenProvider.get(), biometricsUseCaseProvider.get(), getUserTokenProvider.get(), authorizationUserCaseProvider.get(), setUserTokenProvider.get(), getAccountInfoProvider.get(), signInTimesProvider.get(), getSignInTimesProvider.get(), emailValidationUseCaseProvider.get(), getTokenExpirationProvider.get());
  }

  public static AccountSignInUserViewModel_Factory create(
      Provider<TokenValidation> isValidTokenProvider,
      Provider<SignOutUseCase> signOutUserCaseProvider,
      Provider<TokenLimitTime> getLimitTimeTokenProvider,
      Provider<BiometricsUseCase> biometricsUseCaseProvider,
      Provider<GetTokenLocallyUseCase> getUserTokenProvider,
      Provider<SignInUseCase> authorizationUserCaseProvider,
      Provider<SaveTokenLocallyUseCase> setUserTokenProvider,
      Provider<UserInformationUseCase> getAccountInfoProvider,
      Provider<SaveSignInTimeStampUseCase> signInTimesProvider,
      Provider<GetSignInTimeStampUseCase> getSignInTimesProvider,
      Provider<EmailValidationUseCase> emailValidationUseCaseProvider,
      Provider<GetTokenExpirationUseCase> getTokenExpirationProvider) {
    // Only records the providers. A provider that is not ready yet causes no failure until get()
    // is first called.
    return new AccountSignInUserViewModel_Factory(isValidTokenProvider, signOutUserCaseProvider, getLimitTimeTokenProvider, biometricsUseCaseProvider, getUserTokenProvider, authorizationUserCaseProvider, setUserTokenProvider, getAccountInfoProvider, signInTimesProvider, getSignInTimesProvider, emailValidationUseCaseProvider, getTokenExpirationProvider);
  }

  /**
   * Lets callers that already have all twelve dependencies build the view model directly. The
   * arguments must stay in the same order as the constructor's parameters, from TokenValidation
   * first to GetTokenExpirationUseCase last.
   */
  public static AccountSignInUserViewModel newInstance(TokenValidation isValidToken,
      SignOutUseCase signOutUserCase, TokenLimitTime getLimitTimeToken,
      BiometricsUseCase biometricsUseCase, GetTokenLocallyUseCase getUserToken,
      SignInUseCase authorizationUserCase, SaveTokenLocallyUseCase setUserToken,
      UserInformationUseCase getAccountInfo, SaveSignInTimeStampUseCase signInTimes,
      GetSignInTimeStampUseCase getSignInTimes, EmailValidationUseCase emailValidationUseCase,
      GetTokenExpirationUseCase getTokenExpiration) {
    return new AccountSignInUserViewModel(isValidToken, signOutUserCase, getLimitTimeToken, biometricsUseCase, getUserToken, authorizationUserCase, setUserToken, getAccountInfo, signInTimes, getSignInTimes, emailValidationUseCase, getTokenExpiration);
  }
}
