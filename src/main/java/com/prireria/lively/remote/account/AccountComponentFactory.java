package com.prireria.lively.remote.account;

import android.content.Context;
import android.os.SystemClock;

import com.prireria.lively.remote.authentication.AuthenticationComponent;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.falldetection.IFallDetectionAnalytics;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.remote.notifications.INotificationComponent;
import com.prireria.lively.remote.softwareupdate.SoftwareUpdateCompleteReceiver;
import com.prireria.lively.remote.sync.ISyncComponent;
import com.prireria.lively.subscription.services.SubscriptionResponseReceiver;
import com.prireria.logging.Log;

/**
 * Contains functions to create the account component.
 */
public final class AccountComponentFactory {
   /**
    * Not instantiable; create is the only entry point.
    */
   private AccountComponentFactory() {
   }

   /**
    * Creates an account component instance
    *
    * @param context                  Android context
    * @param authenticationComponent  Authentication component
    * @param fallDetectionAnalytics   Fall detection analytics component
    * @param messageSender            Message sender
    * @param notificationComponent    Notification component
    * @param preferenceStorage        Preference storage
    * @param syncComponent            Sync component
    * @return                         Account component instance
    */
   public static IAccountComponent create(Context context,
                                          AuthenticationComponent authenticationComponent,
                                          IFallDetectionAnalytics fallDetectionAnalytics,
                                          IMessageSender messageSender,
                                          INotificationComponent notificationComponent,
                                          IPreferenceStorage preferenceStorage,
                                          ISyncComponent syncComponent) {
      Log.trace(AccountComponentFactory.class);
      // elapsedRealtime counts from boot and does not follow wall-clock changes, so the hourly
      // subscription interval is not shifted when the device time is changed.
      AccountComponent accountComponent = new AccountComponent(
            context,
            fallDetectionAnalytics,
            messageSender,
            notificationComponent,
            preferenceStorage,
            new SubscriptionResponseReceiver(context),
            new SoftwareUpdateCompleteReceiver(context),
            syncComponent,
            () -> SystemClock.elapsedRealtime());
      // The component observes authentication as soon as it is returned. create does not call
      // initialize, so the subscription and software-update callbacks are registered only when the
      // caller invokes it.
      authenticationComponent.registerObserver(accountComponent);

      return accountComponent;
   }
}
