/*
 * Keeps an AppDependencies reference for onboarding use cases and defines no methods of its own.
 */
package onboarding.usecase

import app.insets.AppDependencies

class OnboardingUseCases(
  private val appDependencies: AppDependencies,
)
