/*
 * Pairs an int id with a url string; both are public and start unset.
 */
package com.zt.niy.web;

public final class SvgaRequest {
    public int id;

    public String url;
}
