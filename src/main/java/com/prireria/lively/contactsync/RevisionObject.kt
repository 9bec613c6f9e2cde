/*
 * Holds a contact's three revision counters and converts them to and from a stored string. That
 * string is either JSON with the keys lr, lk and lm, or a pipe-separated pair of the last-known
 * and local revisions. Parsing never throws: anything it cannot read comes back as zeros.
 */
package com.prireria.lively.contactsync

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class RevisionObject(

    @Json(name = "lr")
    var localRevision: Int,

    @Json(name = "lk")
    var lastKnownSyncRevision: Int,

    @Json(name = "lm")
    var lastModifiedBy: Int
) {
    companion object {
        /**
         * Zero is also the lastModifiedBy value that fromString returns whenever it cannot read
         * one.
         */
        const val UNKNOWN: Int = 0
        const val SERVER = 1
        const val DEVICE = 2

        /**
         * Example: "12|7" gives localRevision 7, lastKnownSyncRevision 12 and lastModifiedBy 0.
         * "12|x" gives local 0, because the failed parse is ignored. Null or "" gives all zeros.
         */
        fun fromString(revisionComposite: String?): RevisionObject {
            val def = Triple(0,0,0)
            var (local, lastKnown, lastModified) = def
            if (revisionComposite.isNullOrEmpty().not()) {
                // Pipe-separated form: "lastKnown|local"
                if (revisionComposite!!.contains("|")) {
                    val tempList = revisionComposite.split("|")
                    if (tempList.isNotEmpty()) {
                        if (tempList.size >= 1) {
                            try {
                                lastKnown = tempList[0].toInt()
                            } catch (nfe: NumberFormatException) {
                            }
                        }
                        if (tempList.size >= 2) {
                            try {
                                local = tempList[1].toInt()
                            } catch (nfe: NumberFormatException) {
                            }
                        }
                        // Don't use lastModifiedBy, because if we didn't have it, it is
                        // unknown.
                    }
                } else {
                    if (revisionComposite.isNotEmpty()) {
                        try {
                            // Without a pipe, the whole string is tried as JSON, such as
                            // {"lr":3,"lk":5,"lm":1}; a parse error, a missing key or a null
                            // result falls through to the all-zero object.
                            val revObj = Moshi.Builder().build()
                                .adapter(RevisionObject::class.java)
                                .fromJson(revisionComposite)
                            if (revObj != null) {
                                return revObj
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            return RevisionObject(local, lastKnown, lastModified)
        }

        /**
         * Builds a new Moshi on each call and writes the lr/lk/lm JSON form, which fromString
         * reads back.
         */
        fun toJson(revisionObject: RevisionObject): String {
            return Moshi.Builder().build()
                .adapter(RevisionObject::class.java)
                .toJson(revisionObject)
        }
    }
}
