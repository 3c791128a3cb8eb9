package com.galnovex.net;

/**
 * A server reply without data: {code, msg}. Code 0 is success.
 */
public class NoDataResponse {
    public int code;
    public String msg;
}
