/*
 * Lets callers ask whether a dialog is currently showing.
 */
package com.prireria.lively.firmwareupdate;

public interface IDialogFragment
{
    boolean isShowing();
}
