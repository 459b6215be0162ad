package app.binding

/** OnboardingFragment's name for the binding of its layout, fragment_onboarding_one. */
typealias OnboardingBinding = OnboardingOneBinding
