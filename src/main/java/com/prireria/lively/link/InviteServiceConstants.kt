/*
 * Holds compile-time, module-internal strings for the invitation service paths and request keys,
 * plus two distinct Int codes.
 */
package com.prireria.lively.link

internal const val INVITE_SERVICE_URL = "invitation.svc/"
internal const val ODATA_INVITE_SERVICE_URL = "invitation_odata.svc/"
/**
 * Paths are joined at compile time, so RESEND becomes "invitation.svc/ReSend", a relative path
 * with no leading slash.
 */
internal const val INVITE = INVITE_SERVICE_URL +"Invite"
internal const val ACCEPTED_INVITATIONS = "/GetInvitedUsers"
internal const val ODATA_INVITATIONS = ODATA_INVITE_SERVICE_URL + "Invitations"
internal const val ODATA_GRANTS = ODATA_INVITE_SERVICE_URL +"Grants"
internal const val RESEND = INVITE_SERVICE_URL +"ReSend"
internal const val CANCEL_INVITATION = INVITE_SERVICE_URL + "CancelInvitation"
internal const val ID = "id"
internal const val VALUE = "value"
internal const val INVITED_ID = "invited_id"
internal const val GRANTS = "/grants/"
internal const val DELETE = "DELETE"

internal const val LOCATOR = 1
internal const val DEVICE_STATUS = 2
