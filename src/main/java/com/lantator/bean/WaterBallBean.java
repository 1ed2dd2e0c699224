/*
 * Data holder with four public fields set directly or by the full constructor; the empty
 * constructor leaves strings null and isDefault false.
 */
package com.lantator.bean;

public class WaterBallBean {

        public String number;
        public String name;
        public String record_id;
        public boolean isDefault;

    public WaterBallBean(){}

    public WaterBallBean(String number,String name,String record_id,boolean isDefault){
        this.number = number;
        this.name = name;
        this.record_id = record_id;
        this.isDefault = isDefault;
    }

}
