/*
 * Cast target for the generated component when injecting a MainActivity.
 */
package com.daldatia;

public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
