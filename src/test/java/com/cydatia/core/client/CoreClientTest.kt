/*
 * Tests the client side of the core service under Robolectric: each test installs a CoreService,
 * binds it through a ServiceResolver, and wraps the returned binder in a typed interface made by
 * CoreInterface.creator. Calls through those interfaces are checked against the values the core
 * returns, the state they leave on the core (app-op modes, granted permissions, button states,
 * urgent calls), null when the core has no value, and the unbinding of every connection once the
 * resolver is closed.
 */
package com.cydatia.core.client

import android.os.IBinder
import android.os.Looper
import com.cydatia.core.CoreService
import com.cydatia.core.client.detail.CoreInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoreClientTest {
    private val application = RuntimeEnvironment.getApplication()
    private lateinit var core: CoreService

    @Before
    fun setUp() {
        // Installed before each test so that binding in connect finds a core; tests then read and
        // set its fields directly.
        core = CoreService.install(application)
    }

    /** Binds the core as the app's callers do, and makes the client interface of type T. */
    private inline fun <reified T : CoreInterface> ServiceResolver.connect(): T? {
        var binder: IBinder? = null
        val connection = ServiceResolver.Connection { binder = it }
        assertTrue(ServiceResolver.Dependencies.bindService(context, connection))
        // Without draining the main looper the connection callback would not have run yet and
        // binder would still be null.
        shadowOf(Looper.getMainLooper()).idle()
        connections.add(connection)
        return CommandHandler.Stub.asInterface(binder)?.let { CoreInterface.creator(T::class, it) as T }
    }

    @Test
    fun aCommandSubmittedToTheCoreReturnsItsValue() {
        ServiceResolver(application).use { resolver ->
            assertEquals(core.imei, resolver.connect<SystemUtilities>()!!.imei)
        }
    }

    @Test
    fun commandsCarryTheirArgumentsToTheCore() {
        ServiceResolver(application).use { resolver ->
            val system = resolver.connect<SystemUtilities>()!!
            system.setModeOnAppOps(24, "com.prireria.lively", 0)
            system.grantRuntimePermission("com.prireria.lively", "android.permission.SYSTEM_ALERT_WINDOW")
            system.urgentResponceCall("long")
            // The SMS reaches the core before waitForSms asks for it, so a message already
            // received is returned rather than missed.
            core.receiveSms("55512", "code 1234")
            assertEquals("code 1234", system.waitForSms("55512", 1000))
            // App-op modes are keyed by package and op code joined with a colon.
            assertEquals(0, core.appOpsModes["com.prireria.lively:24"])
            assertEquals(setOf("android.permission.SYSTEM_ALERT_WINDOW"), core.grantedPermissions["com.prireria.lively"])
            assertEquals(listOf("long"), core.urgentResponseCalls)
            assertEquals(core.iccid, system.networkReport!!.getString("iccid"))

            resolver.connect<VendorUtilities>()!!.configureUrgentResponseButtons(ButtonStatus.Enabled, ButtonStatus.Disabled)
            assertEquals(ButtonStatus.Enabled, core.navigationButton)
            assertEquals(ButtonStatus.Disabled, core.lockScreenButton)

            assertEquals(application.packageName, resolver.connect<SelectVoicemailApp>()!!.setVoicemailApp())
        }
    }

    @Test
    fun aCommandTheCoreCannotCarryOutGivesNull() {
        // With no IMEI on the core the query has no value, and the client reports that as null
        // instead of throwing.
        core.imei = null
        ServiceResolver(application).use { resolver ->
            val system = resolver.connect<SystemUtilities>()!!
            assertNull(system.imei)
            // No SMS from that sender arrives, so the 10 ms wait ends with null.
            assertNull(system.waitForSms("55512", 10))
        }
    }

    @Test
    fun closingTheResolverUnbindsItsConnections() {
        val resolver = ServiceResolver(application)
        resolver.connect<SystemUtilities>()
        val connection = resolver.connections.single()
        resolver.close()
        // The Robolectric shadow records the unbind, and the resolver's own list is emptied as
        // well.
        assertTrue(shadowOf(application).unboundServiceConnections.contains(connection))
        assertTrue(resolver.connections.isEmpty())
    }
}
