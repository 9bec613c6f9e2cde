/*
 * Abstract activity, bound to the remote service, that adds firmware-update dialog handling and a
 * terms-and-conditions check. onCreate builds the dialog handler from preference storage and the
 * service's message sender. The handler is registered as a client message observer in onStart, and
 * it is unregistered and stopped in onStop. It is started only when the service connects.
 */
package com.prireria.lively;

import android.content.Intent;
import android.os.Bundle;

import com.prireria.lively.core.CoreValidator;
import com.prireria.lively.firmwareupdate.FirmwareUpdateDialogHandler;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.messaging.RemoteServiceBoundActivity;
import com.prireria.lively.termsandconditions.TermsAndConditionsActivity;
import com.prireria.logging.ILoggable;

public abstract class BaseActivity extends RemoteServiceBoundActivity implements ILoggable
{
   private IPreferenceStorage mPreferenceStorage;
   private FirmwareUpdateDialogHandler mFirmwareUpdateDialogHandler;

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      trace();
      super.onCreate(savedInstanceState);

      mPreferenceStorage = DatabaseComponentFactory.getPreferenceStorage();
      // The handler needs the message sender, so it is built after super.onCreate has run.
      mFirmwareUpdateDialogHandler = new FirmwareUpdateDialogHandler(this, getSupportFragmentManager(), getMessageSender(), mPreferenceStorage);
   }

   @Override
   protected void onResume()
   {
      trace();
      super.onResume();

      checkTermsAndConditions();
   }

   @Override
   protected void onStart()
   {
      trace();
      super.onStart();

      registerClientMessageObserver(mFirmwareUpdateDialogHandler);
   }

   @Override
   protected void onStop()
   {
      trace();
      super.onStop();

      unregisterClientMessageObserver(mFirmwareUpdateDialogHandler);
      mFirmwareUpdateDialogHandler.stop();
   }

   @Override
   public void onServiceConnected()
   {
      trace();
      mFirmwareUpdateDialogHandler.start();
   }

   private void checkTermsAndConditions()
   {
      trace();
      // Both conditions must hold. Acceptance is not recorded here, so each resume relaunches the
      // terms screen until terms are accepted.
      if (CoreValidator.isCoreAvailable() == false &&
          mPreferenceStorage.getOnboardingStatus().wereTermsAndConditionsAccepted() == false)
      {
         Intent intent = new Intent(this, TermsAndConditionsActivity.class);
         startActivity(intent);
      }
   }
}
