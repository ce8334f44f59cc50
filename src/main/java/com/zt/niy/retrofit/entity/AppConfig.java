/*
 * Holds the app configuration as read here: a list of health tips, each a tip text tagged with an
 * int useOccasion.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

public class AppConfig {
    private List<NyHealthTipsListBean> nyHealthTipsList;

    public List<NyHealthTipsListBean> getNyHealthTipsList() {
        return nyHealthTipsList;
    }

    public static class NyHealthTipsListBean {
        private int useOccasion;
        private String tip;

        public int getUseOccasion() {
            return useOccasion;
        }

        public String getTip() {
            return tip;
        }
    }
}
