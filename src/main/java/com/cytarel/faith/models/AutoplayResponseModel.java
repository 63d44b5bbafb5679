/*
 * Holds one ShowVideoDetailsModel; with no setter, only reflection fills data, and otherwise
 * getData returns null.
 */
package com.cytarel.faith.models;

/**
 * Java, so callers can read data both as getData() and as the data property.
 */
public class AutoplayResponseModel {
    private ShowVideoDetailsModel data;

    public ShowVideoDetailsModel getData() {
        return data;
    }
}
