package com.zt.niy.retrofit.response;

import java.util.List;

/**
 * One page of a list answer: the records of the page.
 */
public class PageResponse<T> {

    private List<T> records;

    public List<T> getRecords() {
        return records;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }
}
