/*
 * Creates TokenLimitTime objects, which have no dependencies. One shared factory instance is
 * handed out by create().
 */
package com.prireria.lively.account.domain;

import dagger.internal.Factory;

public final class TokenLimitTime_Factory implements Factory<TokenLimitTime> {
  @Override
  public TokenLimitTime get() {
    return newInstance();
  }

  public static TokenLimitTime_Factory create() {
    // The holder class is initialized on its first use here, so the single factory instance is
    // built lazily and exactly once, under the JVM's class-initialization guarantee.
    return InstanceHolder.INSTANCE;
  }

  public static TokenLimitTime newInstance() {
    return new TokenLimitTime();
  }

  private static final class InstanceHolder {
    private static final TokenLimitTime_Factory INSTANCE = new TokenLimitTime_Factory();
  }
}
