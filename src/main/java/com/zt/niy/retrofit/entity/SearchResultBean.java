/*
 * Wraps search hits one level deep: urdata holds two lists of the same EsListBean type, so each
 * hit carries both user and room fields and only some are filled. Everything is read-only, and
 * urdata or either list is null when the answer omits it. Callers must check each step of
 * getUrdata().getEsUserList() or getEsList().
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

/**
 * Search result: users (esUserList) and rooms (esList).
 */
public class SearchResultBean {
    private UrdataBean urdata;

    public UrdataBean getUrdata() {
        return urdata;
    }

    public static class UrdataBean {
        /**
         * Both lists use EsListBean, so a user hit and a room hit differ only by type and by which
         * fields are set.
         */
        private List<EsListBean> esUserList;
        private List<EsListBean> esList;

        public List<EsListBean> getEsUserList() {
            return esUserList;
        }

        public List<EsListBean> getEsList() {
            return esList;
        }

        /**
         * A search hit: a user when type is "1", else a room.
         */
        public static class EsListBean {
            /**
             * type is a String that may be null, so checking it against "1" must be a string
             * comparison.
             */
            private String type;
            private String id;
            private String userId;
            private String userHead;
            private String nickName;
            private String loginName;
            private String roomId;
            private String roomName;
            private String roomCode;
            private String coverImage;
            /**
             * liveCount is text, so parse it before comparing counts.
             */
            private String liveCount;

            public String getType() {
                return type;
            }

            public String getId() {
                return id;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserHead() {
                return userHead;
            }

            public String getNickName() {
                return nickName;
            }

            public String getLoginName() {
                return loginName;
            }

            public String getRoomId() {
                return roomId;
            }

            public String getRoomName() {
                return roomName;
            }

            public String getRoomCode() {
                return roomCode;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public String getLiveCount() {
                return liveCount;
            }
        }
    }
}
