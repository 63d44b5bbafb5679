/*
 * Reads a registration reply: userid and message at the top level, and data as a list of user
 * entries, each with an id and a name. Because userid and user_id are primitive ints, a missing
 * value reads as 0, while a missing data list reads as null.
 */
package com.cytarel.faith.models;

import java.util.List;

/**
 * Answer of account/register: 200 with the new user in data, 201 with userid when an OTP must
 * be confirmed first. Java, so callers can use the getters.
 */
public class RegisterWithEmailResponseModel {
    private int userid;
    private String message;
    private List<Data> data;

    public int getUserid() {
        return userid;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int user_id;
        private String user_name;

        public int getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}
