package com.prireria.lively.account.data.model.forgotpassword

/**
 * Result of a password reset. The reset endpoint answers with an empty body, so a successful
 * reset carries an empty response.
 */
class ForgotPasswordResponse
