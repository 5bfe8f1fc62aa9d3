/*
 * Like SendModel, except info is any Object; rc and users are not set by the constructor and stay
 * null until assigned.
 */
package com.app.live.game.model;

public class SocketMessage {

    public String time;
    public Object info;
    public Integer statusId;
    public Integer rc;
    public String users;

    public SocketMessage(String time, Object info, Integer statusId) {
        this.time = time;
        this.info = info;
        this.statusId = statusId;
    }
}
