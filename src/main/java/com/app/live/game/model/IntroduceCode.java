/*
 * Pairs a username with an introduce code; the constructor assigns both as given.
 */
package com.app.live.game.model;

public class IntroduceCode {

    public String username;
    public String introduceCode;

    public IntroduceCode(String username, String introduceCode) {
        this.username = username;
        this.introduceCode = introduceCode;
    }
}
