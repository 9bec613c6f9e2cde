/*
 * Runs the command engine end to end over a SQLite file in the app's files directory, with one
 * transport registered as "mqtt" and one handler registered for "reboot". Commands are built as
 * the backend publishes them, a JSON MQTT payload with id, command name, resource and TTL, then
 * passed through CommandFactory into engine.add. The transport, handler and observer all append
 * lines to one queue, so each test asserts the exact order of receive, start, process, timeout and
 * finish events for success, expiry, unknown commands, timeouts and resuming an unfinished command
 * after a restart.
 */
package com.prireria.commandengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prireria.commandengine.command.CommandFactory;
import com.prireria.commandengine.command.ICommand;
import com.prireria.commandengine.command.ICommandHandler;
import com.prireria.commandengine.transport.ITransportHandler;
import com.prireria.commandengine.transport.TransportHandlerNameProvider;
import com.prireria.database.DatabaseFactory;
import com.prireria.jsontools.JsonConverter;
import com.prireria.logging.Log;
import com.prireria.mqttinterface.MqttMessage;
import com.prireria.mqttinterface.QualityOfService;
import com.prireria.xpmf.commandengine.AddCommandResult;
import com.prireria.xpmf.commandengine.CommandEngineFailure;
import com.prireria.xpmf.commandengine.CommandResult;
import com.prireria.xpmf.commandengine.CommandResultStatus;
import com.prireria.xpmf.commandengine.ICommandEngineObserver;
import com.prireria.xpmf.commandengine.IProcessCommandCompletionHandler;
import com.prireria.xpmf.database.IDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CommandEngineTest
{
    /**
     * Used as a TTL offset: added for a live command, subtracted for one already expired.
     */
    private static final long HOUR = TimeUnit.HOURS.toMillis(1);

    /** What the transport and the handler heard, in order. */
    private final BlockingQueue<String> mEvents = new LinkedBlockingQueue<>();
    /** The status the handler finishes with; null: it never finishes. */
    private volatile CommandResultStatus mFinishWith = CommandResultStatus.SUCCESS;
    /**
     * Shared by every engine a test starts, which is how a restarted engine finds commands an
     * earlier one stored.
     */
    private IDatabase mDatabase;

    @Before
    public void setUp() throws Exception
    {
        Log.createInstance("com.prireria.lively");
        String location = new File(RuntimeEnvironment.getApplication().getFilesDir(), "engine.sqlite").getPath();
        mDatabase = DatabaseFactory.openDatabase(location, "", 1000).get();
    }

    /**
     * A null context is written as "null" by string concatenation, which the expected finish
     * events rely on.
     */
    private final ITransportHandler mTransport = new ITransportHandler()
    {
        @Override
        public void onStart(ICommand command) { mEvents.add("start " + command.getId()); }

        @Override
        public void onReceive(ICommand command, AddCommandResult result) { mEvents.add("receive " + command.getId() + " " + result); }

        @Override
        public void onFinish(ICommand command, CommandResult result)
        {
            mEvents.add("finish " + command.getId() + " " + result.getStatus() + " " + result.getContext());
        }

        @Override
        public void onError(CommandEngineException exception) { mEvents.add("error " + exception.getMessage()); }
    };

    private final ICommandHandler mHandler = new ICommandHandler()
    {
        @Override
        public void onProcessCommand(ICommand command, IProcessCommandCompletionHandler completionHandler)
        {
            // Read once into a local so a command sees one value even if the field changes while
            // it runs.
            CommandResultStatus finishWith = mFinishWith;
            // The expected events show the resource as lower-case "system" though the payload
            // sends "System".
            mEvents.add("process " + command.getId() + " " + command.getExtra("Resource"));
            // When null the completion handler is never called, so the command stays unfinished
            // until it times out or the engine stops.
            if (finishWith != null) completionHandler.onFinish(new CommandResult(finishWith, "{\"Done\":1}"));
        }

        @Override
        public void onProcessTimeout(ICommand command) { mEvents.add("timeout " + command.getId()); }

        @Override
        public void onError(CommandEngineException exception) { mEvents.add("error " + exception.getMessage()); }
    };

    private ICommandEngine startEngine()
    {
        // Handlers are keyed by lower-case "reboot" while payloads send "Reboot"; a failure
        // reported to the observer would add an event no test expects and break the exact order.
        ICommandEngine engine = new CommandEngineFactory(mDatabase, 1000, false).create(
            Map.of("mqtt", mTransport), Map.of("reboot", mHandler), new ICommandEngineObserver()
            {
                @Override
                public void onProcessingStarted(com.prireria.xpmf.commandengine.Command command, CommandResult result) { }

                @Override
                public void onFailure(com.prireria.xpmf.commandengine.Command command, CommandEngineFailure failure, String message)
                {
                    mEvents.add("failure " + failure);
                }
            });
        // Started before any add, as every test here does.
        engine.start();
        return engine;
    }

    /** The command as the backend publishes it, made into an ICommand as the app does. */
    private static ICommand command(String id, String command, long expiresIn) throws Exception
    {
        // Millisecond precision and a numeric zone offset make the TTL an exact instant; a
        // negative expiresIn gives a time already past.
        String ttl = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
            .format(new Date(System.currentTimeMillis() + expiresIn));
        String payload = "{\"Body\":{\"Id\":\"" + id + "\",\"Command\":\"" + command
            + "\",\"Resource\":\"System\",\"Args\":{}},\"Ttl\":\"" + ttl + "\"}";
        // The name provider routes "reboot" commands to the transport named "mqtt", the one
        // registered in startEngine.
        return new CommandFactory(new JsonConverter().create(), new TransportHandlerNameProvider(Map.of("reboot", "mqtt")))
            .createFromMqttMessage(new MqttMessage(1, payload.getBytes(), QualityOfService.AtLeastOnce, false, false));
    }

    private void assertEvents(String... events) throws InterruptedException
    {
        // Each expected event must be the next one within five seconds; a missing event fails as
        // null and an unexpected one as a mismatch.
        for (String event : events)
        {
            assertEquals(event, mEvents.poll(5, TimeUnit.SECONDS));
        }
    }

    @Test
    public void anAddedCommandReachesItsHandlerAndItsResultReachesTheTransport() throws Exception
    {
        // add answers ADDED at once, and receive is reported before processing starts.
        assertEquals(AddCommandResult.ADDED, startEngine().add(command("c1", "Reboot", HOUR)));

        assertEvents("receive c1 ADDED", "start c1", "process c1 system", "finish c1 SUCCESS {\"Done\":1}");
    }

    @Test
    public void expiredCommandsAndUnknownTypesAreRefused() throws Exception
    {
        ICommandEngine engine = startEngine();

        // A TTL an hour in the past is refused as EXPIRED_COMMAND; the transport still hears
        // receive and a finish with status EXPIRED and no context, and the handler is never
        // called.
        assertEquals(AddCommandResult.EXPIRED_COMMAND, engine.add(command("c1", "Reboot", -HOUR)));
        // "Dance" has no handler, so it is refused as UNKNOWN_COMMAND and finished as FAILED.
        assertEquals(AddCommandResult.UNKNOWN_COMMAND, engine.add(command("c2", "Dance", HOUR)));

        assertEvents("receive c1 EXPIRED_COMMAND", "finish c1 EXPIRED null",
            "receive c2 UNKNOWN_COMMAND", "finish c2 FAILED null");
        // 200 ms of silence confirms neither refused command was processed.
        assertNull(mEvents.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void aCommandThatDoesNotFinishTimesOut() throws Exception
    {
        mFinishWith = null;

        // With a one-second TTL and a handler that never completes, the engine calls
        // onProcessTimeout and then finishes with TIMED_OUT and no context.
        startEngine().add(command("c1", "Reboot", 1000));

        assertEvents("receive c1 ADDED", "start c1", "process c1 system", "timeout c1",
            "finish c1 TIMED_OUT null");
    }

    @Test
    public void anActiveCommandRunsAgainAfterARestartOverTheSameDatabase() throws Exception
    {
        // The first engine's handler never finishes, so c1 is still active in the database when
        // the engine stops.
        mFinishWith = null;
        ICommandEngine engine = startEngine();
        engine.add(command("c1", "Reboot", HOUR));
        assertEvents("receive c1 ADDED", "start c1", "process c1 system");
        engine.stop();

        mFinishWith = CommandResultStatus.SUCCESS;
        // The new engine resumes c1 from the database without any add: no receive event, straight
        // to start.
        startEngine();
        assertEvents("start c1", "process c1 system", "finish c1 SUCCESS {\"Done\":1}");

        // A third engine over the same database finds nothing left to run, since c1 has finished.
        startEngine();
        assertNull(mEvents.poll(200, TimeUnit.MILLISECONDS));
    }
}
