/*
 * Receives a flag saying whether scrolled content has reached its bottom.
 */
package com.prireria.lively.termsandconditions;

public interface ITermsAndConditionsWebViewCallback
{
    void onScrollChange(boolean isAtBottom);
}
