/*
 * Bundles a loader, a component factory and a component source in one immutable holder, along with
 * one DefaultLoader that is built at class load and shared by all users.
 */
package app.data.holder;

import source.ComponentSource;

import components.ComponentFactory;

import loader.DefaultLoader;
import loader.Loader;

public final class MediaComponents {
    public static final DefaultLoader defaultInstance = new DefaultLoader();
    public final Loader loader;
    public final ComponentFactory factory;
    public final ComponentSource source;

    public MediaComponents(Loader loader, ComponentFactory componentFactory, ComponentSource componentSource) {
        this.loader = loader;
        this.factory = componentFactory;
        this.source = componentSource;
    }
}
