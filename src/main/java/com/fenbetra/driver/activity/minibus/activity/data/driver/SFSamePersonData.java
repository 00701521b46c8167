/*
 * Holds one order together with the requests of the people who share it, as a tree of plain
 * serializable beans with no logic of their own. The top level carries the order, a list of
 * per-person entries and a separate count; each entry pairs a demand record with a user record.
 * The demand record holds seats, start and end places with coordinates, times and price, and the
 * user record holds identity, contact and car details. Every field is public and also reachable
 * through a getter and setter that read or write that same field directly, so both routes always
 * see the same state. Nothing validates values or keeps fields consistent with one another, so
 * callers may fill and read them in any order.
 */
package com.fenbetra.driver.activity.minibus.activity.data.driver;

import java.io.Serializable;
import java.util.List;

/**
 * 收件同行人试试数据
 */
public class SFSamePersonData implements Serializable {

    /**
     * Default Java serialization writes whatever concrete List is stored here, so that list and
     * each of its elements must be serializable for writeObject to succeed. No serialVersionUID is
     * declared in any class of this file, so Java derives one from each class's structure, and
     * adding, removing or retyping a field changes it.
     */
    public List<ListBean> list;//请求人信息
    /**
     * Stays null until setOrder is called or the field is assigned, so code that dereferences
     * getOrder() has to allow for a missing order.
     */
    public OrderBean order;//订单信息
    /**
     * Stored apart from list: no code here derives it from list.size() or checks that the two
     * agree, so a count of 3 can sit beside a list of 2 entries. Reads 0 when never set.
     */
    public int totalCount;//同行人数

    /**
     * Returns the very reference held in the field, not a copy, so changes made through the
     * returned list change this object too.
     */
    public List<ListBean> getList() {
        return list;
    }

    public OrderBean getOrder() {
        return order;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Stores the caller's reference as is, so later edits to that list show up here; null and an
     * empty list are both kept unchanged.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Being a static nested class, it needs no enclosing SFSamePersonData instance to be created
     * or deserialized, and it implements Serializable itself so the whole list can be written.
     */
    public static class ListBean implements Serializable {

        public DemandBean demand;
        /**
         * An int with no meaning fixed by this class; any value is accepted and it reads 0 when
         * unset.
         */
        public int nearMe;
        /**
         * Null until set, like demand; an entry may hold one without the other, since nothing
         * requires both.
         */
        public UserInfoBean userInfo;

        public DemandBean getDemand() {
            return demand;
        }

        public int getNearMe() {
            return nearMe;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setDemand(DemandBean demand) {
            this.demand = demand;
        }

        public void setNearMe(int nearMe) {
            this.nearMe = nearMe;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * One person's request as a pair of places plus times, price, remark and status.
         */
        public static class DemandBean implements Serializable {

            public int ccrNum;//订座人数
            public int customId;//请求人ID
            /**
             * The end* fields parallel the start* fields one for one, each group holding a full
             * place on its own; nothing ties an address text to its city id, district code or
             * coordinates.
             */
            public String endAddress;
            public int endCityId;
            public String endCityName;
            public int endDistrictCode;
            /**
             * Plain doubles with no range check; an unset coordinate reads as 0.0, the same as a
             * real zero, so 0.0 by itself cannot show that the value was missing.
             */
            public double endLat;
            public double endLng;
            public String endStreetName;
            public int id;//需求id
            /**
             * Kept as a raw String under this spelling; no parsing or format check happens here,
             * so its format is whatever the setter or field assignment received.
             */
            public String instertTime;
            public String jieSongTime;//接送时间
            /**
             * A binary double, so decimal amounts are held approximately; for example 0.1 + 0.2
             * gives 0.30000000000000004, and summing several prices can leave a small rounding
             * remainder.
             */
            public double price;//预计可收
            public String remark;//备注
            public String shangChe;
            public String startAddress;
            public int startCityId;
            public String startCityName;
            public int startDistrictCode;
            public double startLat;
            public double startLng;
            public String startStreetName;
            /**
             * Integer status code with no named constants in this class; it reads 0 when unset,
             * and any int is stored unchanged.
             */
            public int status;
            public String xiaChe;

            public int getCcrNum() {
                return ccrNum;
            }

            public int getCustomId() {
                return customId;
            }

            public String getEndAddress() {
                return endAddress;
            }

            public int getEndCityId() {
                return endCityId;
            }

            public String getEndCityName() {
                return endCityName;
            }

            public int getEndDistrictCode() {
                return endDistrictCode;
            }

            public double getEndLat() {
                return endLat;
            }

            public double getEndLng() {
                return endLng;
            }

            public String getEndStreetName() {
                return endStreetName;
            }

            public int getId() {
                return id;
            }

            public String getInstertTime() {
                return instertTime;
            }

            public String getJieSongTime() {
                return jieSongTime;
            }

            /**
             * Returns the stored double without rounding, so formatting for display has to happen
             * in the caller.
             */
            public double getPrice() {
                return price;
            }

            public String getRemark() {
                return remark;
            }

            public String getShangChe() {
                return shangChe;
            }

            public String getStartAddress() {
                return startAddress;
            }

            public int getStartCityId() {
                return startCityId;
            }

            public String getStartCityName() {
                return startCityName;
            }

            public int getStartDistrictCode() {
                return startDistrictCode;
            }

            public double getStartLat() {
                return startLat;
            }

            public double getStartLng() {
                return startLng;
            }

            public String getStartStreetName() {
                return startStreetName;
            }

            public int getStatus() {
                return status;
            }

            public String getXiaChe() {
                return xiaChe;
            }

            public void setCcrNum(int ccrNum) {
                this.ccrNum = ccrNum;
            }

            public void setCustomId(int customId) {
                this.customId = customId;
            }

            public void setEndAddress(String endAddress) {
                this.endAddress = endAddress;
            }

            public void setEndCityId(int endCityId) {
                this.endCityId = endCityId;
            }

            public void setEndCityName(String endCityName) {
                this.endCityName = endCityName;
            }

            public void setEndDistrictCode(int endDistrictCode) {
                this.endDistrictCode = endDistrictCode;
            }

            public void setEndLat(double endLat) {
                this.endLat = endLat;
            }

            public void setEndLng(double endLng) {
                this.endLng = endLng;
            }

            public void setEndStreetName(String endStreetName) {
                this.endStreetName = endStreetName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInstertTime(String instertTime) {
                this.instertTime = instertTime;
            }

            public void setJieSongTime(String jieSongTime) {
                this.jieSongTime = jieSongTime;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setShangChe(String shangChe) {
                this.shangChe = shangChe;
            }

            public void setStartAddress(String startAddress) {
                this.startAddress = startAddress;
            }

            public void setStartCityId(int startCityId) {
                this.startCityId = startCityId;
            }

            public void setStartCityName(String startCityName) {
                this.startCityName = startCityName;
            }

            public void setStartDistrictCode(int startDistrictCode) {
                this.startDistrictCode = startDistrictCode;
            }

            public void setStartLat(double startLat) {
                this.startLat = startLat;
            }

            public void setStartLng(double startLng) {
                this.startLng = startLng;
            }

            public void setStartStreetName(String startStreetName) {
                this.startStreetName = startStreetName;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setXiaChe(String xiaChe) {
                this.xiaChe = xiaChe;
            }
        }

        /**
         * Identity, contact and car details for the person in the same entry, with two parallel
         * sets of name, picture and sex: the user* fields and the wxUser* fields, each set stored
         * independently.
         */
        public static class UserInfoBean implements Serializable {

            public int carApc;//司机车位（此用户可以乘坐的人数）
            public String carColor;
            public String carNo;//车牌号
            public String carSubBrand;
            public int completedCount;//完成订单数
            /**
             * Any int is accepted by its setter and it reads 0 when unset; no code here restricts
             * it to particular values.
             */
            public int isSiji;
            public String userHeadPicUrl;//用户头像
            public int userId;//用户ID
            /**
             * Held as text, so leading zeros and a leading plus sign survive, which an int field
             * would lose.
             */
            public String userMobile;
            public String userNick;
            public String userRealName;
            /**
             * userSex and wxUserSex are separate ints; nothing here keeps them equal or limits
             * their range.
             */
            public int userSex;
            public String wxUserHeadImgUrl;
            public String wxUserNick;
            public String wxUserOpenId;
            public int wxUserSex;

            public int getCarApc() {
                return carApc;
            }

            public String getCarColor() {
                return carColor;
            }

            public String getCarNo() {
                return carNo;
            }

            public String getCarSubBrand() {
                return carSubBrand;
            }

            public int getCompletedCount() {
                return completedCount;
            }

            /**
             * Returns the raw int, so callers that treat it as yes or no must choose their own
             * mapping for each value.
             */
            public int getIsSiji() {
                return isSiji;
            }

            public String getUserHeadPicUrl() {
                return userHeadPicUrl;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserMobile() {
                return userMobile;
            }

            public String getUserNick() {
                return userNick;
            }

            public String getUserRealName() {
                return userRealName;
            }

            public int getUserSex() {
                return userSex;
            }

            public String getWxUserHeadImgUrl() {
                return wxUserHeadImgUrl;
            }

            public String getWxUserNick() {
                return wxUserNick;
            }

            public String getWxUserOpenId() {
                return wxUserOpenId;
            }

            public int getWxUserSex() {
                return wxUserSex;
            }

            public void setCarApc(int carApc) {
                this.carApc = carApc;
            }

            public void setCarColor(String carColor) {
                this.carColor = carColor;
            }

            public void setCarNo(String carNo) {
                this.carNo = carNo;
            }

            public void setCarSubBrand(String carSubBrand) {
                this.carSubBrand = carSubBrand;
            }

            public void setCompletedCount(int completedCount) {
                this.completedCount = completedCount;
            }

            public void setIsSiji(int isSiji) {
                this.isSiji = isSiji;
            }

            public void setUserHeadPicUrl(String userHeadPicUrl) {
                this.userHeadPicUrl = userHeadPicUrl;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserMobile(String userMobile) {
                this.userMobile = userMobile;
            }

            public void setUserNick(String userNick) {
                this.userNick = userNick;
            }

            public void setUserRealName(String userRealName) {
                this.userRealName = userRealName;
            }

            public void setUserSex(int userSex) {
                this.userSex = userSex;
            }

            public void setWxUserHeadImgUrl(String wxUserHeadImgUrl) {
                this.wxUserHeadImgUrl = wxUserHeadImgUrl;
            }

            public void setWxUserNick(String wxUserNick) {
                this.wxUserNick = wxUserNick;
            }

            public void setWxUserOpenId(String wxUserOpenId) {
                this.wxUserOpenId = wxUserOpenId;
            }

            public void setWxUserSex(int wxUserSex) {
                this.wxUserSex = wxUserSex;
            }
        }
    }

    /**
     * The shared order itself. Several names repeat fields of DemandBean (ccrNum, jieSongTime,
     * shangChe, xiaChe, status), but the two copies are separate fields and no code here copies
     * one into the other.
     */
    public static class OrderBean implements Serializable {

        public int autoSendOrder;
        public int ccrNum;
        public int cityId;
        public String code;
        public String des;
        /**
         * Held as an int, so the largest id it can carry is 2147483647.
         */
        public int id;//收件订单号
        public String insertTime;
        public int isModify;
        public String jieSongTime;
        public int origin;
        /**
         * Separate from each demand's price; no code here sums the demand prices into it or
         * compares them.
         */
        public double pricePassenger;
        public String shangChe;
        public int siJiId;
        /**
         * Independent of every DemandBean.status, so the order and its requests can report
         * different codes at the same time.
         */
        public int status;
        /**
         * Other values are accepted unchanged; nothing in this class holds type to that value.
         */
        public int type;//2收件
        public int urgent;
        public String xiaChe;

        public int getAutoSendOrder() {
            return autoSendOrder;
        }

        public int getCcrNum() {
            return ccrNum;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCode() {
            return code;
        }

        public String getDes() {
            return des;
        }

        public int getId() {
            return id;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public int getIsModify() {
            return isModify;
        }

        public String getJieSongTime() {
            return jieSongTime;
        }

        public int getOrigin() {
            return origin;
        }

        public double getPricePassenger() {
            return pricePassenger;
        }

        public String getShangChe() {
            return shangChe;
        }

        public int getSiJiId() {
            return siJiId;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getUrgent() {
            return urgent;
        }

        public String getXiaChe() {
            return xiaChe;
        }

        public void setAutoSendOrder(int autoSendOrder) {
            this.autoSendOrder = autoSendOrder;
        }

        public void setCcrNum(int ccrNum) {
            this.ccrNum = ccrNum;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public void setIsModify(int isModify) {
            this.isModify = isModify;
        }

        public void setJieSongTime(String jieSongTime) {
            this.jieSongTime = jieSongTime;
        }

        public void setOrigin(int origin) {
            this.origin = origin;
        }

        public void setPricePassenger(double pricePassenger) {
            this.pricePassenger = pricePassenger;
        }

        public void setShangChe(String shangChe) {
            this.shangChe = shangChe;
        }

        public void setSiJiId(int siJiId) {
            this.siJiId = siJiId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Writes without validation: calling setType(5) simply stores 5.
         */
        public void setType(int type) {
            this.type = type;
        }

        public void setUrgent(int urgent) {
            this.urgent = urgent;
        }

        /**
         * Like every setter in this file, it replaces the field with the given reference, null
         * included, and has no other effect.
         */
        public void setXiaChe(String xiaChe) {
            this.xiaChe = xiaChe;
        }
    }
}
