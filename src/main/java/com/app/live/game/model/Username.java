/*
 * Wraps a single username string set through the constructor.
 */
package com.app.live.game.model;

public class Username {

    public String username;

    public Username(String username) {
        this.username = username;
    }
}
