/*
 * A reply holding a list of PesteResult, read through getResult.
 */
package com.app.live.game.model;

import java.util.List;

public class PestePack {

    private List<PesteResult> result;

    public List<PesteResult> getResult() {
        return result;
    }
}
