package com.lantator.utils;

import com.google.gson.Gson;
import com.lantator.R;
import com.lantator.application.GlobalApplication;
import com.lantator.bean.AreaAllBean;
import com.lantator.model.bean.PersonalInfoBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * The logged-in member's profile, and the area data the app ships, held in memory.
 */
public class MemoryData {

    private static final MemoryData INSTANCE = new MemoryData();
    private final PersonalInfoBean personalInfoBean = new PersonalInfoBean();
    private AreaAllBean areaAllBean;

    public static MemoryData getInstance() {
        return INSTANCE;
    }

    public PersonalInfoBean getPersonalInfoBean() {
        return personalInfoBean;
    }

    /** The provinces and their cities of res/raw/area.json, read once; null when it cannot be read. */
    public synchronized AreaAllBean getAreaAllBean() {
        if (areaAllBean == null) {
            try (Reader reader = new InputStreamReader(GlobalApplication.getContext().getResources().openRawResource(R.raw.area), "UTF-8")) {
                areaAllBean = new Gson().fromJson(reader, AreaAllBean.class);
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
        return areaAllBean;
    }
}
