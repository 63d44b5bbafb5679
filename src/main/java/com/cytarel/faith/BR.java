/*
 * Numeric ids for binding variables, which DataBinderMapperImpl maps back to names.
 */
package com.cytarel.faith;

public class BR {
    public static final int HomeListShow = 1;
    public static final int ShortsVideo = 2;
    public static final int Shows = 3;
    public static final int _all = 0;
}
