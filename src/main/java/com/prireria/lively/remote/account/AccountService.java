package com.prireria.lively.remote.account;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.jsontools.IJsonConverter;
import com.prireria.jsontools.JsonConverter;
import com.prireria.jsontools.JsonConverterException;
import com.prireria.lively.WebResources;
import com.prireria.lively.constants.JobIds;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.lively.utilities.PrireriaNetworkUtil;
import com.prireria.lively.utilities.InputStreamUtil;
import com.prireria.lively.utilities.NetworkRequestResult;
import com.prireria.logging.ILoggable;
import com.prireria.logging.Log;

import java.io.InputStream;

/**
 * AccountService is a service that handles getting the account information.
 */
public class AccountService
      extends JobIntentService
      implements ILoggable {
   public static final String ACTION_GET_ACCOUNT = "com.prireria.lively.remote.account.action.GET_ACCOUNT";

   private static final String ID_KEY = "id";
   private static final String GET_ACCOUNT_RESULT_KEY = "GetAccountResult";

   private IPreferenceStorage mPreferenceStorage;
   private IJsonConverter mJsonConverter;

   /**
    * Starts this service to perform a web service request to get the account information.
    * If the service is already performing a task this action will be queued.
    *
    * @param context the context for creating the intent.
    */
   public static void startActionGetAccount(Context context) {
      Log.trace(AccountService.class);

      Intent intent = new Intent(context, AccountService.class);
      intent.setAction(ACTION_GET_ACCOUNT);

      // Work is queued under a fixed job id and handled one intent at a time on a background
      // thread, so repeated requests run in sequence.
      enqueueWork(context, AccountService.class, JobIds.AccountService.getId(), intent);
   }

   @Override
   public void onCreate() {
      trace();

      super.onCreate();
      // The converter and storage are set here, before any onHandleWork call uses them.
      mJsonConverter = new JsonConverter().create();
      mPreferenceStorage = DatabaseComponentFactory.getPreferenceStorage();
   }

   @Override
   protected void onHandleWork(Intent intent) {
      trace();

      // Intents with any other action are ignored.
      if (ACTION_GET_ACCOUNT.equals(intent.getAction())) {
         handleActionGetAccount();
      }
   }

   /**
    * Handles action to get account information.
    */
   private void handleActionGetAccount() {
      trace();

      // This is a blocking network call; it runs on the worker thread that onHandleWork uses.
      NetworkRequestResult<InputStream> accountResult = PrireriaNetworkUtil.getContentFromWeb(WebResources.getAccountUrl());
      if (accountResult.isSuccess()) {
         String jsonString = InputStreamUtil.getStringFromInputStream(accountResult.getValue());
         debug("Account result: " + jsonString);
         try {
            AccountResponse response = mJsonConverter.fromJson(jsonString, AccountResponse.class);
            if (response != null) {
               String accountId = response.getId();
               // A response without GetAccountResult or id yields null here. Nothing is stored and
               // no broadcast is sent, so the next sync asks again.
               if (accountId != null) {
                  // The id is stored before the broadcast, so receivers reading preference storage
                  // find it.
                  mPreferenceStorage.setAccountId(accountId);
                  sendAccountIDBroadcast();
                  FirebaseCrashlytics.getInstance().setUserId(accountId);
               } else {
                  warn("Account ID not found!");
               }
            } else {
               warn("Could not parse account response!");
            }
         } catch (JsonConverterException e) {
            // A parse failure stores nothing; AccountComponent retries on its next sync while no
            // id is stored.
            error(e);
            ExceptionReporter.logException(e);
         }
      } else {
         warn("Unable to get account information!");
      }
   }

   /**
    * Sends a "Get Account ID" broadcast.
    */
   private void sendAccountIDBroadcast() {
      trace();

      // The broadcast carries no extras and stays within the app; receivers read the id from
      // storage.
      Intent intent = new Intent(AccountService.ACTION_GET_ACCOUNT);
      LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
   }
   /**
    * Defines the JSON object to be deserialized from the get account call.
    */
   private static class AccountResponse {
      /**
       * Expected shape: {"GetAccountResult":{"id":"..."}}.
       */
      @Expose
      @SerializedName(GET_ACCOUNT_RESULT_KEY)
      private GetAccountResult mAccountResult;

      /**
       * Gets the id from the account result
       *
       * @return The account id.
       */
      public String getId() {
         return (mAccountResult != null)
                ? mAccountResult.getId()
                : null;
      }

      /**
       * Defines the account result JSON object of the get account call.
       */
      private static class GetAccountResult {
         @Expose
         @SerializedName(ID_KEY)
         private String mId;

         /**
          * Gets the id.
          *
          * @return the id for this account.
          */
         public String getId() {
            return mId;
         }
      }
   }

}
