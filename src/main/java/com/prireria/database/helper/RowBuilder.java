/*
 * Fluent wrapper that fills one IRow with named column values and returns that same row from
 * build. Every put requires a non-null column name. Text and byte-array puts also reject a null
 * value, while the name-only put records a null for that column.
 */
package com.prireria.database.helper;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.database.IRow;

class RowBuilder implements IRowBuilder, ILoggable {
  private final IRow mRow;

  RowBuilder(IRow row) {
    Assert.notNull(row);
    mRow = row;
  }

  @Override
  public IRowBuilder put(String name) {
    trace();
    Assert.notNull(name);
    mRow.putNull(name);
    return this;
  }

  @Override
  public IRowBuilder put(String name, long value) {
    trace();
    Assert.notNull(name);
    // Long values are written through putInt.
    mRow.putInt(name, value);
    return this;
  }

  @Override
  public IRowBuilder put(String name, double value) {
    trace();
    Assert.notNull(name);
    mRow.putReal(name, value);
    return this;
  }

  @Override
  public IRowBuilder put(String name, String value) {
    trace();
    Assert.notNull(name, value);
    mRow.putText(name, value);
    return this;
  }

  @Override
  public IRowBuilder put(String name, byte[] value) {
    trace();
    Assert.notNull(name, value);
    mRow.putBlob(name, value);
    return this;
  }

  @Override
  public IRow build() {
    trace();
    // The builder holds no copy, so later puts still change the returned row.
    return mRow;
  }
}
