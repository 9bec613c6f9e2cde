/*
 * Runs a service that can be brought to the foreground and that starts a registered component
 * again when the binder it was registered with dies. start waits asynchronously for a binder from
 * the remote connection provider and binds an ApplicationWatchdogServiceConnection built from that
 * binder. It records the connection and, without waiting for the bind, sends a START intent that
 * puts the service in the foreground with an ongoing notification. stop removes and unbinds the
 * recorded connection and sends STOP. Each onBind returns a new Watchdog binder, whose register
 * stores a component and links to the given binder so binderDied can start that component.
 * Commands travel as an enum name in an intent extra and are read back in onStartCommand.
 */
package com.prireria.lively.remote.watchdog;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.prireria.function.Consumer;
import com.prireria.lively.MainActivity;
import com.prireria.lively.R;
import com.prireria.lively.application.RemoteServiceConnectionProvider;
import com.prireria.lively.remote.ApplicationWatchdogServiceConnection;
import com.prireria.lively.remote.messaging.IRemoteServiceConnection;
import com.prireria.lively.remote.notifications.AppNotification;
import com.prireria.lively.remote.notifications.AppNotificationChannel;
import com.prireria.logging.Log;

import java.util.Optional;

/**
 * Watchdog service runs as a foreground service and restarts a registered component when the
 * binder it was registered with dies.
 */
public class WatchdogService extends Service {

    /**
     * The commands called on the watchdog service
     */
    private enum Command {
        NOOP,
        START,
        STOP;

        /**
         * The key is the simple class name plus "key", so it is "Commandkey".
         */
        private static String EXTRA_KEY = Command.class.getSimpleName() + "key";

        /**
         * Construct the command into an intent
         * @return constructed intent for the respective command
         */
        Intent toIntent(Context context) {
            // The constructor and setComponent both name WatchdogService explicitly, so the intent
            // reaches only this service.
            ComponentName component = new ComponentName(context, WatchdogService.class);
            Intent intent = new Intent(context, WatchdogService.class);
            intent.setComponent(component);
            // The command is stored by name and read back with valueOf, so START becomes "START"
            // and then START again.
            intent.putExtra(EXTRA_KEY, name());
            return intent;
        }

        /**
         * Parse the command from the intent
         * @return Command represented in the intent
         */
        static Command fromIntent(Intent intent) {
            // A null intent, as the system passes when it recreates a sticky service, or an intent
            // without the extra, maps to NOOP.
            return Optional
                    .ofNullable(intent)
                    .map(i -> i.getStringExtra(EXTRA_KEY))
                    .map(Command::valueOf)
                    .orElse(NOOP);
        }
    }

    /**
     * Main watchdog notification
     */
    private static final AppNotification WatchdogNotification = AppNotification.Watchdog;

    /**
     * Watchdog service remotely connected to the main application through an aidl interface.
     */
    private static class Watchdog extends com.prireria.lively.remote.watchdog.Watchdog.Stub implements IBinder.DeathRecipient {
        private static final int DEATH_RECIPIENT_FLAGS = 0;
        private final Context context;
        /**
         * Holds the component to restart; a later register overwrites it, so binderDied starts the
         * most recently registered component.
         */
        private ComponentName component;

        Watchdog(Context context) {
            this.context = context;
        }

        /**
         * Remembers the component to restart and links to the death of the given binder
         */
        @Override
        public void register(ComponentName component, IBinder binder) throws RemoteException {
            this.component = component;
            // After this link the death recipient's binderDied runs when the process hosting
            // binder dies; linkToDeath throws RemoteException if that binder is already dead. Each
            // register adds another link.
            binder.linkToDeath(this, DEATH_RECIPIENT_FLAGS);
        }

        /**
         * If the remotely connected application dies, perform a restart action of the component.
         */
        @Override
        public void binderDied() {
            // From Android O, startForegroundService must be used to start a service from the
            // background, and the started service must then call startForeground.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                context.startForegroundService(new Intent().setComponent(component));
            } else {
                context.startService(new Intent().setComponent(component));
            }
        }
    }

    /**
     * Start watchdog service connection
     */
    public static void start(Context context) {
        IRemoteServiceConnection serviceConnector = RemoteServiceConnectionProvider.get();

        // The bind happens inside the callback because the connection is built from the binder
        // that the provider delivers asynchronously.
        serviceConnector.getServiceAsync(binder -> {
            ApplicationWatchdogServiceConnection serviceConnection = new ApplicationWatchdogServiceConnection(binder);

            if (context.bindService(
                    serviceConnection.getIntent(),
                    serviceConnection,
                    serviceConnection.getFlags())) {
                // Any earlier ApplicationWatchdogServiceConnection in the connector is replaced by
                // the new one, and stop later removes that one and unbinds it.
                serviceConnector.removeServiceConnection(ApplicationWatchdogServiceConnection.class);
                serviceConnector.addServiceConnection(serviceConnection);
                Log.debug(WatchdogService.class, "Application successfully bound to Watchdog");
            } else {
                Log.error(WatchdogService.class, "Application failed to bind to Watchdog");
            }
        });

        // START is sent at once rather than after the bind; ContextCompat uses
        // startForegroundService on O and later and startService before that.
        ContextCompat.startForegroundService(context, Command.START.toIntent(context));
    }

    /**
     * Stop watchdog service connection
     */
    public static void stop(Context context) {
        IRemoteServiceConnection serviceConnector = RemoteServiceConnectionProvider.get();

        ApplicationWatchdogServiceConnection serviceConnection =
                serviceConnector.removeServiceConnection(ApplicationWatchdogServiceConnection.class);

        // The result is null when start never recorded a connection, for example because
        // bindService returned false or the callback has not run yet.
        if (serviceConnection == null) {
            Log.warn(WatchdogService.class, "Application service connection not found, cannot unbind");
        } else {
            try {
                Log.debug(WatchdogService.class, "Application service connection unbound from watchdog service");
                // unbindService throws when the connection is not currently bound; the catch logs
                // the failure so the STOP intent below is still sent.
                context.unbindService(serviceConnection);
            } catch (Exception e) {
                Log.debug(WatchdogService.class, "Application service connection cannot unbind");
            }
        }

        // STOP needs no foreground start because onStartCommand answers it by leaving the
        // foreground and stopping.
        context.startService(Command.STOP.toIntent(context));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        switch (Command.fromIntent(intent)) {
            case START:
                startForegroundMinimized();
                break;
            case STOP:
                // Passing true removes the foreground notification before stopSelf ends the
                // service.
                stopForeground(true);
                stopSelf();
                break;
            case NOOP:
            default:
                break;
        }
        // START_STICKY asks the system to recreate the service after it is killed; the recreated
        // service receives a null intent, which maps to NOOP, so it does not enter the foreground
        // on its own.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each Watchdog returned here keeps its own component and death links, independent of
        // other binds.
        return new Watchdog(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void startForegroundMinimized() {
        // API 34 and later require a foreground service type in startForeground, so one of two
        // types is chosen here depending on the Bluetooth connect permission.
        if (34 <= android.os.Build.VERSION.SDK_INT) {
            // Without the bluetooth connect permission, use the data sync type instead of connected device
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
                    == PackageManager.PERMISSION_GRANTED) {
                startForeground(
                        WatchdogNotification.getId(),
                        createNotification(this),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
            } else {
                startForeground(
                        WatchdogNotification.getId(),
                        createNotification(this),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            }
        } else {
            // Below API 34 no foreground service type is passed.
            startForeground(WatchdogNotification.getId(), createNotification(this));
        }

        // The notification is posted again only when POST_NOTIFICATIONS is granted; otherwise the
        // method returns, and the foreground state set above is kept.
        if (PackageManager.PERMISSION_GRANTED
                != ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS)) {
            return;
        }

        // The same id as in startForeground is used, so this replaces the foreground notification
        // rather than adding a second one.
        NotificationManagerCompat.from(this).notify(
                WatchdogNotification.getId(),
                createNotification(this));
    }

    private static Notification createNotification(Context context) {
        AppNotification appNotification = WatchdogNotification;
        AppNotificationChannel channel = appNotification.getChannel();

        // Notification channels exist only from O; creating the channel on every call is harmless
        // because an existing channel id is updated, not duplicated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(context, NotificationManager.class,
                    manager -> manager.createNotificationChannel(
                            new NotificationChannel(
                                    channel.getId(),
                                    context.getString(channel.getName()),
                                    channel.getImportance())));
        }

        // The notification id doubles as the request code. FLAG_UPDATE_CURRENT refreshes a
        // matching existing PendingIntent, and FLAG_IMMUTABLE meets newer platforms' requirement
        // that mutability be stated.
        PendingIntent mainIntent = PendingIntent.getActivity(
                context,
                appNotification.getId(),
                new Intent(Intent.ACTION_MAIN, null, context, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // VISIBILITY_SECRET hides the notification on a secure lock screen, setWhen(0) gives it a
        // fixed timestamp, and setOngoing keeps the user from swiping it away.
        return new NotificationCompat.Builder(context, channel.getId())
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .setPriority(channel.getPriority())
                .setSmallIcon(WatchdogNotification.getIcon())
                .setStyle(new NotificationCompat.BigTextStyle())
                .setContentText(context.getText(R.string.watchdog_notification_content_text))
                .setContentTitle(context.getText(R.string.watchdog_notification_title_content))
                .setWhen(0)
                .setOngoing(true)
                .setContentIntent(mainIntent)
                .build();
    }

    /**
     * Runs action only when the context returns the requested system service; a null service is
     * skipped silently.
     */
    private static <T> void getSystemService(Context context, Class<T> type, Consumer<T> action) {
        T manager = ContextCompat.getSystemService(context, type);
        if (manager != null) {
            action.accept(manager);
        }
    }
}
