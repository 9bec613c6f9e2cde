package com.prireria.database.helper;

/**
 * <summary>
 * This class contains a list of commonly used database keywords, useful in a wide variety of
 * queries.
 * </summary>
 */
public final class DatabaseKeywords {
  /**
   * These are bare tokens with no surrounding spaces; callers must add the spacing when joining
   * them into SQL.
   */
  public static final String AND = "AND";
  public static final String ASC = "ASC";
  public static final String DESC = "DESC";
  public static final String EQUALS = "=";
  public static final String FROM = "FROM";
  public static final String IS = "IS";
  public static final String JOIN = "JOIN";
  public static final String LEFT_JOIN = "LEFT JOIN";
  public static final String LIMIT = "LIMIT";
  public static final String NOT = "NOT";
  public static final String NULL = "NULL";
  public static final String ON = "ON";
  public static final String ORDER_BY = "ORDER BY";
  public static final String SELECT = "SELECT";
  public static final String SELECT_ALL = "*";
  public static final String WHERE = "WHERE";
  /**
   * Positional placeholder, filled in order from argument lists or IParametersBuilder values.
   */
  public static final String WILDCARD = "?";

  /**
   * Not instantiable; this class only holds constants.
   */
  private DatabaseKeywords() {
  }
}
