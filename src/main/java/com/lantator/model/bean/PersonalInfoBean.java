/*
 * Models a JSON reply holding a status string, a message string and a nested "code" object with
 * one person's profile, and Gson maps each JSON key onto a field through @SerializedName. Gson
 * fills fields by reflection, so the wire key comes from the annotation and not from the Java
 * field name or accessor name. The profile holds scalar values plus four nested objects whose
 * String fields sit under fixed keys such as "Undergraduate" or "5k". Every class here implements
 * Serializable, so a parsed reply can be written whole with Java serialization.
 */
package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Top-level reply whose fields are all object references, so a key missing from the JSON leaves
 * its field null; a caller of getCode() must handle a null profile. If "code" arrives as a string
 * or array instead of an object or null, Gson cannot bind it to CodeBean and parsing fails with an
 * exception.
 */
public class PersonalInfoBean implements Serializable {

    /**
     * Status and message are kept as the raw strings the server sends; nothing in this class reads
     * or checks them.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("code")
    private CodeBean code;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CodeBean getCode() {
        return code;
    }

    public void setCode(CodeBean code) {
        this.code = code;
    }

    /**
     * Profile payload. Java serialization of the outer reply writes this object as well, so it and
     * each nested type below must implement Serializable, or writeObject throws
     * NotSerializableException.
     */
    public static class CodeBean implements Serializable {

        /**
         * Primitive int fields (id, black, the like counters, age) stay 0 when their key is absent
         * or JSON null, because Gson does not assign null to a primitive; a real 0 and "not sent"
         * therefore look the same.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("telephone")
        private String telephone;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("wechat")
        private String wechat;
        @SerializedName("marry")
        private String marry;
        /**
         * Fields typed Object take whatever JSON shape arrives: Gson stores a string as String, a
         * number as Double, an object as a map, an array as a list and null as null. Callers must
         * check the runtime type before casting, for example a height sent as 170 comes back as
         * the Double 170.0, not an Integer.
         */
        @SerializedName("live")
        private Object live;
        @SerializedName("hometown")
        private Object hometown;
        @SerializedName("education")
        private String education;
        @SerializedName("height")
        private Object height;
        @SerializedName("weight")
        private Object weight;
        @SerializedName("occupation")
        private Object occupation;
        @SerializedName("income")
        private String income;
        @SerializedName("house")
        private String house;
        @SerializedName("gender")
        private String gender;
        @SerializedName("avatar")
        private Object avatar;
        @SerializedName("vip_end_time")
        private Object vipEndTime;
        @SerializedName("idea")
        private Object idea;
        @SerializedName("reg_time")
        private String regTime;
        @SerializedName("lng")
        private Object lng;
        @SerializedName("lat")
        private Object lat;
        @SerializedName("birthdate")
        private String birthdate;
        @SerializedName("uuid")
        private String uuid;
        @SerializedName("last_login_time")
        private String lastLoginTime;
        @SerializedName("black")
        private int black;
        @SerializedName("openid")
        private Object openid;
        /**
         * These four keys bind to nested classes, so each must arrive as a JSON object or null; a
         * plain string under one of them makes Gson fail the whole parse.
         */
        @SerializedName("education_type")
        private EducationTypeBean educationType;
        @SerializedName("marry_type")
        private MarryTypeBean marryType;
        @SerializedName("house_type")
        private HouseTypeBean houseType;
        @SerializedName("income_type")
        private IncomeTypeBean incomeType;
        @SerializedName("avatar_status")
        private Object avatarStatus;
        @SerializedName("like_i_total")
        private int likeITotal;
        @SerializedName("like_i_total_day")
        private int likeITotalDay;
        @SerializedName("age")
        private int age;
        /**
         * Kept as a String rather than a boolean, so it holds whatever text the server sends;
         * Gson's string handling also accepts a JSON boolean here, turning true into the string
         * "true".
         */
        @SerializedName("is_vip")
        private String isVip;
        /**
         * A Boolean wrapper, so an absent or null "is_like" stays null and getLike() can return
         * null; unboxing that into a boolean throws NullPointerException.
         */
        @SerializedName("is_like")
        private Boolean isLike;
        @SerializedName("idcard")
        private Object idCard;
        /**
         * Separate from likeITotal: "i_like_total" and "like_i_total" are different keys, so
         * swapping the two annotations would silently exchange the two counts.
         */
        @SerializedName("i_like_total")
        private int iLikeTotal;

        /**
         * These accessors come before the field they use, which Java allows; Gson binds the field
         * through its own annotation, not through these methods.
         */
        public String getIpAddress() {
            return ipAddress;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }

        @SerializedName("ip_address")
        private String ipAddress;


        public Object getIdCard() {
            return idCard;
        }

        public void setIdCard(Object idCard) {
            this.idCard = idCard;
        }

        /**
         * Accessor names here do not follow the usual bean pattern (getiLikeTotal, getLike/setLike
         * for isLike). Gson ignores accessors, so renaming them leaves the JSON mapping as it is
         * but changes the API for every caller.
         */
        public int getiLikeTotal() {
            return iLikeTotal;
        }

        public void setiLikeTotal(int iLikeTotal) {
            this.iLikeTotal = iLikeTotal;
        }

        public Boolean getLike() {
            return isLike;
        }

        public void setLike(Boolean like) {
            isLike = like;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getMarry() {
            return marry;
        }

        public void setMarry(String marry) {
            this.marry = marry;
        }

        public Object getLive() {
            return live;
        }

        public void setLive(Object live) {
            this.live = live;
        }

        public Object getHometown() {
            return hometown;
        }

        public void setHometown(Object hometown) {
            this.hometown = hometown;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public Object getHeight() {
            return height;
        }

        public void setHeight(Object height) {
            this.height = height;
        }

        public Object getWeight() {
            return weight;
        }

        public void setWeight(Object weight) {
            this.weight = weight;
        }

        public Object getOccupation() {
            return occupation;
        }

        public void setOccupation(Object occupation) {
            this.occupation = occupation;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getHouse() {
            return house;
        }

        public void setHouse(String house) {
            this.house = house;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public Object getAvatar() {
            return avatar;
        }

        public void setAvatar(Object avatar) {
            this.avatar = avatar;
        }

        public Object getVipEndTime() {
            return vipEndTime;
        }

        public void setVipEndTime(Object vipEndTime) {
            this.vipEndTime = vipEndTime;
        }

        public Object getIdea() {
            return idea;
        }

        public void setIdea(Object idea) {
            this.idea = idea;
        }

        public String getRegTime() {
            return regTime;
        }

        public void setRegTime(String regTime) {
            this.regTime = regTime;
        }

        public Object getLng() {
            return lng;
        }

        public void setLng(Object lng) {
            this.lng = lng;
        }

        public Object getLat() {
            return lat;
        }

        public void setLat(Object lat) {
            this.lat = lat;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public void setBirthdate(String birthdate) {
            this.birthdate = birthdate;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public void setLastLoginTime(String lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public int getBlack() {
            return black;
        }

        public void setBlack(int black) {
            this.black = black;
        }

        public Object getOpenid() {
            return openid;
        }

        public void setOpenid(Object openid) {
            this.openid = openid;
        }

        public EducationTypeBean getEducationType() {
            return educationType;
        }

        public void setEducationType(EducationTypeBean educationType) {
            this.educationType = educationType;
        }

        public MarryTypeBean getMarryType() {
            return marryType;
        }

        public void setMarryType(MarryTypeBean marryType) {
            this.marryType = marryType;
        }

        public HouseTypeBean getHouseType() {
            return houseType;
        }

        public void setHouseType(HouseTypeBean houseType) {
            this.houseType = houseType;
        }

        public IncomeTypeBean getIncomeType() {
            return incomeType;
        }

        public void setIncomeType(IncomeTypeBean incomeType) {
            this.incomeType = incomeType;
        }

        public Object getAvatarStatus() {
            return avatarStatus;
        }

        public void setAvatarStatus(Object avatarStatus) {
            this.avatarStatus = avatarStatus;
        }

        public int getLikeITotal() {
            return likeITotal;
        }

        public void setLikeITotal(int likeITotal) {
            this.likeITotal = likeITotal;
        }

        public int getLikeITotalDay() {
            return likeITotalDay;
        }

        public void setLikeITotalDay(int likeITotalDay) {
            this.likeITotalDay = likeITotalDay;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getIsVip() {
            return isVip;
        }

        public void setIsVip(String isVip) {
            this.isVip = isVip;
        }

        /**
         * Nested object with fixed keys, each bound to one String field. Gson drops any key the
         * server sends that has no matching field, and a listed key that is absent leaves its
         * field null.
         */
        public static class EducationTypeBean implements Serializable {

            /**
             * Capitalized field names match the JSON keys exactly, so these annotations only make
             * the mapping explicit and keep it intact if a field is renamed.
             */
            @SerializedName("Undergraduate")
            private String Undergraduate;
            @SerializedName("Other")
            private String Other;
            @SerializedName("Master")
            private String Master;
            @SerializedName("College")
            private String College;
            @SerializedName("Doctor")
            private String Doctor;

            public String getOther() {
                return Other;
            }

            public void setOther(String other) {
                Other = other;
            }

            public String getCollege() {
                return College;
            }

            public void setCollege(String college) {
                College = college;
            }

            public String getUndergraduate() {
                return Undergraduate;
            }

            public void setUndergraduate(String undergraduate) {
                Undergraduate = undergraduate;
            }

            public String getMaster() {
                return Master;
            }

            public void setMaster(String master) {
                Master = master;
            }

            public String getDoctor() {
                return Doctor;
            }

            public void setDoctor(String doctor) {
                Doctor = doctor;
            }
        }

        /**
         * Three fixed keys with one String each, built the same way as the education object; a
         * missing key gives null from its getter.
         */
        public static class MarryTypeBean implements Serializable {

            @SerializedName("Unmarried")
            private String Unmarried;
            @SerializedName("Divorce")
            private String Divorce;
            @SerializedName("Widowed")
            private String Widowed;

            public String getUnmarried() {
                return Unmarried;
            }

            public void setUnmarried(String unmarried) {
                Unmarried = unmarried;
            }

            public String getDivorce() {
                return Divorce;
            }

            public void setDivorce(String divorce) {
                Divorce = divorce;
            }

            public String getWidowed() {
                return Widowed;
            }

            public void setWidowed(String widowed) {
                Widowed = widowed;
            }
        }

        /**
         * Five fixed keys with one String each. Note the key "Planbuy" keeps that exact casing,
         * and Gson matches keys case-sensitively, so a reply sending "PlanBuy" would leave the
         * field null.
         */
        public static class HouseTypeBean implements Serializable {

            @SerializedName("Tenement")
            private String Tenement;
            @SerializedName("Purchased")
            private String Purchased;
            @SerializedName("Dorm")
            private String Dorm;
            @SerializedName("Family")
            private String Family;
            @SerializedName("Planbuy")
            private String Planbuy;

            public String getTenement() {
                return Tenement;
            }

            public void setTenement(String tenement) {
                Tenement = tenement;
            }

            public String getPurchased() {
                return Purchased;
            }

            public void setPurchased(String purchased) {
                Purchased = purchased;
            }

            public String getDorm() {
                return Dorm;
            }

            public void setDorm(String dorm) {
                Dorm = dorm;
            }

            public String getFamily() {
                return Family;
            }

            public void setFamily(String family) {
                Family = family;
            }

            public String getPlanbuy() {
                return Planbuy;
            }

            public void setPlanbuy(String planbuy) {
                Planbuy = planbuy;
            }
        }

        public static class IncomeTypeBean implements Serializable {

            /**
             * For example, the value under key "5k" lands in $5k, and "more" needs no prefix
             * because it already is a valid identifier.
             */
            @SerializedName("5k")
            private String $5k;
            @SerializedName("10k")
            private String $10k;
            @SerializedName("30k")
            private String $30k;
            @SerializedName("more")
            private String more;

            /**
             * The accessors keep the $ as well, so get$5k() returns the text sent under "5k" and
             * set$5k() replaces it.
             */
            public String get$5k() {
                return $5k;
            }

            public void set$5k(String $5k) {
                this.$5k = $5k;
            }

            public String get$10k() {
                return $10k;
            }

            public void set$10k(String $10k) {
                this.$10k = $10k;
            }

            public String get$30k() {
                return $30k;
            }

            public void set$30k(String $30k) {
                this.$30k = $30k;
            }

            public String getMore() {
                return more;
            }

            public void setMore(String more) {
                this.more = more;
            }
        }
    }
}
