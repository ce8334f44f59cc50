package com.zt.niy.retrofit.entity;

public class DecorateSvga {

    public static class MaboxBean {
    }

    public static class MountBean {
    }
}
