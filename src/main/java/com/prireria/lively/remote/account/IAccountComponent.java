package com.prireria.lively.remote.account;

import com.prireria.component.IComponent;
import com.prireria.lively.remote.authentication.AuthenticationComponent;

/**
 * Contains definitions for the account component.
 */
public interface IAccountComponent
             extends AuthenticationComponent.Observer,
                     IComponent {
}
