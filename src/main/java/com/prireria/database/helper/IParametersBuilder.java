package com.prireria.database.helper;

import com.prireria.xpmf.database.IParameters;

/**
 * <summary>
 * An interface for building IParameters objects.
 * </summary>
 * <p>
 * When used within an IParametersBuilder, SQLite column indexes start at 1
 * </p>
 */
public interface IParametersBuilder {
  /**
   * <summary>
   * Associates the next column with a null value.
   * </summary>
   *
   * @return the IParametersBuilder associated with the null value
   */
  IParametersBuilder put();

  /**
   * <summary>
   * Associates the next column with an long value.
   * </summary>
   *
   * @return the IParametersBuilder associated with the long value
   */
  IParametersBuilder put(long value);

  /**
   * <summary>
   * Associates the next column with a double value.
   * </summary>
   *
   * @return the IParametersBuilder associated with the double value
   */
  IParametersBuilder put(double value);

  /**
   * <summary>
   * Associates the next column with a string value.
   * </summary>
   *
   * @return the IParametersBuilder associated with the string
   */
  IParametersBuilder put(String text);

  /**
   * <summary>
   * Associates the next column with a byte array value.
   * </summary>
   *
   * @return the IParametersBuilder associated with the byte array
   */
  IParametersBuilder put(byte[] blob);

  /**
   * <summary>
   * Build the created IParameters.
   * </summary>
   *
   * @return IParameters built from the IParametersBuilder
   */
  IParameters build();
}
