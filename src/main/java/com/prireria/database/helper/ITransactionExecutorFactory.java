/*
 * Package-private factory that makes an ITransactionExecutor bound to a given IDatabaseHelper.
 */
package com.prireria.database.helper;

@SuppressWarnings("PMD.CommentDefaultAccessModifier")
interface ITransactionExecutorFactory {
  ITransactionExecutor create(IDatabaseHelper databaseHelper);
}
