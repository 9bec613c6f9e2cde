/*
 * Receives authentication lifecycle callbacks and records each one as an AuthenticationStatus in
 * the preference storage. A start is always stored as Started; pause and completion reasons go
 * through AuthenticationStatusStorageMapper, so which status they become depends on that mapper.
 */
package com.prireria.lively.remote.setup

import com.prireria.lively.remote.authentication.AuthenticationComponent
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.IDatabaseComponent
import com.prireria.lively.remote.setup.mappers.AuthenticationStatusStorageMapper

class AuthenticationStatusStorageObserver(
    private val storage: IDatabaseComponent) : AuthenticationComponent.Observer {

    /**
     * The no-argument constructor takes the database component from DatabaseComponentFactory.
     */
    constructor() : this(DatabaseComponentFactory.getDatabaseComponent())

    override fun onAuthenticationStart() {
        storage.preferenceStorage.setAuthenticationStatus(AuthenticationStatus.Started)
    }

    override fun onAuthenticationPause(reason: AuthenticationComponent.PauseReason) {
        storage.preferenceStorage.setAuthenticationStatus(AuthenticationStatusStorageMapper.map(reason))
    }

    override fun onAuthenticationComplete(reason: AuthenticationComponent.CompleteReason) {
        storage.preferenceStorage.setAuthenticationStatus(AuthenticationStatusStorageMapper.map(reason))
    }
}
