/*
 * An amount paired with an authority string, both set by the constructor.
 */
package com.app.live.game.model;

public class TransactionCredit {

    public int amount;
    public String authority;

    public TransactionCredit(int amount, String authority) {
        this.amount = amount;
        this.authority = authority;
    }
}
