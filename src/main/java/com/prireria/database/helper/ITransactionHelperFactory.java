package com.prireria.database.helper;

import com.prireria.xpmf.database.ITransaction;

/**
 * <summary>
 * Factory that can create an ITransactionHelper.
 * </summary>
 */
public interface ITransactionHelperFactory {
  /**
   * <summary>
   * Create an ITransactionHelper.
   * </summary>
   *
   * @param transaction input transaction
   *
   * @return an ITransactionHelper
   */
  ITransactionHelper create(ITransaction transaction);
}
