package com.prireria.database.helper;

import com.prireria.database.DatabaseException;
import com.prireria.xpmf.database.IDatabaseCursor;
import com.prireria.xpmf.database.IParameters;
import com.prireria.xpmf.database.IRow;
import com.prireria.xpmf.database.ITransaction;

import java.util.List;

/**
 * <summary>
 * This interface is passed to a transaction ready observer and has a wide range of utility methods,
 * designed either to execute arbitrary statements or operate on a table by name. These methods are
 * explained below.
 * </summary>
 */
public interface ITransactionHelper {
  /**
   * <summary>
   * Acquire the ITransaction associated with this object.
   * </summary>
   *
   * @return the ITransaction associated with this object.
   */
  ITransaction getTransaction();

  /**
   * <summary>
   * Start a sub-transaction in the current parent transaction.
   * </summary>
   * <p> The new transaction will be destroyed when the subtransaction is closed </p>
   *
   * @return The newly started transaction.
   *
   * @throws DatabaseException If the transaction was unable to start.
   */
  ITransaction beginTransaction() throws DatabaseException;

  /**
   * <summary>
   * Execute an arbitrary transaction statement.
   * </summary>
   *
   * @param sql The sql to execute.
   *
   * @return true if it executed successfully or throws an exception otherwise.
   *
   * @throws DatabaseException If the sql failed to execute.
   */
  boolean execute(String sql) throws DatabaseException;

  /**
   * <summary>
   * Execute an arbitrary transaction statement, replacing wildcards with values.
   * </summary>
   * <p>
   * If the string passed in returns rows, you should simply use query(string...)
   * instead. This method is useful for operations you would normally run within a transaction, such
   * as "PRAGMA user_version=200" or "begin exclusive".
   * </p>
   *
   * @param sql The sql to execute.
   *
   * @param arguments any wildcard will be replaced in order with items in this list
   *
   * @return true if it executed successfully or throws an exception otherwise.
   *
   * @throws DatabaseException If the sql failed to execute.
   */
  boolean executeWithArguments(String sql, List<String> arguments) throws DatabaseException;

  /**
   * <summary>
   * Execute an arbitrary transaction statement, replacing wildcards with values.
   * </summary>
   *
   * @param sql The sql to execute.
   * @param parameters parameters to replace any wildcard in the string
   *
   * @return true if it executed successfully or throws an exception otherwise.
   *
   * @throws DatabaseException If the sql failed to execute.
   */
  boolean executeWithParameters(String sql, IParameters parameters) throws DatabaseException;
  
  /**
   * <summary>
   * Create a new table with a set of columns, if it doesn't already exist.
   * </summary>
   *
   * @param tableName The name of the table to create.
   * @param columns The columns to add to the table.
   *
   * @return true if they were added to the database.
   *
   * @throws DatabaseException If table could not be created.
   */
  boolean createTable(String tableName, IRow columns) throws DatabaseException;

  /**
   * <summary>
   * Insert a IRow into to the database transaction.
   * </summary>
   *
   * @param tableName Name of the table in the database.
   * @param values Row of values to insert into the table.
   *
   * @return Row ID of the newly inserted row, or -1 on failure.
   *
   * @throws DatabaseException If row could not be inserted.
   */
  long insert(String tableName, IRow values) throws DatabaseException;

  /**
   * <summary>
   * Get the built-in object for an empty Row.
   * </summary>
   * <p>
   * Use this method to avoid needlessly rebuilding empty rows many times. </p>
   *
   * @return The built-in object representing an empty IRow.
   */
  IRow getEmptyRow();

  /**
   * <summary>
   * Get an IRowBuilder for help with creation of an IRow.
   * </summary>
   *
   * @return a new IRowBuilder
   */
  IRowBuilder getRowBuilder();

  /**
   * <summary>
   * Get the built-in object for an empty Parameters.
   * </summary>
   * <p>
   * Use this method to avoid needlessly rebuilding empty parameters objects many times.
   * </p>
   *
   * @return The built-in object representing an empty IParameters.
   */
  IParameters getEmptyParameters();

  /**
   * <summary>
   * Get an IParametersBuilder for help with creation of an IParameters.
   * </summary>
   * <p> Sqlite column indexes start at 1 </p>
   *
   * @return a new IParametersBuilder
   */
  IParametersBuilder getParametersBuilder();

  /**
   * <summary>
   * Delete data from a table.
   * </summary>
   *
   * @param tableName Name of the table in the database.
   * @param whereClause Text to put in the where clause portion of the query
   * @param whereArgs Arguments for the where clause portion of the query
   *
   * @return The number of rows considered.
   *
   * @throws DatabaseException If table could not be deleted.
   */
  int remove(String tableName, String whereClause, List<String> whereArgs) throws DatabaseException;

  /**
   * <summary>
   * Delete data from a table.
   * </summary>
   *
   * @param tableName Name of the table in the database.
   * @param whereClause Text to put in the where clause portion of the query; wildcards indicate
   * where to place the parameters in the string
   * @param whereParameters Parameters to go in the where clause portion of the query
   *
   * @return The number of rows considered.
   *
   * @throws DatabaseException If table could not be deleted.
   */
  int removeWithParameters(String tableName, String whereClause,
                                   IParameters whereParameters) throws DatabaseException;

  /**
   * <summary>
   * Update rows in a database table with new values.
   * </summary>
   *
   * @param tableName Name of the table in the database.
   * @param absoluteWhereClauseElements Where clauses
   * @param absoluteWhereClauseValues Where clause values
   * @return Returns the number of rows updated, or zero if no rows were updated.
   * @throws DatabaseException if the update could not be completed.
   */
  int update(String tableName, List<String> absoluteWhereClauseElements, List<String>
      absoluteWhereClauseValues)
      throws DatabaseException;

  /**
   * <summary>
   * Update rows in a database table with new values.
   * </summary>
   * <p>
   * Recommended usage is to use the following syntax:
   * <ul>
   * <li>SELECT name FROM table WHERE i = ?</li>
   * </ul>
   * Where the type of the input element is inferred from the arguments
   * </p>
   *
   * @param tableName Name of the table in the database.
   * @param updateColumns Columns to be updated
   * @param updateValues Values to be updated
   * @param whereClause Text to put in the where clause portion of the query; wildcards indicate
   * where to place the arguments in the string
   * @param whereArgs Arguments for the where clause portion of the query
   *
   * @return Returns the number of rows updated, or zero if no rows were updated.
   *
   * @throws DatabaseException if the update could not be completed.
   */
  int updateWithArguments(String tableName, List<String> updateColumns,
                          List<String> updateValues, String whereClause, 
                          List<String> whereArgs) throws DatabaseException;

  /**
   * <summary>
   * Update rows in a database table with new values.
   * </summary>
   *
   * @param tableName Name of the table in the database.
   * @param updateValues Values to be updated
   * @param whereClause Text to put in the where clause portion of the query; wildcards indicate
   * where to place the parameters in the string
   * @param whereParameters Parameters to go in the where clause portion of the query
   *
   * @return Returns the number of rows updated, or zero if no rows were updated.
   *
   * @throws DatabaseException if the update could not be completed.
   */
  int updateWithParameters(String tableName, IRow updateValues,
                           String whereClause, IParameters whereParameters)
      throws DatabaseException;

  /**
   * <summary>
   * Query the database for rows from a table matching the supplied where clause.
   * </summary>
   * <p> Recommended usage is to use the following syntax: <ul> <li>SELECT name FROM table WHERE i =
   * ?</li> </ul> where the type of the input element is inferred from the input arguments. </p>
   *
   * @param sql Query string to pass into the database.
   * @param arguments any wildcard will be replaced in order with items in this list
   *
   * @return A open cursor containing the results of the query.
   *
   * @throws DatabaseException if the query cannot be executed.
   */
  IDatabaseCursor query(String sql, List<String> arguments) throws DatabaseException;

  /**
   * <summary>
   * Query the database for rows from a table matching the supplied where clause.
   * </summary>
   *
   * @param sql Query string to pass into the database.
   * @param parameters parameters to replace any wildcard in the string
   *
   * @return A open cursor containing the results of the query.
   *
   * @throws DatabaseException if the query cannot be executed.
   */
  IDatabaseCursor queryWithParameters(String sql, IParameters parameters)
      throws DatabaseException;

  /**
   * <summary>
   * Commits the database transaction to ensure all associated actions are performed correctly.
   * </summary>
   *
   * @return true if the transaction could successfully be committed
   *
   * @throws DatabaseException if unable to commit
   */
  boolean commit() throws DatabaseException;

  /**
   * <summary>
   * Rolls the database transaction back to its original state.
   * </summary>
   *
   * @return true if the transaction could successfully be rolled back
   *
   * @throws DatabaseException if unable to roll back
   */
  boolean rollback() throws DatabaseException;
}
