/*
 * Checked exception for a failed configuration change. Its builder hands all three constructors to
 * the assertion library so that library can create this type.
 */
package com.prireria.touch.updaterinterface;

import com.prireria.assertions.IExceptionBuilder;

public final class ConfigurationChangeFailedException extends Exception
{
   public ConfigurationChangeFailedException(String message)
   {
      super(message);
   }

   public ConfigurationChangeFailedException(Throwable cause)
   {
      super(cause);
   }

   public ConfigurationChangeFailedException(String message, Throwable cause)
   {
      super(message, cause);
   }

   /**
    * The constructors are passed in the order message, cause, then message and cause, matching
    * BackupFailedException's builder.
    */
   public static IExceptionBuilder<ConfigurationChangeFailedException> getConfigurationChangeFailedExceptionBuilder()
   {
      return IExceptionBuilder.AbstractBuilder.create(ConfigurationChangeFailedException.class, ConfigurationChangeFailedException::new, ConfigurationChangeFailedException::new,
            ConfigurationChangeFailedException::new);
   }
}
