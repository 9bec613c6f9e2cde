package com.prireria.lively.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * This interface defines the methods used by the OnBoarding enum and all classes implementing
 * the OnBoarding activities.
 */
public interface IOnboardingState
{
    /**
     * May return null when the state has no screen of its own.
     */
    public Intent createActivityIntent(Context context, Bundle extras);
    /**
     * Returns null after the final state.
     */
    public IOnboardingState nextState();
    public boolean shouldSkipState(OnboardingHelper onboardingHelper);
}
