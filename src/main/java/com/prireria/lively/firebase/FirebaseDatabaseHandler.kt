/*
 * Writes one in-app feedback record per call to the Firebase Realtime Database. sendFeedback
 * combines the caller's answers with device and app details, pushes the map under in_app_feedback,
 * and reports the outcome asynchronously through the callback.
 */
package com.prireria.lively.firebase

import android.os.Build

import com.google.firebase.database.FirebaseDatabase
import com.prireria.datetimeutils.PrireriaTimestampHelper
import com.prireria.datetimeutils.SystemTimeHelper
import com.prireria.lively.utilities.ExceptionReporter

class FirebaseDatabaseHandler
{
    companion object
    {
        // Pushes in-app feedback to the realtime database; the callback gets null on success.
        fun sendFeedback(happy: String, rating: String, comments: String, callback: ((Error?) -> Unit))
        {
            val values = mapOf(
                "happy" to happy,
                "rating" to rating,
                "comments" to comments,
                "os" to "android",
                "os_version" to Build.VERSION.RELEASE,
                "device_model" to Build.MODEL,
                "app_version" to "4.34.1.12883",
                "timestamp" to PrireriaTimestampHelper(SystemTimeHelper()).getTimestamp()
            )

            val databaseReference = FirebaseDatabase.getInstance().reference.child("in_app_feedback")
            // push() makes a new child with a generated unique key, so repeated submissions add
            // separate records instead of overwriting one.
            val databaseTask = databaseReference.push().setValue(values)
            databaseTask.addOnSuccessListener { callback(null) }.addOnFailureListener {
                // A failure is first sent to ExceptionReporter; then the callback gets an Error
                // carrying the exception's message.
                ExceptionReporter.logException(it)
                callback(Error(it.message))
            }
        }
    }
}
