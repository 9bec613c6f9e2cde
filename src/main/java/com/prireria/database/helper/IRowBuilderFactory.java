package com.prireria.database.helper;

/**
 * <summary>
 * An interface for creating IRowBuilder objects.
 * </summary>
 */
public interface IRowBuilderFactory {
  /**
   * <summary>
   * Get an IRowBuilder.
   * </summary>
   *
   * @return an IRowBuilder
   */
  IRowBuilder create();
}
