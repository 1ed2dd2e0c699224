/*
 * Holds eight String fields that callers read and write through plain getters and setters; nothing
 * here validates, parses or links the values.
 */
package com.lantator.model.bean;

public class SaveScreenBean {
    /**
     * Each field starts as an empty string, so a getter returns "" rather than null until its
     * setter runs. A setter given null replaces that default with null.
     */
    private String live = "";
    private String liveCode = "";
    /**
     * Ages are held as text and are never converted to numbers or compared here.
     */
    private String startAges = "";
    private String endAges = "";
    private String isMarry = "";
    private String isMarryCode = "";
    private String education = "";
    private String educationCode = "";

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getLiveCode() {
        return liveCode;
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }

    public String getStartAges() {
        return startAges;
    }

    public void setStartAges(String startAges) {
        this.startAges = startAges;
    }

    public String getEndAges() {
        return endAges;
    }

    public void setEndAges(String endAges) {
        this.endAges = endAges;
    }

    public String getIsMarry() {
        return isMarry;
    }

    public void setIsMarry(String isMarry) {
        this.isMarry = isMarry;
    }

    public String getIsMarryCode() {
        return isMarryCode;
    }

    public void setIsMarryCode(String isMarryCode) {
        this.isMarryCode = isMarryCode;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEducationCode() {
        return educationCode;
    }

    public void setEducationCode(String educationCode) {
        this.educationCode = educationCode;
    }
}
