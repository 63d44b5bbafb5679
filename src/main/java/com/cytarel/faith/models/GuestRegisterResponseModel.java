/*
 * Carries the id of a newly registered guest; because it is a primitive int, an absent id reads as
 * 0.
 */
package com.cytarel.faith.models;

/**
 * Java, so callers can read the id both as getUser_id() and as the user_id property.
 */
public class GuestRegisterResponseModel {
    private int user_id;

    public int getUser_id() {
        return user_id;
    }
}
