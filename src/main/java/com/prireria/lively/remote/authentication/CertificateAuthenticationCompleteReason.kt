/*
 * Lists the possible outcomes of authenticate: Success, one failure per stage, and
 * FailureRetiredDevice for a 403 reply to the certificate POST.
 */
package com.prireria.lively.remote.authentication

/**
 * Outcome of [CertificateAuthentication.authenticate].
 */
enum class CertificateAuthenticationCompleteReason {
   FailureCreatingDeviceCertificateKeyExchange,
   FailureGettingCertificateChain,
   FailureBuildingPOSTPayload,
   FailureSigningCertificateRequestJson,
   FailureSendingCertificates,
   FailureSigningKeysRequestJson,
   FailureBuildingPUTPayload,
   FailureSendingKeys,
   FailureRetiredDevice,
   Success
}
