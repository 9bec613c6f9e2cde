/*
 * Registers the misccrypto HAL stand-in (MisccryptoService, stubs/sdk) with the service manager as
 * the device does ("vendor.tcl.misccrypto.IMisccrypto/default"), under Robolectric's ShadowServiceManager.
 */
package vendor.tcl.misccrypto;

import org.robolectric.shadows.ShadowServiceManager;

public final class MisccryptoHost {
    private MisccryptoHost() {
    }

    public static MisccryptoService install(String serialNumber) {
        MisccryptoService service = new MisccryptoService(serialNumber);
        ShadowServiceManager.addBinderService(MisccryptoService.SERVICE_NAME, IMisccrypto.class, service);
        return service;
    }
}
