/*
 * Checks XpmfKeyMigrator on a serial left in a legacy preferences file: with device keys present
 * it returns the stored serial, and without them it returns null, meaning a new key exchange is
 * needed.
 */
package com.cydatia.handsets.auth.xpmfmigration

import android.app.Application
import android.content.Context
import com.cydatia.handsets.auth.crypto.Keys
import keystore.AndroidKeyStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Without the app's start, whose remote service migrates the legacy preference files this test writes.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XpmfKeyMigratorTest {
    private val application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AndroidKeyStoreProvider.install()
        // commit writes synchronously, so the serial is stored before any migrator reads it.
        application.getSharedPreferences("lively_remote_preferences", Context.MODE_PRIVATE).edit()
            .putString("serial_id", "000123456789").commit()
    }

    @Test
    fun anEarlierKeyExchangeIsCarriedOverWithItsKeys() {
        // Keys must exist before migrating; the second test skips this and gets null.
        Keys().generate()
        assertEquals("000123456789", XpmfKeyMigrator(application).migrateIfNeeded())
    }

    @Test
    fun withoutTheDeviceKeysANewKeyExchangeIsNeeded() {
        assertNull(XpmfKeyMigrator(application).migrateIfNeeded())
    }
}
