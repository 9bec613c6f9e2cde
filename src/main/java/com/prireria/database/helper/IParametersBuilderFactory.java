package com.prireria.database.helper;

/**
 * <summary>
 * An interface for creating IParametersBuilder objects.
 * </summary>
 */
public interface IParametersBuilderFactory {
  /**
   * <summary>
   * Get an IParametersBuilder.
   * </summary>
   *
   * @return an IParametersBuilder
   */
  IParametersBuilder create();
}
