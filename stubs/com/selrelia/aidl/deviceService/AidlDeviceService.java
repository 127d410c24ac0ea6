// Stand-in for the POS terminal SDK's AIDL interface com.selrelia.aidl.deviceService.AidlDeviceService
// (not served by any registry). The app only declares fields of this type and never calls them.
package com.selrelia.aidl.deviceService;

public interface AidlDeviceService {
}
