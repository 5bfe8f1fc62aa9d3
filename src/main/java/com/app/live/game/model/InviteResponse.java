/*
 * Paged list of Profile entries; total, max and offset are strings, plus an info string.
 */
package com.app.live.game.model;

import java.util.List;

public class InviteResponse {

    public String total;
    public String max;
    public String offset;
    public List<Profile> result;
    public String info;

}
