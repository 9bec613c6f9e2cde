package com.prireria.lively.remote.command.handlers.command.mqttpause;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A class for an MQTT pause command.
 */
@SuppressWarnings("unused")
class MqttPauseCommand
{
   /////////////////////////////////////
   // Fields
   /////////////////////////////////////

   private static final String DURATION = "Duration";

   /////////////////////////////////////
   // Properties
   /////////////////////////////////////

   // Message body
   @Expose
   @SerializedName("Body")
   Body body;

   /////////////////////////////////////
   // Inner Classes
   /////////////////////////////////////

   /**
    * A class for an MQTT pause command body.
    */
   static class Body
   {
      // Command arguments
      @Expose
      @SerializedName("Args")
      Args args;

      /**
       * A class for MQTT pause command arguments.
       */
      static class Args
      {
         // Pause duration
         @Expose
         @SerializedName(DURATION)
         int duration;
      }
   }
}
