/*
 * Declares the injection method that SingletonC implements for the LivelyApp application.
 */
package com.prireria.lively.application;

public interface LivelyApp_GeneratedInjector {
  void injectLivelyApp(LivelyApp livelyApp);
}
