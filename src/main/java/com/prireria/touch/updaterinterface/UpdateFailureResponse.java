package com.prireria.touch.updaterinterface;

import java.util.HashMap;
import java.util.Map;

/**
 * Failure reasons, carried between components as the int from getValue(). Every value must stay
 * unique. A duplicate would overwrite the earlier constant in the lookup map, and fromInt would
 * return the wrong one.
 */
public enum UpdateFailureResponse {
   /**
    * Reserved for no update result state.
    */
   Reserved(0),

   /**
    * Reserved for unexpected failures
    */
   UnexpectedFailure(1),

   /**
    * Command sent by server is not understood by client
    */
   UnknownCommand(2),

   /**
    * The network is not available
    */
   NetworkUnavailable(3),

   /**
    * Authentication with the server failed
    */
   AuthenticationFailure(4),

   /**
    * Could not find some required resources (certificates, etc.)
    */
   UnableToFindRequiredResources(5),

   /**
    * Response from the server is not understood by client
    */
   UnexpectedResponseFromServer(6),

   /**
    * Insufficient battery life to continue successfully
    */
   InsufficientBattery(7),

   /**
    * Insufficient memory to continue successfully
    */
   InsufficientMemory(8),

   /**
    * Insufficient disk space to continue successfully
    */
   InsufficientDiskSpace(9),

   /**
    * Part of the updater is already running an update and can't start another one
    */
   RequiredComponentBusy(10),

   /**
    * User has declined the required consent for the current update to proceed.
    */
   UserDeclinedConsent(11);

   private int mValue;

   UpdateFailureResponse(int value)
   {
      mValue = value;
   }

   public int getValue()
   {
      return mValue;
   }

   /**
    * This map is declared before the static block that fills it, so it exists by the time the
    * block runs. Both run once, after all constants are built.
    */
   private static final Map<Integer, UpdateFailureResponse> mStatus = new HashMap<Integer, UpdateFailureResponse>();

   static
   {
      for(UpdateFailureResponse i : UpdateFailureResponse.values())
      {
         mStatus.put(i.getValue(), i);
      }
   }

   /**
    * Any unlisted code, for example 12 or -1, returns UnexpectedFailure and never null.
    */
   public static UpdateFailureResponse fromInt(int value)
   {
      UpdateFailureResponse status = mStatus.get(value);
      if (status != null)
      {
         return status;
      }

      return UnexpectedFailure;
   }
}
