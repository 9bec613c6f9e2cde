package com.prireria.lively.tabs;

/**
 * Declares a single hook that takes a TabbedActivity instance for injection.
 */
public interface TabbedActivity_GeneratedInjector {
  void injectTabbedActivity(TabbedActivity tabbedActivity);
}
