/*
 * Holds a process-wide SignInResponse that accountAuthRequest sets after each successful sign-in.
 */
package com.prireria.lively.account.data.manager

import com.prireria.lively.account.data.model.SignInResponse

class RepositoryProvider {
    companion object {
         var signIn: SignInResponse? = null

    }
}
