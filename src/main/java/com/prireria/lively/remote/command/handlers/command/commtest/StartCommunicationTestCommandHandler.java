/*
 * Answers a communication test command by reporting success, with an empty result string, as soon
 * as it is processed; timeouts and command engine errors are only traced.
 */
package com.prireria.lively.remote.command.handlers.command.commtest;

import com.prireria.assertions.Assert;
import com.prireria.commandengine.CommandEngineException;
import com.prireria.commandengine.command.ICommand;
import com.prireria.commandengine.command.ICommandHandler;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.commandengine.CommandResult;
import com.prireria.xpmf.commandengine.CommandResultStatus;
import com.prireria.xpmf.commandengine.IProcessCommandCompletionHandler;

public class StartCommunicationTestCommandHandler implements ICommandHandler,
                                                             ILoggable
{
   /**
    * Checks both arguments with Assert.notNull first, then calls onFinish synchronously on the
    * calling thread, once per command.
    */
   @Override
   public void onProcessCommand(ICommand command,
                                IProcessCommandCompletionHandler completionHandler)
   {
      Assert.notNull(command, completionHandler);
      trace();

      // Report success right away; this handler does no work itself.
      completionHandler.onFinish(new CommandResult(CommandResultStatus.SUCCESS, ""));
   }

   @Override
   public void onProcessTimeout(ICommand command)
   {
      trace();
   }

   @Override
   public void onError(CommandEngineException commandEngineException)
   {
      // Engine errors are only traced here; the exception is neither logged in full nor rethrown.
      trace();
   }

}
