package com.cydatia.handsets.auth.xpmfmigration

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

@RunWith(RobolectricTestRunner::class)
class XpmfKeyMigratorTest {
    private val application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AndroidKeyStoreProvider.install()
        application.getSharedPreferences("lively_remote_preferences", Context.MODE_PRIVATE).edit()
            .putString("serial_id", "000123456789").commit()
    }

    @Test
    fun anEarlierKeyExchangeIsCarriedOverWithItsKeys() {
        Keys().generate()
        assertEquals("000123456789", XpmfKeyMigrator(application).migrateIfNeeded())
    }

    @Test
    fun withoutTheDeviceKeysANewKeyExchangeIsNeeded() {
        assertNull(XpmfKeyMigrator(application).migrateIfNeeded())
    }
}
