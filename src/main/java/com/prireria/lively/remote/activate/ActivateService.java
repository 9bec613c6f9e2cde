/*
 * Builds a JSON activation request from stored account details and Android build values, then
 * posts it to the activate URL on a JobIntentService background thread. Callers use
 * startActionActivate to enqueue the work. onCreate loads the preference storage that both
 * handleActivate and getRequestBody read, so it has to run before any work is handled. After a
 * successful post, the version string that was sent is recorded in preferences; after a failed
 * post, or when no body could be built, only a log line is written.
 */
package com.prireria.lively.remote.activate;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.prireria.lively.WebResources;
import com.prireria.lively.constants.JobIds;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.AccountStatus;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.lively.utilities.PrireriaNetworkUtil;
import com.prireria.logging.ILoggable;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivateService extends JobIntentService implements ILoggable
{
    /**
     * onHandleWork runs activation only for intents carrying this action and ignores any other
     * action.
     */
    private static final String ACTION_ACTIVATE = "com.prireria.lively.service.activate.action.ACTIVATE";

    /**
     * JSON field names used for the activation request body.
     */
    private static final String DEVICE_ID_KEY = "deviceid";
    private static final String PHONE_ID_KEY = "phoneid";
    private static final String PHONE_TYPE_KEY = "phoneidType";
    private static final String PHONE_NUMBER_KEY = "phonenumber";
    private static final String MEID_KEY = "meid";
    private static final String ID_GENERATED_KEY = "isgeneratedid";
    private static final String HARDWARE_VERSION_KEY = "hver";
    private static final String SOFTWARE_VERSION_KEY = "sver";
    private static final String APPLICATION_VERSION_KEY = "appver";
    private static final String MANUFACTURER_KEY = "mfr";
    private static final String MARKET_KEY = "market";
    private static final String PLATFORM_KEY = "platform";

    /**
     * Values sent under phoneidType for the three TelephonyManager phone types that getPhoneType
     * recognizes.
     */
    private static final String PHONE_TYPE_CDMA = "CDMA";
    private static final String PHONE_TYPE_GSM = "GSM";
    private static final String PHONE_TYPE_SIP = "SIP";

    /**
     * Null until onCreate assigns it.
     */
    private IPreferenceStorage mPreferenceStorage;

    /**
     * Starts this service to perform action Activate. If the service is already performing a task this
     * action will be queued.
     */
    public static void startActionActivate(Context context)
    {
        Intent intent = new Intent(context, ActivateService.class);
        intent.setAction(ACTION_ACTIVATE);
        // JobIntentService requires every enqueue for one service class to use the same job id, so
        // the id comes from the shared JobIds table. Work that arrives while a job is running
        // waits in the queue.
        JobIntentService.enqueueWork(context, ActivateService.class, JobIds.ActivateService.getId(), intent);
    }

    @Override
    public void onCreate()
    {
        trace();
        super.onCreate();
        // Work is handled only after onCreate returns, so the handling methods can use this field
        // without a null check.
        mPreferenceStorage = DatabaseComponentFactory.getPreferenceStorage();
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent)
    {
        trace();
        if (ACTION_ACTIVATE.equals(intent.getAction()))
        {
            handleActivate();
        }
    }

    /**
     * Handles action Activate on the background work thread.
     */
    private void handleActivate()
    {
        trace();
        String body = getRequestBody();

        if (body != null)
        {
            // The post runs synchronously on the work thread, and only its isSuccess result
            // decides which branch runs.
            if (PrireriaNetworkUtil.postContentToWeb(WebResources.getActivateUrl(), body).isSuccess())
            {
                // This is the same literal sent as appver in the body, so the stored value matches
                // what the server received.
                mPreferenceStorage.setLastActivatedApplicationVersion("4.34.1.12883");
            }
            else
            {
                warn("Failed to activate application!");
            }
        }
        else
        {
            // The body is null only when building the JSON threw.
            error("Could not create message body.");
        }
    }

    private String getRequestBody()
    {
        trace();

        // getAccountStatus is assumed to return non-null, since its getters are called right away.
        AccountStatus accountStatus = mPreferenceStorage.getAccountStatus();
        // The serial id is sent twice, under both deviceid and meid.
        String deviceId = accountStatus.getSerialId();
        String groupNumber = accountStatus.getMdn();
        // For example, on a device where SDK_INT is 33, hver holds the release string and sver
        // holds "33".
        String hver = Build.VERSION.RELEASE;
        String mfr = Build.MANUFACTURER;
        String sver = String.valueOf(Build.VERSION.SDK_INT);
        // This may be null when the phone type is unknown.
        String phoneType = getPhoneType();

        String body = null;
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(APPLICATION_VERSION_KEY, "4.34.1.12883");
            jsonObject.put(DEVICE_ID_KEY, deviceId);
            jsonObject.put(HARDWARE_VERSION_KEY, hver);
            jsonObject.put(MEID_KEY, deviceId);
            // isgeneratedid is always sent as true.
            jsonObject.put(ID_GENERATED_KEY, true);
            jsonObject.put(MARKET_KEY, "google");
            jsonObject.put(MANUFACTURER_KEY, mfr);
            jsonObject.put(PLATFORM_KEY, "android");
            jsonObject.put(SOFTWARE_VERSION_KEY, sver);
            jsonObject.put(PHONE_NUMBER_KEY, groupNumber);
            // Android's JSONObject.put drops the key when the value is null, so a null phone type,
            // serial id or MDN leaves that field out of the body instead of writing JSON null.
            jsonObject.put(PHONE_TYPE_KEY, phoneType);

            body = jsonObject.toString();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // The body stays null, so handleActivate logs an error and skips the post.
            ExceptionReporter.logException(e);
        }
        // When building failed, this logs "null".
        info("Message body: " + body);

        return body;
    }

    private String getPhoneType()
    {
        // getSystemService can return null, and in that case the method returns null.
        TelephonyManager tel = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        if(tel != null)
        {
            // PHONE_TYPE_NONE and any other value fall through to null.
            int phoneType = tel.getPhoneType();
            if (phoneType == TelephonyManager.PHONE_TYPE_GSM)
            {
                return PHONE_TYPE_GSM;
            }
            else if (phoneType == TelephonyManager.PHONE_TYPE_CDMA)
            {
                return PHONE_TYPE_CDMA;
            }
            else if (phoneType == TelephonyManager.PHONE_TYPE_SIP)
            {
                return PHONE_TYPE_SIP;
            }
        }

        return null;
    }
}
