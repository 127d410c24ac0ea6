// Stand-in for the USB ticket-printer SDK (com.printsdk, a vendor jar not served by Maven): talks to the
// printer through android.hardware.usb (permission, open, bulk transfers on the first interface).
package com.printsdk.usbsdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.HashMap;
import java.util.Map;

public class UsbDriver {
    private final UsbManager usbManager;
    private PendingIntent permissionIntent;
    private final Map<UsbDevice, UsbDeviceConnection> connections = new HashMap<>();

    public UsbDriver(UsbManager usbManager, Context context) {
        this.usbManager = usbManager;
    }

    public void setPermissionIntent(PendingIntent intent) {
        permissionIntent = intent;
    }

    /** True when the attached device may be used; otherwise asks for permission. */
    public boolean usbAttached(Intent intent) {
        return usbAttached((UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE));
    }

    public boolean usbAttached(UsbDevice device) {
        if (device == null) return false;
        if (usbManager.hasPermission(device)) return true;
        if (permissionIntent != null) usbManager.requestPermission(device, permissionIntent);
        return false;
    }

    public boolean openUsbDevice(UsbDevice device) {
        if (device == null || !usbManager.hasPermission(device)) return false;
        UsbDeviceConnection connection = usbManager.openDevice(device);
        if (connection == null) return false;
        if (device.getInterfaceCount() > 0) connection.claimInterface(device.getInterface(0), true);
        connections.put(device, connection);
        return true;
    }

    public void closeUsbDevice(UsbDevice device) {
        UsbDeviceConnection connection = connections.remove(device);
        if (connection != null) connection.close();
    }

    public boolean isConnected() {
        return !connections.isEmpty();
    }

    /** Sends cmd and reads the reply into buf; the number of bytes read, or -1. */
    public int read(byte[] buf, byte[] cmd, UsbDevice device) {
        UsbDeviceConnection connection = connections.get(device);
        if (connection == null || write(cmd, device) < 0) return -1;
        return connection.bulkTransfer(endpoint(device, UsbConstants.USB_DIR_IN), buf, buf.length, 1000);
    }

    public int write(byte[] data, UsbDevice device) {
        UsbDeviceConnection connection = connections.get(device);
        if (connection == null) return -1;
        return connection.bulkTransfer(endpoint(device, UsbConstants.USB_DIR_OUT), data, data.length, 1000);
    }

    /** Writes to every open printer. */
    public int write(byte[] data) {
        int n = -1;
        for (UsbDevice device : connections.keySet()) n = write(data, device);
        return n;
    }

    private static UsbEndpoint endpoint(UsbDevice device, int direction) {
        if (device.getInterfaceCount() == 0) return null;
        UsbInterface usbInterface = device.getInterface(0);
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint e = usbInterface.getEndpoint(i);
            if (e.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && e.getDirection() == direction) return e;
        }
        return null;
    }
}
