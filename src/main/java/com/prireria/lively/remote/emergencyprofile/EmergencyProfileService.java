package com.prireria.lively.remote.emergencyprofile;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.lively.constants.JobIds;
import com.prireria.lively.remote.account.AccountService;
import com.prireria.logging.ILoggable;
import com.prireria.logging.Log;

public class EmergencyProfileService extends JobIntentService implements ILoggable
{
    private static final String ID_KEY = "ID";
    private static final String GET_PROFILE_RESULT_KEY = "d";
    private static final String ACTION_GET_PROFILE = "com.prireria.lively.remote.pep.action.GET_PROFILE";

    /**
     * Enqueues a profile fetch. Every enqueue for this service class must use the same job ID, as
     * JobIntentService requires.
     */
    public static void startEmergencyProfileGet( Context context )
    {
        Log.trace( AccountService.class );

        Intent intent = new Intent( context, EmergencyProfileService.class );
        intent.setAction( ACTION_GET_PROFILE );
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
    }

    public static class EmergencyProfileResponse
    {
        /**
         * Gson fills this array from the response key GET_PROFILE_RESULT_KEY; it may be null or
         * empty.
         */
        @Expose
        @SerializedName( GET_PROFILE_RESULT_KEY )
        private EmergencyProfileService.EmergencyProfileResponse.GetProfileResult[] mProfileResult;

        /**
         * Only the first result is used; returns null when the array is null or empty.
         */
        public String getId( )
        {
            if ( ( mProfileResult != null ) && ( mProfileResult.length > 0 ) )
            {
                return mProfileResult[0].getId( );
            }
            else
                return null;
        }

        /**
         * Expects at least one result: a null array throws NullPointerException and an empty one
         * ArrayIndexOutOfBoundsException. Call only when getId is non-null.
         */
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
