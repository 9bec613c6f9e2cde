package com.prireria.lively.forcedupdate

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.prireria.lively.WebResources
import com.prireria.lively.utilities.PrireriaNetworkUtil
import com.prireria.lively.utilities.InputStreamUtil
import com.prireria.logging.ILoggable
import org.json.JSONException
import org.json.JSONObject

/**
 * A worker class that gets the supported version information. This is used along with the
 * [ForcedUpdateActivity] to require that the End User download the latest version.
 */
class SupportedVersionsWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    private val log = object : ILoggable {}

    /**
     * Checks the Supported Versions web site to see which versions are allowed to run.
     *
     * @return The `Result` object with a success or failure.
     */
    override fun doWork(): Result {
        // doWork runs on a WorkManager background thread, so this blocking network call stays off
        // the main thread.
        val supportedVersionsResult = PrireriaNetworkUtil.getContentFromWebNoAuth(WebResources.getSupportedVersionsUrl())
        return if (!supportedVersionsResult.isSuccess) {
            log.warn("unable to get supported versions!")
            // The failure carries no output data, and the handler ignores non-SUCCEEDED results.
            Result.failure()
        } else {
            with(InputStreamUtil.getStringFromInputStream(supportedVersionsResult.value)) {
                log.debug("supported versions result: $this")
                try {
                    val supportedVersionsJson = JSONObject(this)
                    val minimumSupportedVersion =
                        supportedVersionsJson.getString(MINIMUM_SUPPORTED_VERSION_KEY)
                    log.debug("supported versions, minimum version: $minimumSupportedVersion")
                    val data = Data.Builder()
                        .putString(MINIMUM_SUPPORTED_VERSION_KEY, minimumSupportedVersion)
                        .build()
                    Result.success(data)
                } catch (e: JSONException) {
                    log.error(e)
                    // This returns from doWork directly; on the success path, the try expression's
                    // value becomes the result.
                    return Result.failure()
                }
            }
        }
    }

    companion object {
        /**
         * The same key names the JSON field and the output Data entry that ForcedUpdateHandler
         * reads.
         */
        const val MINIMUM_SUPPORTED_VERSION_KEY = "minimumSupportedVersion"
    }
}
