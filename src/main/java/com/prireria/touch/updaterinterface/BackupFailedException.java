/*
 * Checked exception for failed backup, restore or migration steps, with a builder that hands the
 * assertion library all three constructors so it can create this type.
 */
package com.prireria.touch.updaterinterface;

import com.prireria.assertions.IExceptionBuilder;

public final class BackupFailedException extends Exception
{
   public BackupFailedException(String message)
   {
      super(message);
   }

   public BackupFailedException(Throwable cause)
   {
      super(cause);
   }

   public BackupFailedException(String message, Throwable cause)
   {
      super(message, cause);
   }

   /**
    * Passes the message, cause, and message-plus-cause constructors, in that order, as method
    * references.
    */
   public static IExceptionBuilder<BackupFailedException> getBackupFailedExceptionBuilder()
   {
      return IExceptionBuilder.AbstractBuilder.create(BackupFailedException.class, BackupFailedException::new, BackupFailedException::new, BackupFailedException::new);
   }
}
