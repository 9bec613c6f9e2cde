package com.prireria.lively.firmwareupdate;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.prireria.logging.ILoggable;

/**
 * A dialog fragment that covers the whole screen, over the activity that shows it.
 */
public abstract class FullscreenDialogFragment extends DialogFragment implements ILoggable
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
    }
}
