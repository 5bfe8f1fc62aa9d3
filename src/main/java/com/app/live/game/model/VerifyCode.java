/*
 * Pairs a mobile number with a validation code; both are private with no accessors, so this class
 * offers no way to read them back.
 */
package com.app.live.game.model;

public class VerifyCode {

    private String mobileNumber;
    private String validationCode;

    public VerifyCode(String mobileNumber, String validationCode) {
        this.mobileNumber = mobileNumber;
        this.validationCode = validationCode;
    }
}
