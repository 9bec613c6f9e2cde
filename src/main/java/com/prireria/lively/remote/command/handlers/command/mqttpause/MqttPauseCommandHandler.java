package com.prireria.lively.remote.command.handlers.command.mqttpause;

import android.os.Handler;

import com.prireria.assertions.Assert;
import com.prireria.commandengine.CommandEngineException;
import com.prireria.commandengine.command.CommandErrorCode;
import com.prireria.commandengine.command.ICommand;
import com.prireria.commandengine.command.ICommandHandler;
import com.prireria.commandengine.helpers.IErrorContextHelper;
import com.prireria.jsontools.IJsonConverter;
import com.prireria.jsontools.JsonConverterException;
import com.prireria.lively.remote.mqtt.IMqttMessagingClient;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.commandengine.CommandResult;
import com.prireria.xpmf.commandengine.CommandResultStatus;
import com.prireria.xpmf.commandengine.IProcessCommandCompletionHandler;

import java.util.Map;

/**
 * A class for the MQTT pause command handler.
 */
public class MqttPauseCommandHandler implements ICommandHandler,
                                                ILoggable
{
   /////////////////////////////////////
   // Fields
   /////////////////////////////////////

   private final Handler mHandler;
   private final IMqttMessagingClient mMessagingClient;
   private final IJsonConverter mJsonConverter;
   private final IErrorContextHelper mErrorContextHelper;

   ////////////////////////
   // Lifecycle
   ////////////////////////

   /**
    * Constructs an instance of this class.
    *
    * @param handler Handler on which the pause call is posted.
    * @param messagingClient MQTT client to receive the pause command.
    * @param jsonConverter JSON converter for deserializing the pause command.
    * @param errorContextHelper Helper for creating error context dictionaries.
    */
   public MqttPauseCommandHandler(
         Handler handler,
         IMqttMessagingClient messagingClient,
         IJsonConverter jsonConverter,
         IErrorContextHelper errorContextHelper)
   {
      // All four are required. A null fails at construction rather than when a command arrives.
      Assert.notNull(handler, messagingClient, jsonConverter, errorContextHelper);
      mHandler = handler;
      mMessagingClient = messagingClient;
      mJsonConverter = jsonConverter;
      mErrorContextHelper = errorContextHelper;
   }

   ////////////////////////
   // Command Handlers
   ////////////////////////

   @Override
   public void onProcessCommand(
         ICommand command,
         IProcessCommandCompletionHandler completionHandler)
   {
      trace();

      MqttPauseCommand mqttPauseCommand;
      try
      {
         // Deserialize the command message
         String commandBody = command.getBody();
         mqttPauseCommand = mJsonConverter.fromJson(commandBody, MqttPauseCommand.class);
      }
      catch (JsonConverterException e)
      {
         // Unable to deserialize the command
         e.printStackTrace();
         ExceptionReporter.logException(e);
         // Treats a JSON failure the same as a missing Body or Args, so all three give the same
         // "Invalid message format." reply.
         mqttPauseCommand = null;
      }

      // JSON that leaves out Body or Args leaves that field null. A missing Duration leaves the
      // int at 0, which the duration check below rejects.
      if ((mqttPauseCommand == null) ||
          (mqttPauseCommand.body == null) ||
          (mqttPauseCommand.body.args == null))
      {
         // Malformed MQTT pause request
         reportError(completionHandler, "Invalid message format.");
      }
      else if (mqttPauseCommand.body.args.duration <= 0)
      {
         // Invalid pause duration
         reportError(completionHandler,
                     "Invalid pause duration: " + mqttPauseCommand.body.args.duration);
      }
      else
      {
         // Copied into a final local so the posted lambda captures the value.
         final int pauseDuration = mqttPauseCommand.body.args.duration;
         // The pause runs later on mHandler's thread, and success is reported from there, while
         // format and duration errors are reported at once on the calling thread. The status is
         // published before the pause disconnects the client (the client always pauses).
         mHandler.post(
               () ->
               {
                  completionHandler.onFinish(new CommandResult(
                        CommandResultStatus.SUCCESS, null));
                  mMessagingClient.pause(pauseDuration);
               });
      }
   }

   /**
    * Builds an error CommandResult for an MQTT pause command and reports
    * it to the specified completion handler.
    *
    * @param completionHandler The handler for reporting the CommandResult.
    * @param errorMessage The error message to include in the message.
    */
   private void reportError(
         IProcessCommandCompletionHandler completionHandler,
         String errorMessage)
   {
      trace();
      Assert.notNull(completionHandler, errorMessage);

      // Every failure uses the UnknownCommand code, including a bad duration and an unsupported
      // pause.
      Map<String, Object> errorData =
            mErrorContextHelper.createErrorContext(
                  CommandErrorCode.UnknownCommand,
                  errorMessage);

      String errorJson;
      try
      {
         errorJson = mJsonConverter.toJson(errorData);
      }
      catch (JsonConverterException e)
      {
         error("Could not serialize return data!");
         e.printStackTrace();
         ExceptionReporter.logException(e);
         // An empty body still lets FAILED be reported, so the completion handler is called even
         // when serialization fails.
         errorJson = "";
      }

      completionHandler.onFinish(
            new CommandResult(
                  CommandResultStatus.FAILED,
                  errorJson));
   }

   /**
    * Only traced. A pause already posted to mHandler still runs and may call onFinish after the
    * timeout.
    */
   @Override
   public void onProcessTimeout(
         ICommand command)
   {
      trace();
   }

   @Override
   public void onError(CommandEngineException exception)
   {
      trace();
      error("MQTT pause command handler received command engine exception: " +
            exception.getMessage());
      exception.printStackTrace();
   }
}
