/*
 * Holds one student's id, name, avatar text and integralNum as Strings, with plain accessors and
 * no logic. The sample integralNum 612,540.0 contains a grouping comma, so Double.parseDouble
 * rejects it unless the comma is removed. studentName is absent from the sample and reads null
 * until set.
 */
package com.zt.niy.retrofit.entity;

public class PointlDetail {

    /**
     * studentId : 9
     * integralNum : 612,540.0
     * headImageDefaultPic :
     */

    private String studentId;
    private String integralNum;
    private String headImageDefaultPic;
    private String studentName;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    public String getHeadImageDefaultPic() {
        return headImageDefaultPic;
    }

    public void setHeadImageDefaultPic(String headImageDefaultPic) {
        this.headImageDefaultPic = headImageDefaultPic;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
