package com.zt.niy.retrofit.response;

/**
 * The envelope of an answer that carries data.
 */
public class BaseEntityResponse<T> extends BaseResponse {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
