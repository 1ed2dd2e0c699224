package com.lantator.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lantator.application.GlobalApplication;
import com.lantator.model.bean.NumberCacheBean;

import java.util.ArrayList;

/**
 * View and device helpers.
 */
public class AppUtils {

    /** How many different people a non-member may chat with for free. */
    private static final int FREE_CHAT_PEOPLE = 3;

    public static Context getContext() {
        return GlobalApplication.getContext();
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * The free chat allowance of a non-member: true for someone already chatted with, or for a new
     * person while fewer than FREE_CHAT_PEOPLE are counted (the person is then counted). The
     * people are kept per logged-in member in SP "chatAllPeople<uuid>" as a NumberCacheBean.
     */
    public static boolean isCanChat(Context context, String uuid) {
        String key = "chatAllPeople" + MemoryData.getInstance().getPersonalInfoBean().getCode().getUuid();
        Gson gson = new Gson();
        NumberCacheBean cache = gson.fromJson(SpUtils.getString(context, key, ""), NumberCacheBean.class);
        if (cache == null) {
            cache = new NumberCacheBean();
        }
        if (cache.getChatAllPeople() == null) {
            cache.setChatAllPeople(new ArrayList<String>());
        }
        if (cache.getChatAllPeople().contains(uuid)) {
            return true;
        }
        if (cache.getChatAllPeople().size() >= FREE_CHAT_PEOPLE) {
            return false;
        }
        cache.getChatAllPeople().add(uuid);
        SpUtils.putString(context, key, gson.toJson(cache));
        return true;
    }
}
