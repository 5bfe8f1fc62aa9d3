/*
 * Gson model for an answer: the short JSON keys "a", "am" and "qid" map to the correct option, the
 * per-option counts and the question id.
 */
package com.app.live.game.model;

import com.google.gson.annotations.SerializedName;

public class Answer {

    @SerializedName("a")
    public int correctOption;
    @SerializedName("am")
    public OptionCounts optionCounts;
    @SerializedName("qid")
    public String qid;

    /**
     * Counts keyed by option numbers "1" to "3"; a key absent from the JSON leaves its count at 0.
     */
    public class OptionCounts{
        @SerializedName("3")
        public int option3Count=0;
        @SerializedName("2")
        public int option2Count=0;
        @SerializedName("1")
        public int option1Count=0;
    }

}
