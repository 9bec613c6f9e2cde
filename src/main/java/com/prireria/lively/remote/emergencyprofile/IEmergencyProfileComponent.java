/*
 * Combines the component lifecycle, authentication callbacks and an on-demand emergency profile
 * refresh.
 */
package com.prireria.lively.remote.emergencyprofile;

import com.prireria.component.IComponent;
import com.prireria.lively.remote.authentication.AuthenticationComponent;

public interface IEmergencyProfileComponent extends AuthenticationComponent.Observer, IComponent
{
    public void refreshEmergencyProfileInfo( );
}
