/*
 * Maps each kind of remote command to a factory that builds its handler. Every constant overrides
 * createCommandHandler, which takes one full set of dependencies: an Android context and Handler,
 * a lifecycle owner, the MQTT client and message sender, a JSON converter, an error-context
 * helper, and the database, five-star, contact and network components. Each constant passes on
 * only what its handler needs and ignores the rest, so which arguments matter depends on the
 * constant chosen. getName turns a constant into its lower-case text name.
 */
package com.prireria.lively.remote.command.handlers.command;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;

import com.prireria.commandengine.command.ICommandHandler;
import com.prireria.commandengine.helpers.IErrorContextHelper;
import com.prireria.jsontools.IJsonConverter;
import com.prireria.lively.contactsync.ContactManager;
import com.prireria.lively.remote.command.handlers.command.commtest.StartCommunicationTestCommandHandler;
import com.prireria.lively.remote.command.handlers.command.contactsync.CompleteSyncCommandHandler;
import com.prireria.lively.remote.command.handlers.command.contactsync.SyncAllCommandHandler;
import com.prireria.lively.remote.command.handlers.command.contactsync.SyncCommandHandler;
import com.prireria.lively.remote.command.handlers.command.mqttpause.MqttPauseCommandHandler;
import com.prireria.lively.remote.command.handlers.command.requestgpsfix.RequestGpsFixCommandHandler;
import com.prireria.lively.remote.command.handlers.command.requestnetworkreport.RequestNetworkReportHandler;
import com.prireria.lively.remote.command.handlers.command.softwareupdate.SoftwareUpdateCommandHandler;
import com.prireria.lively.remote.command.handlers.command.stoppublishing.LocationStopPublishingCommandHandler;
import com.prireria.lively.remote.command.handlers.command.usersettings.UserSettingsUpdateCommandHandler;
import com.prireria.lively.remote.database.IDatabaseComponent;
import com.prireria.lively.remote.fivestar.IFiveStarComponent;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.remote.mqtt.IMqttMessagingClient;
import com.prireria.lively.remote.network.NetworkComponent;
import com.prireria.logging.ILoggable;

/**
 * Each constant is its own anonymous subclass with its own createCommandHandler body, and because
 * that method is abstract, a new constant without the override does not compile. Constants that
 * use a constructor return a new handler on every call, while the three that call a static create
 * factory return whatever that factory gives.
 */
public enum CommandType implements ILoggable
{
   /////////////////////////////////////
   // Enumeration Types
   /////////////////////////////////////

   MqttPause
         {
            // The pause handler gets mainHandler as the Handler it posts to, so a valid pause and
            // its success report run later on that Handler's thread. It gets messagingClient as
            // the client to pause, and its constructor asserts all four of its arguments non-null;
            // the context, database and other components are not read here.
            public ICommandHandler createCommandHandler(Context context, Handler mainHandler, LifecycleOwner lifecycleOwner, IMqttMessagingClient messagingClient, IMessageSender messageSender,
                  IJsonConverter jsonConverter, IErrorContextHelper errorContextHelper, IDatabaseComponent databaseComponent, IFiveStarComponent fiveStarComponent,
                  ContactManager contactManager, NetworkComponent networkComponent)
            {
               return new MqttPauseCommandHandler(mainHandler, messagingClient, jsonConverter, errorContextHelper);
            }
         },
   RequestGpsFix
            {
               // Only context reaches the GPS fix handler; no other argument is read for this
               // constant.
               public ICommandHandler createCommandHandler(Context context, Handler mainHandler, LifecycleOwner lifecycleOwner, IMqttMessagingClient messagingClient, IMessageSender messageSender,
                     IJsonConverter jsonConverter, IErrorContextHelper errorContextHelper, IDatabaseComponent databaseComponent, IFiveStarComponent fiveStarComponent,
                     ContactManager contactManager, NetworkComponent networkComponent)
               {
                  return new RequestGpsFixCommandHandler(context);
               }
            },
   StartCommunicationTest
               {
                  // The communication test handler takes no dependencies and reports success at
                  // once, so none of the arguments are read.
                  public ICommandHandler createCommandHandler(Context context, Handler mainHandler, LifecycleOwner lifecycleOwner, IMqttMessagingClient messagingClient, IMessageSender messageSender,
                        IJsonConverter jsonConverter, IErrorContextHelper errorContextHelper, IDatabaseComponent databaseComponent, IFiveStarComponent fiveStarComponent,
                        ContactManager contactManager, NetworkComponent networkComponent)
                  {
                     return new StartCommunicationTestCommandHandler();
                  }
               },
   StartUpdate
               {
                  // Calls getPreferenceStorage and getConfigurationStorage on databaseComponent
                  // while building the handler, so for this constant a null databaseComponent
                  // throws NullPointerException before any handler exists.
                  public ICommandHandler createCommandHandler(Context context, Handler mainHandler, LifecycleOwner lifecycleOwner, IMqttMessagingClient messagingClient, IMessageSender messageSender,
                        IJsonConverter jsonConverter, IErrorContextHelper errorContextHelper, IDatabaseComponent databaseComponent, IFiveStarComponent fiveStarComponent,
                        ContactManager contactManager, NetworkComponent networkComponent)
                  {
                     return new SoftwareUpdateCommandHandler(context,
                                                             mainHandler,
                                                             messagingClient,
                                                             jsonConverter,
                                                             errorContextHelper,
                                                             databaseComponent.getPreferenceStorage(),
                                                             databaseComponent.getConfigurationStorage());
                  }
               },

   StopPublishing
               {
                  // As with RequestGpsFix, only context is passed on.
                  public ICommandHandler createCommandHandler(Context context, Handler mainHandler, LifecycleOwner lifecycleOwner, IMqttMessagingClient messagingClient, IMessageSender messageSender,
                        IJsonConverter jsonConverter, IErrorContextHelper errorContextHelper, IDatabaseComponent databaseComponent, IFiveStarComponent fiveStarComponent,
                        ContactManager contactManager, NetworkComponent networkComponent)
                  {
                     return new LocationStopPublishingCommandHandler(context);
                  }

               },
   Reboot
         {
            // Reboot, ResetSecurity and StartRefurb all build their handler through a static
            // create factory given context, lifecycleOwner and fiveStarComponent. These three are
            // the only constants that read lifecycleOwner or fiveStarComponent.
            public ICommandHandler createCommandHandler(Context context, Handler mainHandler, LifecycleOwner lifecycleOwner, IMqttMessagingClient messagingClient, IMessageSender messageSender,
                                                        IJsonConverter jsonConverter, IErrorContextHelper errorContextHelper, IDatabaseComponent databaseComponent, IFiveStarComponent fiveStarComponent,
                                                        ContactManager contactManager, NetworkComponent networkComponent)
            {
               return RebootCommandHandler.create(context, lifecycleOwner, fiveStarComponent);
            }
         },
   RequestNetworkReport
         {
            // Only the network component is handed on; the report handler gets no context or
            // messaging client from here.
            @Override
            public ICommandHandler createCommandHandler(Context context, Handler mainHandler, LifecycleOwner lifecycleOwner, IMqttMessagingClient messagingClient, IMessageSender messageSender,
                                                        IJsonConverter jsonConverter, IErrorContextHelper errorContextHelper, IDatabaseComponent databaseComponent, IFiveStarComponent fiveStarComponent,
                                                        ContactManager contactManager, NetworkComponent networkComponent)
            {
               return new RequestNetworkReportHandler(networkComponent);
            }
         },
   ResetSecurity
         {
            // Same three-argument factory call as Reboot, differing only in the handler class.
            public ICommandHandler createCommandHandler(Context context, Handler mainHandler, LifecycleOwner lifecycleOwner, IMqttMessagingClient messagingClient, IMessageSender messageSender,
                                                        IJsonConverter jsonConverter, IErrorContextHelper errorContextHelper, IDatabaseComponent databaseComponent, IFiveStarComponent fiveStarComponent,
                                                        ContactManager contactManager, NetworkComponent networkComponent)
            {
               return ResetSecurityCommandHandler.create(context, lifecycleOwner, fiveStarComponent);
            }
         },
   StartRefurb
         {
            public ICommandHandler createCommandHandler(Context context, Handler mainHandler, LifecycleOwner lifecycleOwner, IMqttMessagingClient messagingClient, IMessageSender messageSender,
                  IJsonConverter jsonConverter, IErrorContextHelper errorContextHelper, IDatabaseComponent databaseComponent, IFiveStarComponent fiveStarComponent,
                  ContactManager contactManager, NetworkComponent networkComponent)
            {
               return StartRefurbCommandHandler.create(context, lifecycleOwner, fiveStarComponent);
            }
         },

   Update
         {
            // Reads databaseComponent's preference storage, so a null databaseComponent fails here
            // as it does for StartUpdate. This is the only constant that passes messageSender
            // rather than messagingClient.
            public ICommandHandler createCommandHandler(Context context, Handler mainHandler, LifecycleOwner lifecycleOwner, IMqttMessagingClient messagingClient, IMessageSender messageSender,
                  IJsonConverter jsonConverter, IErrorContextHelper errorContextHelper, IDatabaseComponent databaseComponent, IFiveStarComponent fiveStarComponent,
                  ContactManager contactManager, NetworkComponent networkComponent)
            {
               return new UserSettingsUpdateCommandHandler(databaseComponent.getPreferenceStorage(), messageSender);
            }
         },
   SyncAll
               {
                  // SyncAll, Sync and CompleteSync each wrap whatever contactManager is passed, so
                  // handlers built from the same argument share that one manager instance.
                  public ICommandHandler createCommandHandler(Context context, Handler mainHandler, LifecycleOwner lifecycleOwner, IMqttMessagingClient messagingClient, IMessageSender messageSender,
                        IJsonConverter jsonConverter, IErrorContextHelper errorContextHelper, IDatabaseComponent databaseComponent, IFiveStarComponent fiveStarComponent,
                        ContactManager contactManager, NetworkComponent networkComponent)
                  {
                     return new SyncAllCommandHandler(contactManager);
                  }
               },
   Sync
               {
                  public ICommandHandler createCommandHandler(Context context, Handler mainHandler, LifecycleOwner lifecycleOwner, IMqttMessagingClient messagingClient, IMessageSender messageSender,
                        IJsonConverter jsonConverter, IErrorContextHelper errorContextHelper, IDatabaseComponent databaseComponent, IFiveStarComponent fiveStarComponent,
                        ContactManager contactManager, NetworkComponent networkComponent)
                  {
                     return new SyncCommandHandler(contactManager);
                  }
               },
   CompleteSync
         {
            public ICommandHandler createCommandHandler(Context context, Handler mainHandler, LifecycleOwner lifecycleOwner, IMqttMessagingClient messagingClient, IMessageSender messageSender,
                  IJsonConverter jsonConverter, IErrorContextHelper errorContextHelper, IDatabaseComponent databaseComponent, IFiveStarComponent fiveStarComponent,
                  ContactManager contactManager, NetworkComponent networkComponent)
            {
               return new CompleteSyncCommandHandler(contactManager);
            }
         };

   /////////////////////////////////////
   // CommandType Implementation
   /////////////////////////////////////

   public abstract ICommandHandler createCommandHandler(Context context, Handler mainHandler, LifecycleOwner lifecycleOwner, IMqttMessagingClient messagingClient, IMessageSender messageSender,
                                                        IJsonConverter jsonConverter, IErrorContextHelper errorContextHelper, IDatabaseComponent databaseComponent,
                                                        IFiveStarComponent fiveStarComponent, ContactManager contactManager, NetworkComponent networkComponent);

   /**
    * name() returns the declared identifier, so StartCommunicationTest gives
    * startcommunicationtest and MqttPause gives mqttpause. Enum.valueOf expects the exact declared
    * case, so this lower-case form passed to valueOf would not find the constant.
    */
   public String getName()
   {
      return name().toLowerCase();
   }
}
