/*
 * Puts the call-support toolbar in a bare AppCompatActivity, taps its support action and confirms
 * the dialog. It then checks that the activity started a call intent whose tel: URI holds the
 * customer support number from LivelyConfig.
 */
package com.prireria.lively.callsupporttoolbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.prireria.lively.R;
import com.prireria.lively.application.LivelyConfig;
import com.prireria.logging.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CallSupportToolbarTest
{
    @Test
    public void callingSupportDialsTheConfiguredNumber()
    {
        Log.createInstance("com.prireria.lively");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // LivelyConfig is set up from the activity before the toolbar is built and before the
        // expected number is read from it.
        LivelyConfig.initialize(activity);
        CallSupportToolbar toolbar = new CallSupportToolbar(activity);
        activity.setContentView(toolbar);

        toolbar.getMenu().findItem(R.id.action_view_support).getActionView().performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that anything the positive button posted runs before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The data is "tel:" followed directly by the configured number, with nothing in between.
        assertEquals("tel:" + LivelyConfig.getInstance().getCustomerSupportPhoneNumber(), call.getDataString());
    }
}
