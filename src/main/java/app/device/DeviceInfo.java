/*
 * Plain mutable record of a device's identifiers, creation time and checksum, filled through
 * setters; every field starts as an empty string or zero rather than null.
 */
package app.device;

public class DeviceInfo {
    /**
     * Holds whatever setChecksum was given; nothing here recomputes it when the other fields
     * change.
     */
    public long checksum = 0;
    public long createdAt = 0;
    public String serial = "";
    public String key = "";
    public String label = "";


    /**
     * Getters return these defaults until a setter runs, so a getter yields null only after its
     * setter was passed null.
     */
    public String utdid = "";





    public long getChecksum() {
        return checksum;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }


    public String getKey() {
        return key;
    }

    public String getSerial() {
        return serial;
    }

    public String getUtdid() {
        return utdid;
    }

    public void setChecksum(long checksum) {
        this.checksum = checksum;
    }

    public void setCreatedAt(long time) {
        this.createdAt = time;
    }

    public String getLabel() {
        return this.label;
    }

    public void setUtdid(String utdid) {
        this.utdid = utdid;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
