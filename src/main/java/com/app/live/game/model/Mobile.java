/*
 * A request body carrying one mobile number, set by the constructor.
 */
package com.app.live.game.model;

public class Mobile {

    public String mobileNumber;

    public Mobile(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
