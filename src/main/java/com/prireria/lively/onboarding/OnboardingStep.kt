/*
 * Declares an empty marker interface for onboarding steps.
 */
package com.prireria.lively.onboarding

internal interface OnboardingStep
