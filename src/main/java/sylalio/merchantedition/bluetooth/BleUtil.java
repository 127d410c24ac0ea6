package sylalio.merchantedition.bluetooth;

import java.nio.charset.StandardCharsets;

public class BleUtil {

    /**
     * Reads the local name (AD type 0x09 complete, 0x08 shortened) from a BLE scan record made of
     * [length][type][data] structures; the name is null when there is none.
     */
    public static BleAdvertisedData parseAdertisedData(byte[] advertisedData) {
        String name = null;
        int i = 0;
        while (advertisedData != null && i < advertisedData.length) {
            int length = advertisedData[i] & 0xff;
            if (length == 0 || i + length >= advertisedData.length) {
                break;
            }
            int type = advertisedData[i + 1] & 0xff;
            if (type == 0x09 || (type == 0x08 && name == null)) {
                name = new String(advertisedData, i + 2, length - 1, StandardCharsets.UTF_8).trim();
            }
            i += length + 1;
        }
        return new BleAdvertisedData(name);
    }
}
