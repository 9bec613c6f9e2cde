package com.prireria.touch.updaterinterface;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;
import com.prireria.jsontools.JsonConverter;
import com.prireria.jsontools.JsonConverterException;
import com.prireria.logging.ILoggable;

public class UpdateResult implements ILoggable, Parcelable {

   @SerializedName("Status")
   @Expose
   private UpdateResultStatus mUpdateResultStatus;

   @SerializedName("Body")
   @Expose
   private String mUpdateResultBody;

   /**
    * May be null. The public constructor does not check it, and a Parcel value of -1 restores
    * null.
    */
   @SerializedName("UpdateFailureResponse")
   @Expose
   private UpdateFailureResponse mUpdateFailureResponse;

   /**
    * Convenience method to create an UpdateResult with status set to Failure,
    * failure response set to UnexpectedFailure, and a fixed body message.
    *
    * @return UpdateResult with Failure status
    */
   public static UpdateResult createEmptyFailureResult() {
      return new UpdateResult(UpdateResultStatus.Failure, UpdateFailureResponse.UnexpectedFailure, "No update result found.");
   }

   /**
    * Convenience method to create an UpdateResult that will contain the given result status, the failure response
    * of a predecessor UpdateResult, and a body combining the given content with the predecessor's body.
    * @param updateResultStatus This is the UpdateResultStatus for the resulting updateResult.
    * @param previousUpdateResult This is the previous UpdateResult object from which we want to capture the
    *                             failure response.
    * @param nestedContent This is an informational string that will be injected to describe the reason for the
    *                      previousResult being captured.
    *
    * @return An UpdateResult object containing the status provided.  The body of the previous result is
    * nested inside along with the nested content.
    */
   public static UpdateResult createNestedFailureResult(UpdateResultStatus updateResultStatus,
                                                        UpdateResult previousUpdateResult,
                                                        String nestedContent) {
      // previousUpdateResult may be null, but nestedContent may not.
      Assert.notNull(nestedContent);

      String preceedingReason = "No preceding result available";
      UpdateFailureResponse failureResponse = UpdateFailureResponse.UnexpectedFailure;

      if (previousUpdateResult != null) {
         // A null previous body is concatenated as the text "null".
         preceedingReason = "Original Failure: " + previousUpdateResult.getBody();
         // This may copy a null failure response from the previous result.
         failureResponse = previousUpdateResult.getFailureResponse();
      }

      // Example: nestedContent "Retry failed." with previous body "timeout" gives "Retry failed.
      // Original Failure: timeout".
      return new UpdateResult(updateResultStatus, failureResponse, nestedContent + " " + preceedingReason);
   }

   public UpdateResult(UpdateResultStatus updateResultStatus, UpdateFailureResponse failureResponse, String body) {
      // Only the status and body are asserted. failureResponse is allowed to be null.
      Assert.notNull(updateResultStatus, body);

      mUpdateResultStatus = updateResultStatus;
      mUpdateResultBody = body;
      mUpdateFailureResponse = failureResponse;
   }

   /**
    * Reads must follow the exact write order in writeToParcel.
    */
   protected UpdateResult(Parcel in) {
      // A null status is written as -1, and fromInt turns -1 into Invalid. A null status therefore
      // comes back as Invalid, not null.
      mUpdateResultStatus = UpdateResultStatus.fromInt(in.readInt());
      mUpdateResultBody = in.readString();
      // Allow for nulls here since the failure response may be absent.
      int ordinal = in.readInt();
      mUpdateFailureResponse = (ordinal == -1) ? null : UpdateFailureResponse.fromInt(ordinal);
   }

   /**
    * Creates an UpdateResult from its JSON representation.
    *
    * @param updateResultJson
    * @return UpdateResult that is created from Json
    * @throws JsonConverterException
    */
   public static UpdateResult fromJson(String updateResultJson) throws JsonConverterException {

      Assert.notNull(updateResultJson);

      return new JsonConverter()
            .create()
            .fromJson(updateResultJson, UpdateResult.class);
   }

   public UpdateResultStatus getStatus() {
      return mUpdateResultStatus;
   }

   public String getBody() {
      return mUpdateResultBody;
   }

   public UpdateFailureResponse getFailureResponse() {
      return mUpdateFailureResponse;
   }

   @Override
   public String toString()
   {
      trace();
      return "UpdateResult" + " "
            + "Status:" + " " + this.getStatus() + " "
            + "Update Failure Response:" + " " + this.getFailureResponse() + " "
            + "UpdateResult Body:" + " " + this.getBody();
   }

   public String toJson() throws JsonConverterException{
      return new JsonConverter()
            .create()
            .toJson(this);
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // -1 marks a null status. No UpdateResultStatus uses -1.
      dest.writeInt((mUpdateResultStatus == null) ? (-1) : mUpdateResultStatus.getValue());
      dest.writeString(mUpdateResultBody);
      // -1 marks a null failure response. The reading side checks for it before calling fromInt,
      // which would otherwise turn -1 into UnexpectedFailure.
      dest.writeInt((mUpdateFailureResponse == null) ? (-1) : mUpdateFailureResponse.getValue());
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public static final Creator<UpdateResult> CREATOR = new Creator<UpdateResult>() {
      @Override
      public UpdateResult createFromParcel(Parcel in) {
         return new UpdateResult(in);
      }

      @Override
      public UpdateResult[] newArray(int size) {
         return new UpdateResult[size];
      }
   };
}
