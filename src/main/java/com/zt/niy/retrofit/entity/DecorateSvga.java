/*
 * Holds two lists, mabox and mount, and each entry in either list is an id with an image URL. The
 * two entry types have identical fields but are separate classes, so a list of one cannot hold the
 * other.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

public class DecorateSvga {
    private List<MaboxBean> mabox;
    private List<MountBean> mount;

    public List<MaboxBean> getMabox() {
        return mabox;
    }

    public List<MountBean> getMount() {
        return mount;
    }

    public static class MaboxBean {
        private String id;
        private String imgUrl;

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    public static class MountBean {
        private String id;
        private String imgUrl;

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
