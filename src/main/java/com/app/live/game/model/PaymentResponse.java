/*
 * Paged list of payments; total, max and offset are strings, and each Payment keeps every value,
 * amount included, as a string.
 */
package com.app.live.game.model;

import java.util.List;

public class PaymentResponse {

    public String total;
    public String max;
    public String offset;
    public List<Payment> result;
    /**
     * Non-static inner class, so each instance is tied to an enclosing PaymentResponse.
     */
    public class Payment{
        public String id;
        public String amount;
        public String state;
        public String referenceId;
        public String firstName;
        public String lastName;
        public String creditNumber;
        public String transactionType;
        public String createdTimeFa;
        public String stateStr;
    }
}
