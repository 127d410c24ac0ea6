/*
 * Mutable holder that pairs a device name with its address, both plain strings set after
 * construction with no checks.
 */
package sylalio.merchantedition.ePos.entity;

/**
 * 搜索到的蓝牙设备
 */
public class BlueToothInfo {

    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
