package com.zt.niy.retrofit.entity;

public class UpdateMusicFolder {

    public static class MusicSource {
    }
}
