/*
 * A component that can be notified when the device has powered on.
 */
package com.prireria.lively.remote.power;

import com.prireria.component.IComponent;

public interface IPowerComponent extends IComponent {

    void onPowerOn();
}
