/*
 * Plain holder for one comment: author username, text, profile and id, all as strings.
 */
package com.app.live.game.model;

public class Comment {

    public String username;
    public String text;
    public String profile;
    public String id;

}
