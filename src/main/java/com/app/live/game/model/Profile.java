package com.app.live.game.model;

/**
 * A user as the server sends it; also stored under the Hawk key PROFILE and sent back by
 * user/update.
 */
public class Profile {

    public String username;
    public String firstName;
    public String lastName;
    public String mobileNumber;
    public int typeGender;
    public String imageUrl;
    public String imageProfile;
    public int credit;
    public int coin;
    public int score;
    public int scoreWeek;
    public int rank;
    public int rankWeek;
}
