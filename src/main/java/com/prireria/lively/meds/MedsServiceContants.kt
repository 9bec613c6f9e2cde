/*
 * Relative paths for the service's GraphQL, prescription archive and signup calls.
 */
package com.prireria.lively.meds

const val MEDS_GRAPHQL_ENDPOINT = "graphql"

const val MEDS_PRESCRIPTION_ARCHIVE = "prescription/archive"
const val MEDS_PRESCRIPTION_UN_ARCHIVE = "prescription/unarchive"

const val MEDS_SIGN_UP_ENDPOINT = "integrations/MyMeds/signup"
