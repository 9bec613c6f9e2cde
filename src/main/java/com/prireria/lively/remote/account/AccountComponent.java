/*
 * Sets up the device after authentication completes and keeps its account state current
 * afterwards. On authentication completion it requests subscriptions, fetches the account ID if
 * none is stored, activates and push-registers the device when needed, sends a ready-for-update
 * message, and then subscribes to sync events. Each sync repeats the account, activation and push
 * steps, and it requests subscriptions again once an hour has passed since the last successful
 * fetch. Subscription results and software update completion reach this class through receivers
 * that initialize registers and shutdown unregisters.
 */
package com.prireria.lively.remote.account;

import android.content.Context;

import com.prireria.assertions.Assert;
import com.prireria.function.Supplier;
import com.prireria.lively.core.CoreValidator;
import com.prireria.lively.remote.activate.ActivateService;
import com.prireria.lively.remote.authentication.AuthenticationComponent;
import com.prireria.lively.remote.command.handlers.command.softwareupdate.UpdateType;
import com.prireria.lively.remote.contacts.ContactsService;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.AccountStatus;
import com.prireria.lively.remote.database.preferences.models.ApplicationStatus;
import com.prireria.lively.remote.falldetection.IFallDetectionAnalytics;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.remote.notifications.INotificationComponent;
import com.prireria.lively.remote.push.PushRegistrationService;
import com.prireria.lively.remote.softwareupdate.ISoftwareUpdateCompleteReceiver;
import com.prireria.lively.remote.sync.ISyncComponent;
import com.prireria.lively.remote.sync.ISyncObserver;
import com.prireria.lively.subscription.SubscriptionStatus;
import com.prireria.lively.subscription.services.ISubscriptionResponseReceiver;
import com.prireria.lively.subscription.services.SubscriptionService;
import com.prireria.logging.ILoggable;

import java.util.concurrent.TimeUnit;

/**
 * Contains functions for setting up a newly authenticated device.
 */
class AccountComponent
      implements IAccountComponent,
                 ILoggable,
                 ISubscriptionResponseReceiver.ICallback,
                 ISoftwareUpdateCompleteReceiver.ICallback,
                 ISyncObserver {
   /**
    * Minimum gap between subscription fetches triggered by sync: one hour, which is 3,600,000 ms.
    */
   private static final long SUBSCRIPTION_UPDATE_INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(1);

   private final Context mContext;
   private final ISubscriptionResponseReceiver mSubscriptionResponseReceiver;
   private final ISoftwareUpdateCompleteReceiver mSoftwareUpdateCompleteReceiver;
   private final IFallDetectionAnalytics mFallDetectionAnalytics;
   private final IPreferenceStorage mPreferenceStorage;
   private final IMessageSender mMessageSender;
   private final INotificationComponent mNotificationComponent;
   private final ISyncComponent mSyncComponent;
   private final Supplier<Long> mSystemTimeSupplier;
   /**
    * Last known fall detection status, kept so that analytics can be given both the previous and
    * the new value when a fetch succeeds.
    */
   private SubscriptionStatus mFallDetectionSubscriptionStatus;
   /**
    * Supplier time of the last successful subscription fetch. It is 0 until the first success and
    * is reset to 0 after a failure.
    */
   private long mSubscriptionUpdateTime;

   /**
    * Creates a new instance.
    *
    * @param context                         Android context
    * @param fallDetectionAnalytics          Fall detection analytics component
    * @param messageSender                   Message sender
    * @param notificationComponent           Notification component
    * @param preferenceStorage               Preference storage
    * @param subscriptionResponseReceiver    Subscription response event receiver
    * @param softwareUpdateCompleteReceiver  Software update completion event receiver
    * @param syncComponent                   Sync component
    * @param systemTimeSupplier              System elapsed time supplier
    */
   AccountComponent(Context context,
                    IFallDetectionAnalytics fallDetectionAnalytics,
                    IMessageSender messageSender,
                    INotificationComponent notificationComponent,
                    IPreferenceStorage preferenceStorage,
                    ISubscriptionResponseReceiver subscriptionResponseReceiver,
                    ISoftwareUpdateCompleteReceiver softwareUpdateCompleteReceiver,
                    ISyncComponent syncComponent,
                    Supplier<Long> systemTimeSupplier) {
      Assert.notNull(
            context,
            fallDetectionAnalytics,
            messageSender,
            notificationComponent,
            preferenceStorage,
            subscriptionResponseReceiver,
            softwareUpdateCompleteReceiver,
            syncComponent,
            systemTimeSupplier);

      mContext = context;
      mFallDetectionAnalytics = fallDetectionAnalytics;
      mMessageSender = messageSender;
      mNotificationComponent = notificationComponent;
      mPreferenceStorage = preferenceStorage;
      mSubscriptionResponseReceiver = subscriptionResponseReceiver;
      mSoftwareUpdateCompleteReceiver = softwareUpdateCompleteReceiver;
      mSyncComponent = syncComponent;
      mSystemTimeSupplier = systemTimeSupplier;
      // Seeded from storage so the first successful fetch is compared against the persisted status
      // rather than null.
      mFallDetectionSubscriptionStatus = mPreferenceStorage.getAccountStatus().getFallDetectionSubscriptionStatus();
   }

   @Override
   public void initialize() {
      trace();
      // Without these registrations the subscription and software update callbacks below are never
      // invoked.
      mSubscriptionResponseReceiver.register(this);
      mSoftwareUpdateCompleteReceiver.register(this);
   }

   @Override
   public void shutdown() {
      trace();
      mSubscriptionResponseReceiver.unregister();
      mSoftwareUpdateCompleteReceiver.unregister();
   }

   /**
    * Invoked when the authentication process has completed.
    */
   @Override
   public void onAuthenticationComplete() {
      trace();
      updateSubscriptions();
      getAccountInformation();
      activateDevice();
      registerDeviceForPushNotifications();
      configureDevice();
      // Sync callbacks begin only from this point, so onSync cannot run its refresh steps before
      // the device has been set up.
      mSyncComponent.registerObserver(this);
   }

   /**
    * Left empty. Only the no-argument completion callback does setup work.
    */
   @Override
   public void onAuthenticationStart() {
   }

   @Override
   public void onAuthenticationPause(AuthenticationComponent.PauseReason reason) {
   }

   @Override
   public void onAuthenticationComplete(AuthenticationComponent.CompleteReason reason) {
   }

   /**
    * Invoked when the subscription service has successfully received the subscription.
    */
   @Override
   public void onGetSubscriptionSuccess() {
      trace();
      // Contacts are refreshed after every successful subscription fetch.
      ContactsService.startActionUpdateContact(mContext);
      SubscriptionStatus newFallDetectionSubscriptionStatus = mPreferenceStorage.getAccountStatus().getFallDetectionSubscriptionStatus();
      // Analytics receives the old and new status before the field is overwritten; swapping the
      // next line with this one would report the new status as both values.
      mFallDetectionAnalytics.fallDetectionSubscriptionStatusUpdated(mFallDetectionSubscriptionStatus, newFallDetectionSubscriptionStatus);
      mFallDetectionSubscriptionStatus = newFallDetectionSubscriptionStatus;
      // Recording the time here is what throttles onSync; only a success moves this timestamp
      // forward.
      mSubscriptionUpdateTime = mSystemTimeSupplier.get();
   }

   /**
    * Invoked when the subscription service has failed to receive the subscription.
    */
   @Override
   public void onGetSubscriptionFailed() {
      trace();
      // With the timestamp at 0, the next sync retries the fetch whenever the supplier's value is
      // at least one hour.
      mSubscriptionUpdateTime = 0;
   }

   /**
    * Invoked when a new sync operation has started.
    */
   @Override
   public void onSync() {
      trace();

      // Triggers update of subscriptions if elapsed time is beyond threshold
      if (mSystemTimeSupplier.get() - mSubscriptionUpdateTime >= SUBSCRIPTION_UPDATE_INTERVAL_MILLIS) {
         updateSubscriptions();
      }

      // These steps run on every sync; each one checks stored state itself and only starts its
      // service when something is missing.
      getAccountInformation();
      activateDevice();
      registerDeviceForPushNotifications();
   }

   /**
    * Invoked when Software Update Receiver has completed
    *
    * @param success whether the software update succeeded
    */
   @Override
   public void onSoftwareUpdateComplete(boolean success) {
      trace();
      // The success flag is ignored; subscriptions are requested after any software update
      // completion.
      updateSubscriptions();
   }
   /**
    * Starts the account service to get the account information if no account id is stored.
    */
   private void getAccountInformation() {
      trace();
      AccountStatus accountStatus = mPreferenceStorage.getAccountStatus();
      // Once AccountService stores an ID, later calls skip the web request.
      if (!accountStatus.hasAccountId()) {
         AccountService.startActionGetAccount(mContext);
      }
   }

   /**
    * Activates the device if needed.
    */
   private void activateDevice() {
      trace();
      ApplicationStatus applicationStatus = mPreferenceStorage.getApplicationStatus();
      String lastAppVersionActivated = applicationStatus.getLastActivatedApplicationVersion();
      // The has-check short-circuits, so equals is only reached when a version is stored.
      // Activation runs whenever the stored version differs from the fixed version string.
      if (!applicationStatus.hasLastActivatedApplicationVersion() || !lastAppVersionActivated.equals("4.34.1.12883")) {
         ActivateService.startActionActivate(mContext);
      }
   }

   /**
    * Registers the device for push notifications if needed.
    */
   private void registerDeviceForPushNotifications() {
      trace();
      ApplicationStatus applicationStatus = mPreferenceStorage.getApplicationStatus();
      // Push registration is retried on every sync until the stored flag reports success.
      if (!applicationStatus.hasDeviceRegisteredForPushNotifications()) {
         PushRegistrationService.startPushRegistration(mContext);
      }
   }

   /**
    * Configures the device if needed.
    */
   private void configureDevice() {
      trace();
      ApplicationStatus applicationStatus = mPreferenceStorage.getApplicationStatus();
      String lastAppVersionConfigured = applicationStatus.getLastConfiguredApplicationVersion();
      // The same version test as activation, but against the last configured version, so
      // configuration and activation are tracked separately.
      if (!applicationStatus.hasLastConfiguredApplicationVersion() || !lastAppVersionConfigured.equals("4.34.1.12883")) {
         UpdateType updateType = UpdateType.APPLICATION_SETTINGS;
         AccountStatus accountStatus = mPreferenceStorage.getAccountStatus();
         // A complete update is requested if either condition holds. Otherwise only application
         // settings are requested.
         if (CoreValidator.isCoreAvailable() || accountStatus.isUsingSimKitAuthentication()) {
            updateType = UpdateType.COMPLETE;
         }
         info("Sending ready for update message (type=" + updateType + ")");
         mMessageSender.sendReadyForUpdateMessage(updateType);
      }
   }

   /**
    * Starts the subscription service to request the subscriptions.
    */
   private void updateSubscriptions() {
      trace();
      // The result arrives asynchronously through onGetSubscriptionSuccess or
      // onGetSubscriptionFailed.
      SubscriptionService.startActionGetSubscription(mContext);
   }
}
