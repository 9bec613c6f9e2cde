/*
 * Fetches the emergency profile in a JobIntentService. startEmergencyProfileGet queues an intent
 * with the GET_PROFILE action, and onHandleWork passes it on a worker thread to
 * handleActionGetProfile. That method downloads the JSON, parses it into EmergencyProfileResponse
 * and, when an ID is present, sends it in a local broadcast under the same action. Network
 * failures and missing IDs are only logged; parse errors are also reported.
 */
package com.prireria.lively.remote.emergencyprofile;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.jsontools.JsonConverter;
import com.prireria.jsontools.JsonConverterException;
import com.prireria.lively.WebResources;
import com.prireria.lively.constants.JobIds;
import com.prireria.lively.remote.account.AccountService;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.lively.utilities.InputStreamUtil;
import com.prireria.lively.utilities.NetworkRequestResult;
import com.prireria.lively.utilities.PrireriaNetworkUtil;
import com.prireria.logging.ILoggable;
import com.prireria.logging.Log;

import java.io.InputStream;

public class EmergencyProfileService extends JobIntentService implements ILoggable
{
    /**
     * This key is both the JSON member name of a result's ID and the extra key in the result
     * broadcast.
     */
    private static final String ID_KEY = "ID";
    /**
     * This is the JSON member name under which the response holds its array of results.
     */
    private static final String GET_PROFILE_RESULT_KEY = "d";
    /**
     * This string is the action of the work intent and also of the result broadcast, so listeners
     * filter on it.
     */
    private static final String ACTION_GET_PROFILE = "com.prireria.lively.remote.pep.action.GET_PROFILE";

    public static void startEmergencyProfileGet( Context context )
    {
        Log.trace( AccountService.class );

        Intent intent = new Intent( context, EmergencyProfileService.class );
        intent.setAction( ACTION_GET_PROFILE );
        // JobIntentService needs one fixed job ID for every enqueue of a given service class, so
        // the ID comes from JobIds.
        enqueueWork( context, EmergencyProfileService.class, JobIds.EmergencyProfileService.getId( ), intent );
    }

    @Override
    public void onCreate( )
    {
        trace( );

        super.onCreate( );
    }

    @Override
    protected void onHandleWork( final Intent intent )
    {
        trace( );

        // Intents with any other action are ignored.
        if ( ACTION_GET_PROFILE.equals( intent.getAction( ) ) )
        {
            handleActionGetProfile( );
        }
    }

    /**
     * Fetches the profile info and tells the app (a local broadcast of ACTION_GET_PROFILE with the
     * profile's ID) which emergency profile the account has.
     */
    private void handleActionGetProfile( )
    {
        trace( );

        NetworkRequestResult<InputStream> profileResult = PrireriaNetworkUtil.getContentFromWeb( WebResources.getEmergencyProfileInfoUrl( ) );
        if ( !profileResult.isSuccess( ) )
        {
            warn( "Unable to get emergency profile information!" );
            return;
        }

        String jsonString = InputStreamUtil.getStringFromInputStream( profileResult.getValue( ) );
        try
        {
            EmergencyProfileResponse response = new JsonConverter( ).create( ).fromJson( jsonString, EmergencyProfileResponse.class );
            // A null response, or a missing or empty result array, gives a null ID and takes the
            // warning branch.
            String profileId = response != null ? response.getId( ) : null;
            if ( profileId != null )
            {
                Intent intent = new Intent( ACTION_GET_PROFILE );
                intent.putExtra( ID_KEY, profileId );
                // LocalBroadcastManager delivers only to receivers registered in this process.
                LocalBroadcastManager.getInstance( this ).sendBroadcast( intent );
            }
            else
            {
                warn( "Emergency profile not found!" );
            }
        }
        catch ( JsonConverterException e )
        {
            error( e );
            ExceptionReporter.logException( e );
        }
    }

    /**
     * This is the Gson model of the reply: an array of results, of which only the first entry's ID
     * is read.
     */
    public static class EmergencyProfileResponse
    {
        @Expose
        @SerializedName( GET_PROFILE_RESULT_KEY )
        private EmergencyProfileService.EmergencyProfileResponse.GetProfileResult[] mProfileResult;

        public String getId( )
        {
            // For example, an array with two entries returns the first entry's ID, and a missing
            // or empty array returns null.
            if ( ( mProfileResult != null ) && ( mProfileResult.length > 0 ) )
            {
                return mProfileResult[0].getId( );
            }
            else
                return null;
        }

        public GetProfileResult getProfileResult( )
        {
            return mProfileResult[0];
        }

        public static class GetProfileResult
        {
            @Expose
            @SerializedName( ID_KEY )
            private String mId;

            public String getId( )
            {
                return mId;
            }
        }
    }
}
