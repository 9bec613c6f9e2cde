package com.prireria.lively.forcedupdate

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * A [LifecycleObserver] that uses the [WorkManager] to check if the current [Activity] should be
 * replaced with the [ForcedUpdateActivity].
 */
class ForcedUpdateHandler(private val context: Context) : LifecycleObserver {
    /**
     * This is a no-op until a check starts. It resets itself after running, so a second ON_STOP
     * does nothing.
     */
    internal var cancelWork: () -> Unit = {}

    /**
     * Creates a coroutine to start the [SupportedVersionsWorker] to check if the current version
     * of the app is supported. If unsupported, the [ForcedUpdateActivity] will be started.
     *
     * @return A [Job] handle that can be used to cancel the coroutine.
     */
    private fun checkIfUpdateNeeded(): Job {
        // MainScope runs this on the main thread, which LiveData.observeForever requires. The
        // returned Job is not kept by onStarted.
        return MainScope().launch {
            val workRequest = OneTimeWorkRequest.Builder(SupportedVersionsWorker::class.java)
                .addTag(REQUEST_TAG)
                .build()
            val workManager = WorkManager.getInstance(context)
            workManager.enqueue(workRequest)

            val observer = Observer<WorkInfo?> {
                // Only SUCCEEDED is acted on. A failed or cancelled fetch never forces an update.
                if (it?.state == WorkInfo.State.SUCCEEDED) {
                    val versionName = it.outputData.getString(SupportedVersionsWorker.MINIMUM_SUPPORTED_VERSION_KEY)

                    // See if the minimum supported version is greater than the current running version.
                    if (versionName != null) {
                        val buildVersion = "4.34.1.12883"
                        // The dotted parts are compared as numbers, from the first: the first that
                        // differs decides, and a missing part counts as 0. For example, "10.0" >
                        // "4.34.1.12883" > "4.9.0".
                        val minimum = versionName.split(".").map { it.toInt() }
                        val build = buildVersion.split(".").map { it.toInt() }
                        val newer = (0 until maxOf(minimum.size, build.size))
                            .map { minimum.getOrElse(it) { 0 }.compareTo(build.getOrElse(it) { 0 }) }
                            .firstOrNull { it != 0 } == 1
                        if (buildVersion != "00.00.00" && newer) {
                            showUpdateNeeded()
                        }
                    }
                }
            }

            val workInfo = workManager.getWorkInfoByIdLiveData(workRequest.id)
            // Cancelling by tag also cancels any other still-queued request with this tag, not
            // just this one.
            cancelWork = {
                workManager.cancelAllWorkByTag(REQUEST_TAG)
                workInfo.removeObserver(observer)
                cancelWork = {}
            }
            // observeForever is not tied to a lifecycle, so the observer stays registered until
            // cancelWork removes it.
            workInfo.observeForever(observer)
        }
    }

    /**
     * Starts the [ForcedUpdateActivity] and clears the stack of any other activities. (This
     * prevents the End User from doing something on a different activity causing a navigation to
     * this activity, which would then navigate back to the [ForcedUpdateActivity]).
     */
    private fun showUpdateNeeded() {
        val intent = Intent(context, ForcedUpdateActivity::class.java).apply {
            // NEW_TASK is needed because the context may not be an Activity, and CLEAR_TASK only
            // takes effect together with NEW_TASK.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        context.startActivity(intent)
    }

    /**
     * Starts the coroutine used to check if the current version is supported.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStarted() {
        // Every ON_START enqueues a new request. Requests left over from earlier starts are
        // cancelled on ON_STOP.
        checkIfUpdateNeeded()
    }

    /**
     * Cancels the pending version check and stops observing its result.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStopped() {
        cancelWork()
    }

    companion object {
        private const val REQUEST_TAG = "ForcedUpdateHandlerRequestTag"
    }
}
