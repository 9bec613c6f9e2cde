/*
 * createCommandEngine starts a dedicated handler thread and builds one command handler for each
 * CommandType and one transport handler for each CommandTransport. It gives both name-keyed maps
 * to an engine created over the service's database. It then wraps engine, thread and handler in a
 * CommandEngineComponent, builds a command factory that is told which transport each command type
 * uses, and registers a CommandReceiver on the MQTT client so incoming messages become queued
 * commands. The returned component must still be initialized to start the engine and shut down to
 * stop it and end its thread.
 */
package com.prireria.lively.remote.command;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.lifecycle.LifecycleOwner;

import com.prireria.assertions.Assert;
import com.prireria.commandengine.CommandEngineFactory;
import com.prireria.commandengine.ICommandEngine;
import com.prireria.commandengine.ICommandEngineFactory;
import com.prireria.commandengine.command.CommandFactory;
import com.prireria.commandengine.command.ICommandHandler;
import com.prireria.commandengine.helpers.ErrorContextHelper;
import com.prireria.commandengine.helpers.IErrorContextHelper;
import com.prireria.commandengine.transport.ITransportHandler;
import com.prireria.commandengine.transport.ITransportHandlerNameProvider;
import com.prireria.commandengine.transport.TransportHandlerNameProvider;
import com.prireria.jsontools.IJsonConverter;
import com.prireria.lively.contactsync.ContactManager;
import com.prireria.lively.remote.command.handlers.command.CommandType;
import com.prireria.lively.remote.command.handlers.transport.CommandTransport;
import com.prireria.lively.remote.database.IDatabaseComponent;
import com.prireria.lively.remote.fivestar.IFiveStarComponent;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.remote.mqtt.IMqttMessagingClient;
import com.prireria.lively.remote.network.NetworkComponent;
import com.prireria.logging.Log;
import com.prireria.touch.updaterinterface.ManifestJsonConverterFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the command engine of a service and wires it to MQTT message delivery.
 */
public final class CommandEngineComponentFactory
{
    private static final boolean TRACE = false;
    /**
     * These values go to CommandEngineFactory together with the database, and that factory decides
     * how they apply.
     */
    private static final int MAXIMUM_NUMBER_OF_COMMANDS = 1000;
    private static final boolean MQTT_ERROR_RETRY = false;

    /**
     * Overwritten by every createCommandEngine call, so it holds the most recently built
     * component, which is the one that call returns.
     */
    private static ICommandEngineComponent sCommandEngineComponent = null;

    private CommandEngineComponentFactory()
    {
    }

    /**
     * Builds a new component on each call, from that call's arguments.
     */
    public static ICommandEngineComponent createCommandEngine(Context context,
                                                              LifecycleOwner lifecycleOwner,
                                                              IMessageSender messageSender,
                                                              IMqttMessagingClient mqttMessagingClient,
                                                              IDatabaseComponent databaseComponent,
                                                              IFiveStarComponent fiveStarComponent,
                                                              ContactManager contactManager,
                                                              NetworkComponent networkComponent)
    {
        Log.trace(CommandEngineComponentFactory.class);
        // Only context and messageSender are checked here. databaseComponent is dereferenced on
        // the next step, and mqttMessagingClient is checked inside createCommandHandlers, so a
        // null in either fails there.
        Assert.notNull(context, messageSender);

        // Built for each service: a service created again in the same process gets an engine whose
        // receiver listens to its own MQTT client (the engine before it was shut down with its service).
        {
            final ICommandEngineFactory commandEngineFactory = new CommandEngineFactory(databaseComponent.getDatabase(), MAXIMUM_NUMBER_OF_COMMANDS, MQTT_ERROR_RETRY);
            // One converter is shared by the command handlers, the transport handlers and the
            // command factory. The error-context helper is shared by both kinds of handler.
            final IJsonConverter jsonConverter = ManifestJsonConverterFactory.create();
            final ErrorContextHelper errorContextHelper = new ErrorContextHelper();

            HandlerThread handlerThread = new HandlerThread("CommandEngineComponent");
            // The thread must be started before getLooper, which returns null for a thread that
            // isn't running yet.
            handlerThread.start();
            Handler handler = new Handler(handlerThread.getLooper());

            // Every command handler receives this handler, and anything posted through it is
            // dropped when the component shuts down.
            Map<String, ICommandHandler> commandHandlers = createCommandHandlers(context,
                    handler, lifecycleOwner, mqttMessagingClient, messageSender, jsonConverter, errorContextHelper,
                    databaseComponent, fiveStarComponent, contactManager, networkComponent);


            Map<String, ITransportHandler> transportHandlers = createTransportHandlers(messageSender, jsonConverter, errorContextHelper);
            ICommandEngine commandEngine = commandEngineFactory.create(transportHandlers, commandHandlers, new CommandEngineObserver());
            // The component is stored before the receiver is built because the receiver queues
            // commands into it.
            sCommandEngineComponent = new CommandEngineComponent(commandEngine, handlerThread, handler);

            // The command factory gets the command-to-transport table built below.
            CommandFactory commandFactory = new CommandFactory(jsonConverter, createTransportHandlerNameProvider());

            CommandReceiver commandReceiver = new CommandReceiver(sCommandEngineComponent, commandFactory);
            // Registered last, after the engine and all handlers exist, so no message reaches a
            // half-built component.
            mqttMessagingClient.registerObserver(commandReceiver);
        }

        return sCommandEngineComponent;
    }

    private static ITransportHandlerNameProvider createTransportHandlerNameProvider()
    {
        Log.trace(CommandEngineComponentFactory.class);

        // Every listed command uses the plain MQTT transport except StartUpdate, which uses the
        // software-update MQTT transport. CommandType constants not listed here get no entry.
        Map<String, String> commandNameToTransportNameMap = new HashMap<>();

        commandNameToTransportNameMap.put(CommandType.MqttPause.getName(), CommandTransport.Mqtt.getName());
        commandNameToTransportNameMap.put(CommandType.RequestGpsFix.getName(), CommandTransport.Mqtt.getName());
        commandNameToTransportNameMap.put(CommandType.StartCommunicationTest.getName(), CommandTransport.Mqtt.getName());
        commandNameToTransportNameMap.put(CommandType.StartUpdate.getName(), CommandTransport.SoftwareUpdateMqtt.getName());
        commandNameToTransportNameMap.put(CommandType.StopPublishing.getName(), CommandTransport.Mqtt.getName());
        commandNameToTransportNameMap.put(CommandType.Reboot.getName(), CommandTransport.Mqtt.getName());
        commandNameToTransportNameMap.put(CommandType.RequestNetworkReport.getName(), CommandTransport.Mqtt.getName());
        commandNameToTransportNameMap.put(CommandType.ResetSecurity.getName(), CommandTransport.Mqtt.getName());
        commandNameToTransportNameMap.put(CommandType.StartRefurb.getName(), CommandTransport.Mqtt.getName());
        commandNameToTransportNameMap.put(CommandType.Update.getName(), CommandTransport.Mqtt.getName());
        commandNameToTransportNameMap.put(CommandType.SyncAll.getName(), CommandTransport.Mqtt.getName());
        commandNameToTransportNameMap.put(CommandType.Sync.getName(), CommandTransport.Mqtt.getName());
        commandNameToTransportNameMap.put(CommandType.CompleteSync.getName(), CommandTransport.Mqtt.getName());

        return new TransportHandlerNameProvider(commandNameToTransportNameMap);
    }

    private static Map<String, ITransportHandler> createTransportHandlers(IMessageSender messageSender,
                                                                          IJsonConverter jsonConverter,
                                                                          IErrorContextHelper errorContextHelper)
    {
        Log.trace(CommandEngineComponentFactory.class);
        Assert.notNull(messageSender);

        // One handler per CommandTransport constant, keyed by its name. If two constants shared a
        // name, the later one in values() order would replace the earlier.
        Map<String, ITransportHandler> transportHandlers = new HashMap<>();

        for (CommandTransport commandTransportType : CommandTransport.values())
        {
            String commandTransportName = commandTransportType.getName();
            ITransportHandler transportHandler = commandTransportType.createTransportHandler(messageSender, jsonConverter, errorContextHelper);
            transportHandlers.put(commandTransportName, transportHandler);
        }

        return transportHandlers;
    }

    private static Map<String, ICommandHandler> createCommandHandlers(Context context,
                                                                      Handler handler,
                                                                      LifecycleOwner lifecycleOwner,
                                                                      IMqttMessagingClient mqttMessagingClient,
                                                                      IMessageSender messageSender,
                                                                      IJsonConverter jsonConverter,
                                                                      IErrorContextHelper errorContextHelper,
                                                                      IDatabaseComponent databaseComponent,
                                                                      IFiveStarComponent fiveStarComponent,
                                                                      ContactManager contactManager,
                                                                      NetworkComponent networkComponent)
    {
        Log.trace(CommandEngineComponentFactory.class);
        Assert.notNull(context, mqttMessagingClient);

        Map<String, ICommandHandler> commandHandlers = new HashMap<>();

        // One handler per CommandType constant, keyed by name and built from the shared
        // dependencies. As with transports, a repeated name keeps only the last handler.
        for (CommandType commandType : CommandType.values())
        {
            String commandName = commandType.getName();
            ICommandHandler commandHandler =  commandType.createCommandHandler(context, handler,
                    lifecycleOwner, mqttMessagingClient, messageSender, jsonConverter, errorContextHelper,
                    databaseComponent, fiveStarComponent, contactManager, networkComponent);
            commandHandlers.put(commandName, commandHandler);
        }

        return commandHandlers;
    }
}
