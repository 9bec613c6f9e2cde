/*
 * Component that reacts to authentication completion and has a component lifecycle.
 */
package com.prireria.lively.remote.termsandconditions;

import com.prireria.component.IComponent;
import com.prireria.lively.remote.authentication.AuthenticationComponent;

public interface ITermsAndConditionsComponent extends
        AuthenticationComponent.Observer, IComponent
{
}
