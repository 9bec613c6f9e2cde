/*
 * Wraps the object returned by IDatabase.getParametersObject in a ParametersBuilder on every
 * create call.
 */
package com.prireria.database.helper;

import com.prireria.logging.ILoggable;
import com.prireria.xpmf.database.IDatabase;

class ParametersBuilderFactory implements IParametersBuilderFactory, ILoggable {

  @Override
  public IParametersBuilder create() {
    trace();
    return new ParametersBuilder(IDatabase.getParametersObject());
  }
}
