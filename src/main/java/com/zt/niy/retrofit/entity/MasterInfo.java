/*
 * Groups integralMap, a Point, with integralDetailList, a list of PointlDetail; both fields are
 * declared after their accessors and read null until set.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

public class MasterInfo {

    public Point getIntegralMap() {
        return integralMap;
    }

    public void setIntegralMap(Point integralMap) {
        this.integralMap = integralMap;
    }

    public List<PointlDetail> getIntegralDetailList() {
        return integralDetailList;
    }

    public void setIntegralDetailList(List<PointlDetail> integralDetailList) {
        this.integralDetailList = integralDetailList;
    }

    private Point integralMap;
    private List<PointlDetail> integralDetailList;
}
