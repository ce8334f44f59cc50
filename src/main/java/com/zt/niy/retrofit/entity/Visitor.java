/*
 * A list of visitors, each with user id, name, head image, visitTime and sortId, all text and
 * read-only. visitTime is a string, so ordering by time needs parsing, and nothing here relates
 * sortId to it.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

public class Visitor {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String userId;
        private String nickName;
        private String headImageDefaultPic;
        private String visitTime;
        private String sortId;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImageDefaultPic() {
            return headImageDefaultPic;
        }

        public String getVisitTime() {
            return visitTime;
        }

        public String getSortId() {
            return sortId;
        }
    }
}
