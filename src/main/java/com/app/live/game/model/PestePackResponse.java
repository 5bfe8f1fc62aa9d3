package com.app.live.game.model;

/**
 * The reply to merchandise/use; only its status is read.
 */
public class PestePackResponse {
}
