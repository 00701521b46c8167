/*
 * Holds the ticket id returned after buying a ticket, read through getTicketId.
 */
package com.fenbetra.driver.activity.minibus.activity.data.passenger;

import java.io.Serializable;

/**
 * 购票结果
 */
public class BuyTicketResultData implements Serializable {

    public String ticketId;

    public String getTicketId() {
        return ticketId;
    }
}
