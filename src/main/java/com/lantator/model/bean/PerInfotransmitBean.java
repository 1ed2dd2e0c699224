/*
 * Mutable holder of thirteen profile strings with one getter and setter pair each and no
 * validation or conversion. Height, weight, income and the marriage and house answers are all kept
 * as text exactly as the setter received them. No copy is made anywhere, so whoever sets a field
 * and whoever later reads it share one instance, and a later setter call changes what every holder
 * of the reference sees.
 */
package com.lantator.model.bean;

/**
 * Profile values handed from PersonalInfoPresenter to PersonInfoActivity to fill the edit form.
 * Local only, never parsed from JSON; every field stays null until set.
 */
public class PerInfotransmitBean {

    private String livecity;
    private String nickname;
    private String wxid;
    private String profession;
    private String birthday;
    private String hometown;
    /**
     * Any string is accepted here; no set of allowed answers is enforced.
     */
    private String ismarry;
    private String education;
    /**
     * Height and weight are Strings, so the units and the number format are left to whoever fills
     * the field and whoever reads it.
     */
    private String height;
    private String weight;
    private String income;
    private String havehouse;
    private String lovewords;

    public String getLivecity() {
        return livecity;
    }

    /**
     * Null is accepted and puts the field back into its unset state; the same holds for every
     * setter below.
     */
    public void setLivecity(String livecity) {
        this.livecity = livecity;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getIsmarry() {
        return ismarry;
    }

    public void setIsmarry(String ismarry) {
        this.ismarry = ismarry;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getHavehouse() {
        return havehouse;
    }

    public void setHavehouse(String havehouse) {
        this.havehouse = havehouse;
    }

    public String getLovewords() {
        return lovewords;
    }

    public void setLovewords(String lovewords) {
        this.lovewords = lovewords;
    }
}
