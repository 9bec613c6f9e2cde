package com.prireria.touch.updaterinterface;

import java.util.HashMap;
import java.util.Map;

/**
 * Updater lifecycle states, carried as the int from getValue(). Every value must stay unique.
 */
public enum UpdaterStatus {
   /**
    * Reserved for no update result state.
    */
   Invalid(0),

   /**
    * Indicates that the update has finished.
    */
   UpdateFinished(1),

   /**
    * Indicates that the updater has entered recovery mode.
    */
   RecoveryStarted(2),

   /**
    * Indicates that the updater has completed its recovery process.
    */
   RecoveryFinished(3);

   private int mValue;

   UpdaterStatus(int value) {
      mValue = value;
   }

   public int getValue() {
      return mValue;
   }

   private static final Map<Integer, UpdaterStatus> mStatus = new HashMap<Integer, UpdaterStatus>();
   static
   {
      for(UpdaterStatus i : UpdaterStatus.values())
      {
         mStatus.put(i.getValue(), i);
      }
   }

   /**
    * Any unlisted code returns Invalid and never null.
    */
   public static UpdaterStatus fromInt(int value)
   {
      UpdaterStatus status = mStatus.get(value);
      if(status != null)
      {
         return status;
      }

      return Invalid;
   }
}
