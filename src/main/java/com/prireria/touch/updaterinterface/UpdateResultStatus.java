package com.prireria.touch.updaterinterface;

import java.util.HashMap;
import java.util.Map;

/**
 * Outcome of an update, carried as the int from getValue(). Every value must stay unique for
 * fromInt to resolve it.
 */
public enum UpdateResultStatus {
   /**
    * Reserved for no update result state.
    */
   Invalid(0),

   /**
    * Indicates that the update succeeded.
    */
   Success(1),

   /**
    * Indicates that the update failed.
    */
   Failure(2),

   /**
    * Indicates that a command sent to the updater has timed out.
    */
   Timeout(3),

   /**
    * Indicates that a critical error occurred.
    */
   CriticalError(4),

   /**
    * Indicates that an activation specific action has failed.
    */
   ActivationFailure(5),

   /**
    * Indicates that the device is unable to generate the public
    * encryption key.
    */
   PublicKeyError(6),

   /**
    * Indicates a terminal failure.
    */
   TerminalFailure(7),

   /**
    * Indicates that the ResetLite process should be initiated.
    */
   ResetLite(8);

   private int mValue;

   UpdateResultStatus(int value) {
      mValue = value;
   }

   public int getValue() {
      return mValue;
   }

   private static final Map<Integer, UpdateResultStatus> mStatus = new HashMap<Integer, UpdateResultStatus>();
   static
   {
      for(UpdateResultStatus i : UpdateResultStatus.values())
      {
         mStatus.put(i.getValue(), i);
      }
   }

   /**
    * Any unlisted code, including the -1 written for a null status, returns Invalid and never
    * null.
    */
   public static UpdateResultStatus fromInt(int value)
   {
      UpdateResultStatus status = mStatus.get(value);
      if(status != null)
      {
         return status;
      }

      return Invalid;
   }
}
