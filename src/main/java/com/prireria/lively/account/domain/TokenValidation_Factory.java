/*
 * Makes TokenValidation objects, which take no constructor arguments. create() always returns the
 * same factory instance from a nested holder.
 */
package com.prireria.lively.account.domain;

import dagger.internal.Factory;

public final class TokenValidation_Factory implements Factory<TokenValidation> {
  @Override
  public TokenValidation get() {
    // The factory itself is shared, but every get() builds a new TokenValidation.
    return newInstance();
  }

  public static TokenValidation_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TokenValidation newInstance() {
    return new TokenValidation();
  }

  private static final class InstanceHolder {
    private static final TokenValidation_Factory INSTANCE = new TokenValidation_Factory();
  }
}
