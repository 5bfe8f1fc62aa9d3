/*
 * A suggested question: the text q and three options a, b and c, all set by the constructor.
 */
package com.app.live.game.model;

public class SuggestQuestion {

    public String q;
    public String a;
    public String b;
    public String c;

    public SuggestQuestion(String q, String a, String b, String c) {
        this.q = q;
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
