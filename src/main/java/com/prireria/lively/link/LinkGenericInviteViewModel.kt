/*
 * Holds one invite row for display, built from either a pending or an accepted invite. It turns
 * those fields into a full name, string resource ids for the locator state and buttons, and a
 * localized send date. writeToParcel writes the fields in a fixed order, and the nested Creator
 * reads them back in exactly that order, so the two must change together. getFormattedDate reads
 * lastSent as UTC and shows it in the device's time zone.
 */
package com.prireria.lively.link

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.prireria.lively.R
import com.prireria.lively.link.services.AcceptedInvite
import com.prireria.lively.link.services.PendingInvite
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class LinkGenericInviteViewModel(val id: String? = "",
                                      val firstName: String? = "",
                                      val lastName: String? = "",
                                      val email: String? = "",
                                      val inviteType: InviteType = InviteType.UNDETERMINED,
                                      var hasLocatorPermission: Boolean = false,
                                      val lastSent: String? = null,
                                      val userId: String? = null,
                                      val permissionCount: Int? = 0): Parcelable {

    /**
     * Pending invites always start with the locator permission off, and take permissionCount from
     * the size of Permissions; userId stays null.
     */
    constructor(pendingInvite: PendingInvite) : this(
            id = pendingInvite.InvitationId,
            firstName = pendingInvite.InvitedFirstName,
            lastName = pendingInvite.InvitedLastName,
            email = pendingInvite.InvitedEmail,
            inviteType = InviteType.PENDING,
            hasLocatorPermission = false,
            lastSent = pendingInvite.LastSent,
            permissionCount = pendingInvite.Permissions.size)

    /**
     * Accepted invites take the locator state from Enabled; lastSent and userId stay null and
     * permissionCount keeps its default of 0.
     */
    constructor(acceptedInvite: AcceptedInvite) : this(
            id = acceptedInvite.Id,
            firstName = acceptedInvite.FirstName,
            lastName = acceptedInvite.LastName,
            email = acceptedInvite.Email,
            inviteType = InviteType.ACCEPTED,
            hasLocatorPermission = acceptedInvite.Enabled
            )


    val isPendingInvite: Boolean
        get() = inviteType == InviteType.PENDING

    val fullName: String
        get()   {
            // Null names are printed as the text "null", so firstName "Ann" with a null lastName
            // gives "Ann null".
            return "$firstName $lastName"
        }

    val locatorStringId: Int
        get() = if (hasLocatorPermission) R.string.invite_permission_on else R.string.invite_permission_off

    /**
     * Returns an empty string when lastSent is null, empty or fails to parse, so callers never get
     * null.
     */
    fun getFormattedDate(context: Context): String {
        lastSent?.let {
            if(it.isNotEmpty()) {
                try {
                    // The pattern has milliseconds but no zone marker, so the zone is set to UTC
                    // to read the timestamp as UTC. For example, 23:30 UTC shows as the next day
                    // in a zone two hours ahead.
                    val input = SimpleDateFormat(PRIRERIA_LINK_INVITE_TIMESTAMP, Locale.getDefault())
                    input.timeZone = TimeZone.getTimeZone(PRIRERIA_LINK_INVITE_DATE_TIMEZONE)
                    val parsedDate: Date = input.parse(lastSent)
                    val output = SimpleDateFormat(context.getString(R.string.invite_date_format), Locale.getDefault())
                    output.timeZone = TimeZone.getDefault()
                    return output.format(parsedDate)?: ""
                } catch (ex: ParseException) {
                    ex.printStackTrace()
                }

            }
        }

        return ""
    }

    val primaryButtonId: Int
        get() = if (inviteType == InviteType.PENDING) R.string.invite_resend else R.string.invite_save

    val secondaryButtonId: Int
        get() = R.string.invite_remove

    enum class InviteType {
        UNDETERMINED,
        PENDING,
        ACCEPTED // Invite has been accepted
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(inviteType.name)
        // The boolean is written as 1 or 0, and createFromParcel treats any non-zero value as
        // true.
        parcel.writeInt(if (hasLocatorPermission) 1 else 0)
        parcel.writeString(lastSent)
        parcel.writeString(userId)

        // A presence flag is written before the count so that a null count can be restored: a flag
        // of 0 means no count follows.
        permissionCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(permissionCount!!)
        } ?: parcel.writeInt(0)
    }

    class Creator : Parcelable.Creator<LinkGenericInviteViewModel>  {

        override fun createFromParcel(parcel: Parcel): LinkGenericInviteViewModel {

            // Arguments are read in the same order writeToParcel wrote them. valueOf throws if the
            // stored name no longer matches an InviteType constant.
            return LinkGenericInviteViewModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), InviteType.valueOf(parcel.readString()!!), parcel.readInt() != 0, parcel.readString(), parcel.readString(), if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(i: Int): Array<LinkGenericInviteViewModel?>  {
            return arrayOfNulls<LinkGenericInviteViewModel>(i)
        }
    }

    companion object {
        const val PRIRERIA_LINK_INVITE_DATE_TIMEZONE = "UTC"
        const val PRIRERIA_LINK_INVITE_TIMESTAMP = "yyyy-MM-dd'T'HH:mm:ss.SSS"

        @JvmField
        val CREATOR: Parcelable.Creator<LinkGenericInviteViewModel> = Creator()
    }
}
