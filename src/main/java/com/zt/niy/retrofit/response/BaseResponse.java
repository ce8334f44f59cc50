package com.zt.niy.retrofit.response;

/**
 * The envelope of every server answer: a code and a message. Code "0" means success; the
 * subscribers handle "-9999" (token expired), "66697" and "66698" (session ended) themselves.
 */
public class BaseResponse {

    public static final String CODE_SUCCESS = "0";

    private String code;
    private String msg;

    public boolean isSuccess() {
        return CODE_SUCCESS.equals(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
