package com.lantator.utils;

import com.lantator.model.bean.PersonalInfoBean;

/**
 * The logged-in member's profile, held in memory.
 */
public class MemoryData {

    private static final MemoryData INSTANCE = new MemoryData();
    private final PersonalInfoBean personalInfoBean = new PersonalInfoBean();

    public static MemoryData getInstance() {
        return INSTANCE;
    }

    public PersonalInfoBean getPersonalInfoBean() {
        return personalInfoBean;
    }
}
