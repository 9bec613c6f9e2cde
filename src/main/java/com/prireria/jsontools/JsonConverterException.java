/*
 * Checked exception that holds either a plain message or the message, stack trace and cause copied
 * from a wrapped exception.
 */
package com.prireria.jsontools;

public class JsonConverterException extends Exception
{
   public JsonConverterException(Exception exception)
   {
      super(exception.getMessage());

      set(exception);
   }

   public JsonConverterException(String message)
   {
      super(message);
   }

   public JsonConverterException(RuntimeException exception)
   {
      super(exception.getMessage());

      set(exception);
   }

   /**
    * The wrapped exception's own cause becomes this one's cause, so the wrapped exception itself
    * is not in the cause chain.
    */
   private void set(Exception exception)
   {
      super.setStackTrace(exception.getStackTrace());
      super.initCause(exception.getCause());
   }
}
