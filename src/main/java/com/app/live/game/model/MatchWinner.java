/*
 * Holds a winner's username, profile string and integer amount, all set once through the
 * constructor.
 */
package com.app.live.game.model;

public class MatchWinner {

    public String username;
    public String profile;
    public int amount;

    public MatchWinner(String username, String profile, int amount) {
        this.username = username;
        this.profile = profile;
        this.amount = amount;
    }
}
