package com.prireria.lively.account.presentation.forgotpassword

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.AccountService
import backend.BackendServer
import com.prireria.lively.R
import com.prireria.lively.application.LivelyConfig
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The password reset screen against the backend stand-in, which the "qa" environment points at. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class AccountForgotPasswordActivityTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    private lateinit var backend: BackendServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = BackendServer.start(8080)
        LivelyConfig.changeEnvironment(context, LivelyConfig.ENVIRONMENT_QA)
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun aKnownEmailResetsThePasswordAndShowsTheResult() {
        val activity = Robolectric.buildActivity(AccountForgotPasswordActivity::class.java).setup().get()
        enter(activity, AccountService.TEST_EMAIL)
        click(activity, context.getString(R.string.continue_text))

        val detail = context.getString(R.string.account_forgot_password_result_detail)
        awaitNode(activity) { text(it).startsWith(detail) }
        assertEquals(listOf(AccountService.TEST_EMAIL), backend.accounts.resets())
        assertTrue(text(node(activity) { text(it).startsWith(detail) }!!).endsWith(LivelyConfig.getInstance().customerCarePhoneNumber))
    }

    @Test
    fun aMalformedEmailShowsTheValidationErrorAndSendsNothing() {
        val activity = Robolectric.buildActivity(AccountForgotPasswordActivity::class.java).setup().get()
        enter(activity, "pat.member@")

        assertTrue(node(activity) { text(it) == context.getString(R.string.invalid_email) } != null)
        val button = node(activity) { text(it) == context.getString(R.string.continue_text) }!!
        assertTrue(button.config.contains(SemanticsProperties.Disabled))
    }

    @Test
    fun anUnknownEmailShowsTheInvalidUserError() {
        val activity = Robolectric.buildActivity(AccountForgotPasswordActivity::class.java).setup().get()
        enter(activity, "nobody@company.example")
        click(activity, context.getString(R.string.continue_text))

        val invalid = context.getString(R.string.account_forgot_password_invalid_user)
        await { ShadowDialog.getLatestDialog()?.let { nodes(it.window!!.decorView).any { n -> text(n) == invalid } } == true }
        assertNull(node(activity) { text(it).startsWith(context.getString(R.string.account_forgot_password_result_detail)) })
        assertTrue(backend.accounts.resets().isEmpty())
    }

    private fun enter(activity: Activity, email: String) {
        val field = node(activity) { it.config.contains(SemanticsActions.SetText) }!!
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(email))
        idle()
    }

    private fun click(activity: Activity, label: String) {
        node(activity) { text(it) == label && it.config.contains(SemanticsActions.OnClick) }!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun awaitNode(activity: Activity, match: (SemanticsNode) -> Boolean) = await { node(activity, match) != null }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            idle()
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun node(activity: Activity, match: (SemanticsNode) -> Boolean) =
        nodes(activity.window.decorView).firstOrNull(match)

    private fun nodes(view: View): List<SemanticsNode> = when {
        view is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun text(node: SemanticsNode) =
        (node.config.getOrNull(SemanticsProperties.Text) ?: emptyList()).joinToString("") { it.text }
}
