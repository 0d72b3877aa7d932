/*
 * Builds an IconPackResourceProvider from a Context taken from the given Provider, either through
 * get or directly through the static newInstance.
 */
package com.evbetro.ratioicons.provider;

import android.content.Context;

import javax.inject.Provider;

public final class IconPackResourceProvider_Factory implements Provider<IconPackResourceProvider> {
  private final Provider<Context> contextProvider;

  public IconPackResourceProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IconPackResourceProvider get() {
    // Asks the context provider again on each call and returns a new instance every time, with no
    // caching.
    return newInstance(contextProvider.get());
  }

  public static IconPackResourceProvider_Factory create(Provider<Context> contextProvider) {
    return new IconPackResourceProvider_Factory(contextProvider);
  }

  public static IconPackResourceProvider newInstance(Context context) {
    return new IconPackResourceProvider(context);
  }
}
