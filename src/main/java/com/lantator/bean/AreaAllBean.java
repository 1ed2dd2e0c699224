package com.lantator.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * All provinces with their cities, held in MemoryData and used to fill the area pickers. Ids are
 * Strings (Gson also reads JSON numbers into them); a city id is what the app sends as "live".
 */
public class AreaAllBean {

    @SerializedName("areaAllData")
    private List<AreaAllDataBean> areaAllData;

    public List<AreaAllDataBean> getAreaAllData() {
        return areaAllData;
    }

    public static class AreaAllDataBean {

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("city")
        private List<CityBean> city;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CityBean> getCity() {
            return city;
        }
    }

    public static class CityBean {

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
