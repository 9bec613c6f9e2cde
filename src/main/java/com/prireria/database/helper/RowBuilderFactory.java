/*
 * Wraps the row returned by IDatabase.getRowObject in a RowBuilder on every create call.
 */
package com.prireria.database.helper;

import com.prireria.logging.ILoggable;
import com.prireria.xpmf.database.IDatabase;

class RowBuilderFactory implements IRowBuilderFactory, ILoggable {

  @Override
  public IRowBuilder create() {
    trace();
    return new RowBuilder(IDatabase.getRowObject());
  }
}
