/*
 * Holds a name pair and a credit number, all as strings; the constructor sets all three fields
 * without checks.
 */
package com.app.live.game.model;

public class Credit {

    public String firstName;
    public String lastName;
    public String creditNumber;

    public Credit(String firstName, String lastName, String creditNumber) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.creditNumber = creditNumber;
    }
}
