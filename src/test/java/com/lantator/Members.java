package com.lantator;

import com.lantator.api.Constant;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.utils.MemoryData;

/**
 * Logs a member of members.json in against the stub server, as the login screen does.
 */
public class Members {

    public static void login(String phone) {
        AppRunner.server();
        Constant api = RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example");
        String uuid = api.getLogin(phone, "123456").blockingFirst().getCode().get("uuid").getAsString();
        MemoryData.getInstance().getPersonalInfoBean().setCode(api.getPersonalInfo(uuid).blockingFirst().getCode());
    }
}
