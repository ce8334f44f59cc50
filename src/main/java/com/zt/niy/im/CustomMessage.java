package com.zt.niy.im;

/**
 * The outer JSON of every custom message: the numeric MsgType key and the payload, itself JSON
 * text.
 */
public class CustomMessage {

    private int type;
    private String value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
