/*
 * Holds one record as a plain serializable bean: ticket, shift and customer identifiers, two name
 * and phone strings, and two nested point objects, down and up. Each point carries a point id, a
 * name, longitude and latitude, and insert and update audit strings. Every field is public and
 * also has a getter and setter that only read or assign it, so callers may use either path, and
 * neither path validates anything. Unset strings and nested objects stay null and unset numbers
 * stay 0, so a reader must null-check down and up before reaching their coordinates.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime derives one from the
 * class shape. Adding, removing or retyping a field changes that value, and instances serialized
 * under the old shape then fail to deserialize.
 */
public class SFNavigationLineData implements Serializable {

    public String ticketId;
    public String shiftName;
    /**
     * Because this field is not transient, DownBean must stay Serializable; otherwise serializing
     * a record whose down is non-null throws NotSerializableException.
     */
    public DownBean down;
    /**
     * A primitive int, so an unset customer id reads as 0 and cannot be told apart from a real 0.
     */
    public int customerId;
    public UpBean up;
    public String shiftId;
    public String ccrName;
    public String ccrPhone;

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getShiftName() {
        return shiftName;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    public DownBean getDown() {
        return down;
    }

    public void setDown(DownBean down) {
        this.down = down;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public UpBean getUp() {
        return up;
    }

    public void setUp(UpBean up) {
        this.up = up;
    }

    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public String getCcrName() {
        return ccrName;
    }

    public void setCcrName(String ccrName) {
        this.ccrName = ccrName;
    }

    public String getCcrPhone() {
        return ccrPhone;
    }

    public void setCcrPhone(String ccrPhone) {
        this.ccrPhone = ccrPhone;
    }

    /**
     * A static nested type, so it can be created without an outer instance. Its fields match
     * UpBean one for one, yet the two types are distinct, and a DownBean cannot be assigned to up.
     */
    public static class DownBean implements Serializable {

        public String pointId;
        public String transmitId;
        public String name;
        /**
         * Coordinates are primitive doubles defaulting to 0.0, so a point that was never filled in
         * reports longitude 0.0 and latitude 0.0 rather than signalling that it is absent.
         */
        public double lng;
        public double lat;
        public String insertBy;
        /**
         * Insert and update times are kept as raw strings; nothing here parses them or checks
         * their format.
         */
        public String updateTime;
        public String updateBy;
        public String insertTime;

        public String getPointId() {
            return pointId;
        }

        public void setPointId(String pointId) {
            this.pointId = pointId;
        }

        public String getTransmitId() {
            return transmitId;
        }

        public void setTransmitId(String transmitId) {
            this.transmitId = transmitId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getInsertBy() {
            return insertBy;
        }

        public void setInsertBy(String insertBy) {
            this.insertBy = insertBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }
    }

    /**
     * Has the same shape as DownBean and is Serializable for the same reason: the outer up field
     * is serialized along with the record.
     */
    public static class UpBean implements Serializable {

        public String pointId;
        public String transmitId;
        public String name;
        public double lng;
        public double lat;
        public String insertBy;
        public String updateTime;
        public String updateBy;
        public String insertTime;

        public String getPointId() {
            return pointId;
        }

        public void setPointId(String pointId) {
            this.pointId = pointId;
        }

        public String getTransmitId() {
            return transmitId;
        }

        public void setTransmitId(String transmitId) {
            this.transmitId = transmitId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getInsertBy() {
            return insertBy;
        }

        public void setInsertBy(String insertBy) {
            this.insertBy = insertBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }
    }
}
