package com.prireria.component;

/**
 * The IComponent interface defines methods for all XPMF components.
 */
public interface IComponent
{
    /**
     * Initializes the component.
     */
    void initialize();

    /**
     * Shuts down the component.
     */
    void shutdown();
}
