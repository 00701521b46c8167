/*
 * Holds one track query result: a status and message, a distance, start and end points, total and
 * size counts, an entity name and a list of track points. The nested StartPointBean and
 * EndPointBean have the same four fields. PointsBean carries each sample's speed, time, direction,
 * radius, floor, creation time and location list. Every field is public and also has a getter and
 * setter, so code may use either. Field and accessor names keep their underscores, as in
 * getStart_point. Nothing here checks or fills values, so numbers start at 0 and objects at null
 * until set.
 */
package com.fenbetra.driver.bean.trace;

import java.util.List;

public class HistoryTrackData {

    public int status;
    public String message;
    public int distance;
    public StartPointBean start_point;
    public EndPointBean end_point;
    public int total;
    public int size;
    public String entity_name;
    /**
     * Null until set, so code that walks the points must check for null as well as for an empty
     * list.
     */
    public List<PointsBean> points;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public StartPointBean getStart_point() {
        return start_point;
    }

    public void setStart_point(StartPointBean start_point) {
        this.start_point = start_point;
    }

    public EndPointBean getEnd_point() {
        return end_point;
    }

    public void setEnd_point(EndPointBean end_point) {
        this.end_point = end_point;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getEntity_name() {
        return entity_name;
    }

    public void setEntity_name(String entity_name) {
        this.entity_name = entity_name;
    }

    public List<PointsBean> getPoints() {
        return points;
    }

    public void setPoints(List<PointsBean> points) {
        this.points = points;
    }

    public static class StartPointBean {

        /**
         * Declared int here, while PointsBean.loc_time is long, so copying a track point's time
         * into a start or end point needs a narrowing cast.
         */
        public int loc_time;
        public double latitude;
        public double longitude;
        public int coord_type;

        public int getLoc_time() {
            return loc_time;
        }

        public void setLoc_time(int loc_time) {
            this.loc_time = loc_time;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public int getCoord_type() {
            return coord_type;
        }

        public void setCoord_type(int coord_type) {
            this.coord_type = coord_type;
        }
    }

    /**
     * Same fields and types as StartPointBean but a separate class, so an instance of one cannot
     * be stored in a field of the other.
     */
    public static class EndPointBean {

        public int loc_time;
        public double latitude;
        public double longitude;
        public int coord_type;

        public int getLoc_time() {
            return loc_time;
        }

        public void setLoc_time(int loc_time) {
            this.loc_time = loc_time;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public int getCoord_type() {
            return coord_type;
        }

        public void setCoord_type(int coord_type) {
            this.coord_type = coord_type;
        }
    }

    /**
     * One track sample; its location is a plain list of doubles whose length nothing here
     * enforces, so callers that read by index must check the size first.
     */
    public static class PointsBean {

        public double speed;
        public long loc_time;
        public int direction;
        public double radius;
        public int floor;
        /**
         * Kept as text, apart from the numeric loc_time; nothing in this class ties the two
         * together.
         */
        public String create_time;
        public List<Double> location;
        public double getSpeed() {
            return speed;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        public long getLoc_time() {
            return loc_time;
        }

        public void setLoc_time(long loc_time) {
            this.loc_time = loc_time;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public double getRadius() {
            return radius;
        }

        public void setRadius(double radius) {
            this.radius = radius;
        }

        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public List<Double> getLocation() {
            return location;
        }

        public void setLocation(List<Double> location) {
            this.location = location;
        }
    }
}
