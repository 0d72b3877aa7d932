package app.onboarding3;

/**
 * The component that RatioOnboardingActivityInjector looks up for RatioOnboarding; it injects nothing.
 */
public interface RatioOnboardingInjector {
}
