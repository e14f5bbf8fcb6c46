package onboarding

/** One page of the onboarding tutorial. */
data class OnboardingScreen(val title: String, val drawableId: Int, val subtitle: String, val backgroundId: Int)
