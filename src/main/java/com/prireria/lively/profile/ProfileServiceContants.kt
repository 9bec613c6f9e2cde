/*
 * String keys, contact-type codes, a date pattern and endpoint path names used by the profile
 * service code.
 */
package com.prireria.lively.profile

const val ID = "id"
/**
 * These codes tell primary contacts from non-primary contacts.
 */
const val PRIMARY_CONTACT = "1"
const val NON_PRIMARY_CONTACT = "2"
const val DATA = "d"
const val SELECTED_ITEM = "data"
const val DATEFORMAT = "MM/dd/yy"
// API endpoints
const val CONTACT_ENDPOINT = "Contacts"
const val ADDRESSES_ENDPOINT = "Addresses"
const val MEDICATIONS_ENDPOINT = "Medications"
const val PHYSICIANS_ENDPOINT = "Physicians"
const val LIMITATIONS_ENDPOINT = "Limitations"
const val REQUESTS_ENDPOINT = "Requests"
const val BASIC_INFO_ENDPOINT = "ProfileInfo"
const val AUTOMOBILE_ENDPOINT = "Automobiles"
