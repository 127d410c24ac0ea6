/*
 * Row object for a stored Bluetooth printer. greenDAO maps its fields to table columns and builds
 * rows through its constructors.
 */
package sylalio.merchantedition.bluetoothtool;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A known Bluetooth printer (greenDAO entity, table BLUETOOTH_TABLE).
 */
@Entity
public class BluetoothTable {
    /**
     * A null id on insert lets the database assign the next number.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String address;

    public BluetoothTable(Long id, String name, String address) {
        this.id = id;
        this.name = name;
        this.address = address;
    }

    public BluetoothTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
