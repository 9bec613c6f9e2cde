package com.prireria.database.helper;

import com.prireria.xpmf.database.IRow;

/**
 * <summary>
 * An interface for building IRows objects.
 * </summary>
 */
public interface IRowBuilder {
  /**
   * <summary>
   * Associate a column name with a null value.
   * </summary>
   *
   * @param column column name
   *
   * @return the IRowBuilder associated with the null value
   */
  IRowBuilder put(String column);

  /**
   * <summary>
   * Associate a column name with an long value.
   * </summary>
   *
   * @param column column name
   * @param value value to be associated
   *
   * @return the IRowBuilder associated with the long value
   */
  IRowBuilder put(String column, long value);

  /**
   * <summary>
   * Associate a column name with a double value.
   * </summary>
   *
   * @param column column name
   * @param value value to be associated
   *
   * @return the IRowBuilder associated with the double value
   */
  IRowBuilder put(String column, double value);

  /**
   * <summary>
   * Associate a column associated name with a string value.
   * </summary>
   *
   * @param column column name
   * @param value value to be associated
   *
   * @return the IRowBuilder associated with the string value
   */
  IRowBuilder put(String column, String value);

  /**
   * <summary>
   * Associate a column associated name with a byte array value.
   * </summary>
   *
   * @param column column name
   * @param value value to be associated
   *
   * @return the IRowBuilder associated with the byte array value
   */
  IRowBuilder put(String column, byte[] value);

  /**
   * <summary>
   * Build the created IRow.
   * </summary>
   *
   * @return IRow built from the IRowBuilder
   */
  IRow build();
}
