/*
 * Holds a time string, an info string and a nullable Integer status id, all set by the
 * constructor.
 */
package com.app.live.game.model;

public class SendModel {

    public String time;
    public String info;
    public Integer statusId;

    public SendModel(String time, String info, Integer statusId) {
        this.time = time;
        this.info = info;
        this.statusId = statusId;
    }
}
