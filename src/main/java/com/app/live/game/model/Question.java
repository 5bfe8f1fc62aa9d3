package com.app.live.game.model;

/**
 * A quiz question as status 341 carries it: its id, the text q and the options a, b and c.
 */
public class Question {

    public String id;
    public String q;
    public String a;
    public String b;
    public String c;
}
