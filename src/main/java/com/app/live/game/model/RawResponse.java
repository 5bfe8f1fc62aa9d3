/*
 * Holds an integer response code, an integer error code and a message string.
 */
package com.app.live.game.model;

public class RawResponse {

    public int responseCode;
    public String message;
    public int errorCode;
}
