package com.prireria.lively.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.prireria.assertions.Assert;
import com.prireria.asynctaskexecutor.AsyncTaskExecutor;
import com.prireria.asynctaskexecutor.AsyncTaskExecutors;
import com.prireria.component.IComponent;
import com.prireria.lively.adobe.AdobeExperiencePlatformHelper;
import com.prireria.lively.appconfig.AppConfigHandler;
import com.prireria.lively.contactsync.ContactManager;
import com.prireria.lively.core.CoreValidator;
import com.prireria.lively.dispatcher.DataUpdateDispatcher;
import com.prireria.lively.firebase.FireBaseEventHandlerFactory;
import com.prireria.lively.firebase.IFireBaseEventHandler;
import com.prireria.lively.forcedupdate.ForcedUpdateHandler;
import com.prireria.lively.permissions.PermissionCheckHelper;
import com.prireria.lively.remote.account.AccountComponentFactory;
import com.prireria.lively.remote.account.IAccountComponent;
import com.prireria.lively.remote.authentication.AuthenticationComponent;
import com.prireria.lively.remote.command.CommandEngineComponentFactory;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.IDatabaseComponent;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.device.DeviceComponentFactory;
import com.prireria.lively.remote.device.IDeviceComponent;
import com.prireria.lively.remote.emergencyprofile.EmergencyComponentFactory;
import com.prireria.lively.remote.emergencyprofile.IEmergencyProfileComponent;
import com.prireria.lively.remote.falldetection.FallDetectionAnalytics;
import com.prireria.lively.remote.falldetection.IFallDetectionAnalytics;
import com.prireria.lively.remote.fivestar.CallFlowHandler;
import com.prireria.lively.remote.fivestar.CellularTelephonyStateProvider;
import com.prireria.lively.remote.fivestar.ExternalUrgentResponseButtonComponent;
import com.prireria.lively.remote.fivestar.FiveStarComponentFactory;
import com.prireria.lively.remote.fivestar.IFiveStarComponent;
import com.prireria.lively.remote.location.ILocationComponent;
import com.prireria.lively.remote.location.LocationComponentFactory;
import com.prireria.lively.remote.messaging.IRemoteServiceMessagingComponent;
import com.prireria.lively.remote.messaging.RemoteServiceMessagingFactory;
import com.prireria.lively.remote.milestones.ActivationMilestoneComponent;
import com.prireria.lively.remote.milestones.ActivationMilestoneLogger;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.remote.mqtt.IMqttMessagingClient;
import com.prireria.lively.remote.mqtt.IMqttMessagingClientFactory;
import com.prireria.lively.remote.mqtt.MqttMessagingClientFactory;
import com.prireria.lively.remote.network.NetworkComponent;
import com.prireria.lively.remote.notifications.INotificationComponent;
import com.prireria.lively.remote.notifications.NotificationComponent;
import com.prireria.lively.remote.power.IPowerComponent;
import com.prireria.lively.remote.power.PowerComponentFactory;
import com.prireria.lively.remote.setup.AuthenticationStatusResolver;
import com.prireria.lively.remote.setup.AuthenticationStatusStorageObserver;
import com.prireria.lively.remote.sip.ISipComponent;
import com.prireria.lively.remote.sip.SipComponentFactory;
import com.prireria.lively.remote.sync.ISyncComponent;
import com.prireria.lively.remote.sync.SyncComponentFactory;
import com.prireria.lively.remote.termsandconditions.ITermsAndConditionsComponent;
import com.prireria.lively.remote.termsandconditions.TermsAndConditionsComponentFactory;
import com.prireria.lively.utilities.UuidSupplier;
import com.prireria.logging.ILoggable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * The {@linkplain ComponentFactory} provides (<b>instantiated</b>) access to various components.
 * <p>
 * Most accessors within this class block until the {@link ComponentFactory} is ready to serve requests,
 * or until the ready timeout elapses.
 */
class ComponentFactory implements IComponent, ILoggable {

  /**
   * One minute, 60,000 ms. When it elapses without the latch being released, a getter throws.
   */
  private static final long READY_TIMEOUT = TimeUnit.MINUTES.toMillis(1);

  /**
   * Set once all components have been created, just before the latch is released.
   */
  private volatile boolean mReady;

  /**
   * Released once all components have been created and initialized.
   */
  private final CountDownLatch mCountDownLatch;

  private final IRemoteServiceMessagingComponent mRemoteServiceMessagingComponent;
  private final ExecutorService mExecutorService;
  private final Supplier<LifecycleService> mService;
  private final List<IComponent> mComponents;

  private ActivationMilestoneComponent mActivationMilestoneComponent;
  private ExternalUrgentResponseButtonComponent mExternalUrgentResponseComponent;
  private IEmergencyProfileComponent mEmergencyProfileComponent;
  private IFiveStarComponent mFiveStarComponent;
  private INotificationComponent mNotificationComponent;
  private IMessageSender mMessageSender;
  private IPowerComponent mPowerComponent;
  private NetworkComponent mNetworkComponent;

  /**
   * Creates a new instance.
   *
   * @param service the service for the components
   */
  ComponentFactory(Supplier<LifecycleService> service) {
    Assert.notNull(service);
    mService = service;
    // Counted down once, at the end of creation whether it succeeds or throws. After a failure,
    // waiters throw at once.
    mCountDownLatch = new CountDownLatch(1);
    // A single thread runs creation and every runWhenReady task in submission order. Call
    // initialize before runWhenReady: a task queued earlier would occupy the only thread while
    // waiting on the latch, so creation could not start until the timeout.
    mExecutorService = Executors.newSingleThreadExecutor();
    mComponents = new ArrayList<>();
    // Created and initialized here rather than on the executor, so the components built there can
    // register with it. It is kept out of mComponents and shut down separately.
    mRemoteServiceMessagingComponent = RemoteServiceMessagingFactory.createComponent();
    mRemoteServiceMessagingComponent.initialize();
  }

  //region: IComponent

  /**
   * Creates and initializes all components on the factory's executor.
   */
  @Override
  public void initialize() {
    trace();

    // initialize returns at once. An exception thrown inside this task is logged, the latch is
    // released, and the rethrown exception is held by the discarded Future.
    mExecutorService.submit(() -> {
      trace();
      try {
        debug("Creating components.");

        LifecycleService service = mService.get();
        IDatabaseComponent databaseComponent = DatabaseComponentFactory.getDatabaseComponent();
        // The order of mComponents is both the initialize order and the shutdown order, with the
        // database first and the command engine last.
        mComponents.add(databaseComponent);

        IPreferenceStorage preferenceStorage = databaseComponent.getPreferenceStorage();

        IFireBaseEventHandler fireBaseEventHandler = FireBaseEventHandlerFactory.create(service.getApplicationContext());

        NotificationComponent notificationComponent = new NotificationComponent(service);
        mComponents.add(notificationComponent);
        mNotificationComponent = notificationComponent;

        new AuthenticationStatusResolver(service);

        AuthenticationComponent authenticationComponent = AuthenticationComponent.create(
            service,
            mExecutorService,
            mRemoteServiceMessagingComponent);

        authenticationComponent.registerObserver(new AuthenticationStatusStorageObserver());

        mComponents.add(authenticationComponent);

        AsyncTaskExecutor newIdleAwareExecutor = AsyncTaskExecutors.newIdleAwareExecutor(service);
        mComponents.add(newIdleAwareExecutor);

        // A missing PowerManager throws here, is caught below, and aborts all creation.
        PowerManager powerManager = Objects.requireNonNull((PowerManager) service.getSystemService(Context.POWER_SERVICE));
        ISyncComponent syncComponent = SyncComponentFactory.create(newIdleAwareExecutor, powerManager);
        mComponents.add(syncComponent);

        IMqttMessagingClientFactory mqttMessagingClientFactory = new MqttMessagingClientFactory(
            newIdleAwareExecutor,
            service,
            authenticationComponent,
            databaseComponent);

        // Components constructed below receive this sender before any component, including the
        // MQTT client, has been initialized. Initialization happens only in the loop further down.
        mMessageSender = mqttMessagingClientFactory.getMessageSender();

        CallFlowHandler callFlowHandler = new CallFlowHandler(new UuidSupplier(), mMessageSender, fireBaseEventHandler);

        IMqttMessagingClient mqttMessagingClient = mqttMessagingClientFactory.getMessagingClient();
        mComponents.add(mqttMessagingClient);

        IFallDetectionAnalytics fallDetectionAnalytics = new FallDetectionAnalytics(
            preferenceStorage,
            mMessageSender);

        CellularTelephonyStateProvider telephonyStateProvider = new CellularTelephonyStateProvider(service);
        fallDetectionAnalytics.registerTelephonyStateProvider(telephonyStateProvider);

        ITermsAndConditionsComponent termsAndConditionsComponent = TermsAndConditionsComponentFactory.create(
            service,
            authenticationComponent,
            mRemoteServiceMessagingComponent,
            preferenceStorage);

        mComponents.add(termsAndConditionsComponent);

        ILocationComponent locationComponent = LocationComponentFactory.create(
            service,
            authenticationComponent,
            mMessageSender,
            databaseComponent,
            syncComponent);

        mComponents.add(locationComponent);

        IAccountComponent accountComponent = AccountComponentFactory.create(
            service,
            authenticationComponent,
            fallDetectionAnalytics,
            mMessageSender,
            notificationComponent,
            preferenceStorage,
            syncComponent);

        mComponents.add(accountComponent);

        ISipComponent sipComponent = SipComponentFactory.create(
            service,
            fallDetectionAnalytics,
            preferenceStorage,
            databaseComponent.getConfigurationStorage());

        mComponents.add(sipComponent);

        IEmergencyProfileComponent emergencyProfileComponent = EmergencyComponentFactory.create(
            service,
            mNotificationComponent,
            preferenceStorage,
            authenticationComponent);

        mComponents.add(emergencyProfileComponent);

        mEmergencyProfileComponent = emergencyProfileComponent;

        PermissionCheckHelper permissionCheckHelper = new PermissionCheckHelper(service);

        IFiveStarComponent fiveStarComponent = FiveStarComponentFactory.create(
            service,
            notificationComponent,
            locationComponent,
            mMessageSender,
            callFlowHandler,
            fallDetectionAnalytics,
            mRemoteServiceMessagingComponent,
            databaseComponent,
            sipComponent,
            permissionCheckHelper);

        mFiveStarComponent = fiveStarComponent;

        mComponents.add(fiveStarComponent);

        IDeviceComponent deviceComponent = DeviceComponentFactory.create(
            service,
            mMessageSender,
            notificationComponent,
            fiveStarComponent,
            callFlowHandler,
            fallDetectionAnalytics,
            mRemoteServiceMessagingComponent,
            databaseComponent,
            fireBaseEventHandler);

        mComponents.add(deviceComponent);

        IPowerComponent powerComponent = PowerComponentFactory.create(
            service,
            mMessageSender,
            preferenceStorage,
            syncComponent);

        mComponents.add(powerComponent);
        mPowerComponent = powerComponent;

        ContactManager contactManager = new ContactManager(service, mMessageSender, permissionCheckHelper);

        // Without core, mNetworkComponent stays null, and null is what the command engine
        // receives.
        if (CoreValidator.isCoreAvailable()) {
          mNetworkComponent = new NetworkComponent(
              service,
              mMessageSender,
              locationComponent,
              preferenceStorage);
          mComponents.add(mNetworkComponent);
        }

        mComponents.add(
            CommandEngineComponentFactory.createCommandEngine(
                service,
                service,
                mMessageSender,
                mqttMessagingClient,
                databaseComponent,
                fiveStarComponent,
                contactManager,
                mNetworkComponent
            )
        );

        debug("Initializing components.");
        // Runs only after every component is constructed, so all dependencies exist before any
        // initialize call.
        mComponents.forEach(IComponent::initialize);

        // Read after the database component has been initialized.
        String accountId = preferenceStorage.getAccountStatus().getAccountId();
        FirebaseCrashlytics.getInstance().setUserId(accountId);

        // This component and the button component are created after the initialize loop and are
        // not added to mComponents. This factory never initializes or shuts them down.
        mActivationMilestoneComponent = new ActivationMilestoneComponent(
            service,
            mExecutorService,
            mMessageSender,
            preferenceStorage);

        mExternalUrgentResponseComponent = new ExternalUrgentResponseButtonComponent(service);

        new AppConfigHandler(preferenceStorage, DataUpdateDispatcher.getInstance());

        // @formatter:off
      new LifecycleObservation(service.getLifecycle(), "service")
          .addObserver(mActivationMilestoneComponent)
          .addObserver(mExternalUrgentResponseComponent)
          .addObserver(!CoreValidator.isCoreAvailable() ? null : contactManager)
          .observe();

      // Core availability selects exactly one of contactManager (on the service lifecycle) or
      // ForcedUpdateHandler (on the process lifecycle). The other is passed as null and skipped.
      new LifecycleObservation(ProcessLifecycleOwner.get().getLifecycle(), "process")
          .addObserver(new AdobeExperiencePlatformHelper())
          .addObserver(!CoreValidator.isCoreAvailable() ? new ForcedUpdateHandler(service): null)
          .addObserver(new AppConfigHandler(preferenceStorage, DataUpdateDispatcher.getInstance()))
          .observe();
        // @formatter:on

        debug("Finished setting up components!");

        // Observer registration is only posted to the main thread at this point, so waiters may be
        // released before those observers are attached.
        mReady = true;
        mCountDownLatch.countDown();

      } catch (Exception exception) {
        // The original exception is logged, and the rethrown one carries it as cause.
        error("Caught exception while creating components!", exception);
        mCountDownLatch.countDown();
        throw new RuntimeException("Could not create components!", exception);
      }
    });
  }

  @Override
  public void shutdown() {
    trace();
    // Components shut down in creation order, not in reverse. The messaging component follows
    // because it is not in the list.
    mComponents.forEach(IComponent::shutdown);
    mRemoteServiceMessagingComponent.shutdown();
    // Tasks already queued, including waiting runWhenReady tasks, still run. New submissions are
    // rejected.
    mExecutorService.shutdown();
  }

  //endregion

  //region: Methods

  /**
   * Runs the specified {@code runnable} when components have been initialized.
   *
   * @param runnable the runnable to run
   */
  void runWhenReady(Runnable runnable) {
    trace();
    // Because the executor has one thread, this runs after the creation task has ended. It still
    // waits on the latch, which a failed creation also releases; the runnable then does not run.
    mExecutorService.submit(() -> {
      waitUntilReady();
      runnable.run();
    });
  }

  /**
   * Blocks current thread until components are ready, and throws if creation failed or the ready
   * timeout elapses.
   */
  private void waitUntilReady() {
    trace();
    try {
      mCountDownLatch.await(READY_TIMEOUT, TimeUnit.MILLISECONDS);
      if (!mReady) {
        throw new RuntimeException("Unable to initialize components!");
      }
    } catch (InterruptedException exception) {
      error(exception);
      // The interrupt is logged and turned into an unchecked exception. The thread's interrupt
      // flag is not restored.
      throw new RuntimeException("Unable to initialize components!");
    }
  }

  /**
   * Returns the activation milestone logger implementation.
   *
   * @return the activation milestone logger implementation
   */
  ActivationMilestoneLogger getActivationMilestoneLogger() {
    waitUntilReady();
    return mActivationMilestoneComponent;
  }

  /**
   * Returns the external urgent response component.
   *
   * @return the external urgent response service component
   */
  ExternalUrgentResponseButtonComponent getExternalUrgentResponseComponent() {
    waitUntilReady();
    return mExternalUrgentResponseComponent;
  }

  /**
   * Returns the {@linkplain IPowerComponent} implementation.
   *
   * @return the {@linkplain IPowerComponent} implementation
   */
  IPowerComponent getPowerComponent() {
    trace();
    waitUntilReady();
    return mPowerComponent;
  }

  /**
   * Returns the {@linkplain IEmergencyProfileComponent} implementation.
   *
   * @return the {@linkplain IEmergencyProfileComponent} implementation
   */
  IEmergencyProfileComponent getEmergencyProfileComponent() {
    trace();
    waitUntilReady();
    return mEmergencyProfileComponent;
  }

  /**
   * Returns the {@linkplain IRemoteServiceMessagingComponent} implementation.
   *
   * @return the {@linkplain IRemoteServiceMessagingComponent} implementation
   */
  IRemoteServiceMessagingComponent getRemoteServiceMessagingComponent() {
    // The service hands out its binder from here: clients connected to it are answered by the
    // components (e.g. shouldUpdateFirmware by the device component), so it waits for them too.
    trace();
    waitUntilReady();
    return mRemoteServiceMessagingComponent;
  }

  /**
   * Returns the {@linkplain IFiveStarComponent} implementation.
   *
   * @return the {@linkplain IFiveStarComponent} implementation
   */
  IFiveStarComponent getFiveStarComponent() {
    trace();
    waitUntilReady();
    return mFiveStarComponent;
  }

  //endregion

  /**
   * An observation that manages a number of lifecycle-aware components.
   * <p>
   * e.g. <pre>
   *    new LifecycleObservation(process, "process")
   *      .addObserver(lifecycleAware)
   *      .observe();
   * </pre>
   */
  private class LifecycleObservation {

    private final List<LifecycleObserver> observers = new ArrayList<>();
    /**
     * The lifecycle observers are added from the main thread, while observe is called on the
     * factory's executor thread. This handler carries each addition across.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Lifecycle lifecycle;
    private final String name;

    LifecycleObservation(Lifecycle lifecycle, String name) {
      this.lifecycle = lifecycle;
      this.name = name;
    }

    LifecycleObservation addObserver(LifecycleObserver observer) {

      /* When deciding to manage an observation, clients may CONDITIONALLY assign null.
       * This method should treat null observations as a no-op. */
      if (observer != null) {
        observers.add(observer);
      }

      return this;
    }

    void observe() {
      debug("Initializing lifecycle-aware components (" + name + ")");
      // Each add is posted separately and runs in insertion order after observe has returned. An
      // observer added to a lifecycle that is already started still receives the events up to its
      // current state.
      observers.forEach(observer -> main.post(() -> lifecycle.addObserver(observer)));
    }
  }
}
