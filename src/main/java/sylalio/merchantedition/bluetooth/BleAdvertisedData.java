package sylalio.merchantedition.bluetooth;

/**
 * What a BLE advertisement says about its device (the name, if it carries one).
 */
public class BleAdvertisedData {
    private final String name;

    public BleAdvertisedData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
