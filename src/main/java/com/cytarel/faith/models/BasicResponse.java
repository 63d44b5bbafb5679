/*
 * Carries a reply's success flag and message; success is a boxed Boolean, so an absent flag reads
 * as null, not false.
 */
package com.cytarel.faith.models;

/**
 * Java, so callers can read the message both as getMessage() and as the message property.
 */
public class BasicResponse {
    private Boolean success;
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
