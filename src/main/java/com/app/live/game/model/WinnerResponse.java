/*
 * Paged list of Profile entries; WinnerFragment reads result and removes podium entries from it in
 * place.
 */
package com.app.live.game.model;

import java.util.List;

public class WinnerResponse {

    public String total;
    public String max;
    public String offset;
    public List<Profile> result;
}
