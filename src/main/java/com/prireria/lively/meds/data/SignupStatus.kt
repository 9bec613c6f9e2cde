/*
 * Lists the three sign-up states, each paired with its matching string value.
 */
package com.prireria.lively.meds.data

enum class SignupStatus(val value: String) {

    Pending("Pending"),
    Connected("Connected"),
    Error("Error")

}
