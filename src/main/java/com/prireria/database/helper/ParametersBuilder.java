/*
 * Fluent wrapper that appends positional values to one IParameters object, one per put call. build
 * hands that same object back. Each put returns this so calls can be chained. Text and blob puts
 * reject null, while the no-argument put stores an explicit null.
 */
package com.prireria.database.helper;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.database.IParameters;

class ParametersBuilder implements IParametersBuilder, ILoggable {
  private final IParameters mRow;

  ParametersBuilder(IParameters row) {
    Assert.notNull(row);
    mRow = row;
  }

  @Override
  public IParametersBuilder put() {
    trace();
    mRow.putNull();
    return this;
  }

  @Override
  public IParametersBuilder put(long value) {
    trace();
    // A long is written through putInt.
    mRow.putInt(value);
    return this;
  }

  @Override
  public IParametersBuilder put(double value) {
    trace();
    mRow.putReal(value);
    return this;
  }

  @Override
  public IParametersBuilder put(String text) {
    trace();
    Assert.notNull(text);
    mRow.putText(text);
    return this;
  }

  @Override
  public IParametersBuilder put(byte[] blob) {
    trace();
    Assert.notNull(blob);
    mRow.putBlob(blob);
    return this;
  }

  @Override
  public IParameters build() {
    trace();
    // The wrapped object is returned as is, so puts made after build still change it.
    return mRow;
  }
}
