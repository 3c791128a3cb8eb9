package com.galnovex.net;

/**
 * A server reply with data: {code, msg, data}.
 */
public class BaseResponse<T> extends NoDataResponse {
    public T data;
}
