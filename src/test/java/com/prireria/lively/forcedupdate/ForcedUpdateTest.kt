package com.prireria.lively.forcedupdate

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import backend.BackendServer
import com.prireria.lively.SplashscreenActivity
import com.prireria.lively.account.presentation.ComposeScreen.Companion.await
import com.prireria.lively.account.presentation.ComposeScreen.Companion.idle
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The forced-update check of the app's start against the app service stand-in ("qa" environment). */
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateTest {
    private val backend = BackendServer.start(8080)
    private val application = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<String>()

    @After
    fun tearDown() = backend.close()

    @Test
    fun theStartOpensTheForcedUpdateScreenOnlyWhenTheMinimumSupportedVersionIsAboveTheApps() {
        // 4.9.0.0 is below the app's 4.34.1.12883: the check ends and nothing opens
        backend.app.setMinimumSupportedVersion("4.9.0.0")
        val splash = Robolectric.buildActivity(SplashscreenActivity::class.java).setup()
        await { WorkManager.getInstance(application).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.SUCCEEDED)).get().isNotEmpty() }
        repeat(10) { Thread.sleep(50); idle() } // the check's answer reaches the main thread
        // the user leaves: the process stops 700 ms after its last activity
        splash.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(opened().contains(ForcedUpdateActivity::class.java.name))

        // 10.0.0.0 is above it: the next start opens the forced update
        backend.app.setMinimumSupportedVersion("10.0.0.0")
        Robolectric.buildActivity(SplashscreenActivity::class.java).setup()
        await { opened().contains(ForcedUpdateActivity::class.java.name) }
    }

    private fun opened(): List<String> {
        generateSequence { shadowOf(application).nextStartedActivity }.mapTo(opened) { it.component!!.className }
        return opened
    }
}
