/*
 * Stores four person values, all as Strings, through setters and getters with no parsing or
 * checks. Any value used as a number must be parsed by the caller, who also has to handle null and
 * non-numeric text.
 */
package com.zt.niy.retrofit.entity;

public class PersonalExprInfo {
    private String personLevel;
    private String personTitle;
    private String personInnerLevel;
    private String personalNum;

    public void setPersonLevel(String personLevel) {
        this.personLevel = personLevel;
    }

    public void setPersonTitle(String personTitle) {
        this.personTitle = personTitle;
    }

    public void setPersonInnerLevel(String personInnerLevel) {
        this.personInnerLevel = personInnerLevel;
    }

    public void setPersonalNum(String personalNum) {
        this.personalNum = personalNum;
    }

    public String getPersonLevel() {
        return personLevel;
    }

    public String getPersonTitle() {
        return personTitle;
    }

    public String getPersonInnerLevel() {
        return personInnerLevel;
    }

    public String getPersonalNum() {
        return personalNum;
    }
}
