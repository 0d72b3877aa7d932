/*
 * Declares the single method through which the component injects the application object.
 */
package app.component;

import com.daldatia.app.RatioApplication;

public interface ApplicationInjector {
    void injectApplication(RatioApplication application);
}
