/*
 * Nested response for a driver's past order. shiftDetail holds the start and end points,
 * transitList the route points, and orderDetail the order with its ticket list. Each ticket
 * carries a price, name, status and the passenger's headimgurl. Coordinate types differ by level:
 * PointBean uses boxed Double, which can be null, while TransitListBean uses primitive double,
 * which reads 0 when missing. Reaching a ticket walks several getters, and any nested object left
 * unfilled comes back null.
 */
package com.fenbetra.driver.activity.minibus.activity.data.driver;

import java.io.Serializable;
import java.util.List;

/**
 * 车主历史订单详情：班次起终点、途经点、订单和车票
 */
public class SFOrderDetailData implements Serializable {

    public ShiftDetailBean shiftDetail;
    public List<TransitListBean> transitList;
    public OrderDetailBean orderDetail;

    public ShiftDetailBean getShiftDetail() {
        return shiftDetail;
    }

    public List<TransitListBean> getTransitList() {
        return transitList;
    }

    public OrderDetailBean getOrderDetail() {
        return orderDetail;
    }

    /**
     * Start and end points of the shift. Either one is null when absent.
     */
    public static class ShiftDetailBean implements Serializable {
        public PointBean starTranMit;
        public PointBean distTranMit;

        public PointBean getStarTranMit() {
            return starTranMit;
        }

        public PointBean getDistTranMit() {
            return distTranMit;
        }
    }

    public static class PointBean implements Serializable {
        /**
         * Boxed Double: unboxing a null lat or lng into a double throws NullPointerException.
         */
        public Double lat;
        public Double lng;

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }
    }

    /**
     * pointType 3 为途经点
     */
    public static class TransitListBean implements Serializable {
        /**
         * An int here, while TicketDetailTransitList keeps pointType as a String, so compare with
         * 3, not "3".
         */
        public int pointType;
        public double lat;
        public double lng;
        public String name;

        public int getPointType() {
            return pointType;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * zcOrder and miniTicketOrderList are separate branches, and either may be null.
     */
    public static class OrderDetailBean implements Serializable {
        public ZcOrderBean zcOrder;
        public List<MiniTicketOrderListBean> miniTicketOrderList;

        public ZcOrderBean getZcOrder() {
            return zcOrder;
        }

        public List<MiniTicketOrderListBean> getMiniTicketOrderList() {
            return miniTicketOrderList;
        }

        public static class ZcOrderBean implements Serializable {
            public String shangChe;
            public String xiaChe;

            public String getShangChe() {
                return shangChe;
            }

            public String getXiaChe() {
                return xiaChe;
            }
        }

        /**
         * One entry in the ticket list. Its ticket is null if the response left it out.
         */
        public static class MiniTicketOrderListBean implements Serializable {
            public TicketBean ticket;

            public TicketBean getTicket() {
                return ticket;
            }

            public static class TicketBean implements Serializable {
                /**
                 * ticketPrice is a double and statusMove an int. Both read 0 when missing.
                 */
                public double ticketPrice;
                public String ccrName;
                public int statusMove;
                public UserRecordBean userRecord;

                public double getTicketPrice() {
                    return ticketPrice;
                }

                public String getCcrName() {
                    return ccrName;
                }

                public int getStatusMove() {
                    return statusMove;
                }

                public UserRecordBean getUserRecord() {
                    return userRecord;
                }

                /**
                 * Holds only the passenger's headimgurl.
                 */
                public static class UserRecordBean implements Serializable {
                    public String headimgurl;

                    public String getHeadimgurl() {
                        return headimgurl;
                    }
                }
            }
        }
    }
}
