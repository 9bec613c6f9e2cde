/*
 * Builds the app's MedicationService Retrofit interface over a local backend server, started in
 * setUp and closed in tearDown, and takes one medication through add, update, list and delete. An
 * OkHttp interceptor adds a fixed bearer Authorization header to every request. Bodies are
 * converted with the app's Moshi from JsonUtil, so the Timestamp round trip also exercises that
 * converter.
 */
package com.prireria.lively.profile.services

import android.util.Base64
import backend.BackendServer
import backend.ProfileService
import com.prireria.lively.utilities.JsonUtil
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Date

/** The emergency profile's medications: one added, edited and deleted, each read back from the backend. */
@RunWith(RobolectricTestRunner::class)
class MedicationServiceTest {
    private lateinit var server: BackendServer
    private lateinit var medications: MedicationService

    @Before
    fun setUp() {
        server = BackendServer.start()
        // The profile URL as WebResources.getBaseProfileUrl writes it (Base64.DEFAULT ends the id in a newline).
        val profileUrl = server.url() + ProfileService.PATH.substring(1) + String(Base64.encode("account-1".toByteArray(), Base64.DEFAULT)) + "/"
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer token").build()) }
            .build()
        medications = Retrofit.Builder().baseUrl(profileUrl).client(client)
            .addConverterFactory(MoshiConverterFactory.create(JsonUtil.getMoshi()))
            .build().create(MedicationService::class.java)
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun anEditedMedicationIsShownAgainAndADeletedOneDisappears() {
        val taken = Date(1_700_000_000_000)
        // The medication is sent with a null id, so its ID comes from the backend's answer to add.
        val added = medications.add(Medication(null, taken, "Aspirin", "100 mg", "daily", "with food")).execute().body()!!.medication

        added.Dosage = "200 mg"
        medications.update(added.ID!!, added).execute()
        val shown = medications.getAll().execute().body()!!.medication.single()
        assertEquals("200 mg", shown.Dosage)
        assertEquals("Aspirin", shown.PrescriptionName)
        // The Timestamp comes back equal to the Date sent, 1700000000000 ms.
        assertEquals(taken, shown.Timestamp)

        // After the delete, getAll returns an empty list.
        assertTrue(medications.delete(added.ID!!).execute().isSuccessful)
        assertEquals(0, medications.getAll().execute().body()!!.medication.size)
    }
}
