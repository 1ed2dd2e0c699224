package com.lantator.model.bean;

/**
 * One entry of the province/city picker, built from AreaAllBean. getPickerViewText() is what
 * callers read; toString() returns the same name, which is what the picker wheel shows for items
 * that do not implement its IPickerViewData interface.
 */
public class ProvinceBean {

    private String id;
    private String name;

    public ProvinceBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getPickerViewText() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
