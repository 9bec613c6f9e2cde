/*
 * Declares a commit step that can fail with ConfigurationChangeFailedException or IOException.
 */
package com.prireria.touch.updaterinterface;

import java.io.IOException;

public interface IConfigurationChangeClientSession {
    void commit() throws ConfigurationChangeFailedException, IOException;
}
