/*
 * Starts a backend test server with the Link subscription active and builds a Retrofit client for
 * PendingInviteService under its smartphones path, adding a bearer header to each request and
 * parsing with the app's Moshi. The test sends one invite with two permissions and reads it
 * through LinkGenericInviteViewModel. It then deletes one permission at a time, checking that the
 * invite keeps one permission and then is no longer listed.
 */
package com.prireria.lively.link.services

import backend.BackendServer
import com.prireria.lively.link.LinkGenericInviteViewModel
import com.prireria.lively.utilities.JsonUtil
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** A Link invite is sent and listed as pending, then cancelled. */
@RunWith(RobolectricTestRunner::class)
class PendingInviteServiceTest {
    private lateinit var server: BackendServer
    private lateinit var invites: PendingInviteService

    @Before
    fun setUp() {
        server = BackendServer.start()
        // Link is paid: only a test sets the subscription active.
        server.subscriptions.setActive("Link", true)
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer token").build()) }
            .build()
        // Retrofit requires a base URL that ends in a slash, and the service's relative paths
        // resolve under smartphones/.
        invites = Retrofit.Builder().baseUrl(server.url() + "smartphones/").client(client)
            .addConverterFactory(MoshiConverterFactory.create(JsonUtil.getMoshi()))
            .build().create(PendingInviteService::class.java)
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun aSentInviteIsListedThenCancelled() {
        // execute runs the call on the test thread; the array holds two permission ids, 2 and 1.
        invites.sendInvite(Invite("ann@example.com", "Ann", "Lee", "", "account-1", arrayOf(2, 1), true)).execute()

        // single throws unless exactly one invite is listed.
        val pending = invites.getAll().execute().body()!!.invitations.map { LinkGenericInviteViewModel(it) }.single()
        assertEquals("Ann Lee", pending.fullName)
        assertEquals(2, pending.permissionCount)
        assertEquals(LinkGenericInviteViewModel.InviteType.PENDING, pending.inviteType)

        // A delete names one permission id: after "2" one permission remains, and after "1" the
        // invite itself is gone from the list.
        invites.delete(PendingInviteDeleteData("account-1", pending.id!!, "2")).execute()
        assertEquals(1, invites.getAll().execute().body()!!.invitations.single().Permissions.size)
        invites.delete(PendingInviteDeleteData("account-1", pending.id!!, "1")).execute()
        assertEquals(0, invites.getAll().execute().body()!!.invitations.size)
    }
}
