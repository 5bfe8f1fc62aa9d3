/*
 * Match data; started defaults to false and winScore is held as a string.
 */
package com.app.live.game.model;

public class Match {

    public String id;
    public String name;
    public String startTimeFa;
    public String videoUrl;
    public boolean started=false;
    public String winScore;

}
