package com.lantator.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.lantator.api.Constant;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.helper.RxHelper;
import com.lantator.model.bean.PersonalInfoBean;
import com.lantator.rxbus.RxBus;
import com.lantator.ui.activity.RechargeMemberActivity;

import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Pays an Alipay order string signed by the server. PayTask runs off the main thread; on the main
 * thread the member is told the result, and only a paid order ("9000") sends the paying screen's
 * event: 10002 for membership once the profile is reloaded into MemoryData (and 10008 for the mine
 * tab's header), 10014 for points.
 */
public class MyALipayUtils {

    private MyALipayUtils() {
    }

    public void toALiPay(final Activity activity, final String orderInfo) {
        Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                return new PayTask(activity).payV2(orderInfo, true);
            }
        }).compose(RxHelper.<Map<String, String>>rxSchedulerHelper()).subscribe(new Consumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> result) throws Exception {
                String status = result.get("resultStatus");
                if ("9000".equals(status)) {
                    ToastUtils.showToast("支付成功");
                    if (activity instanceof RechargeMemberActivity) {
                        reloadProfile();
                    } else {
                        RxBus.get().send(10014);
                    }
                } else if ("6001".equals(status)) {
                    ToastUtils.showToast("支付已取消");
                } else {
                    ToastUtils.showToast("支付失败");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.showToast("支付失败");
            }
        });
    }

    /**
     * Membership changed on the server: the profile is read again before the screen redraws.
     */
    private void reloadProfile() {
        PersonalInfoBean.CodeBean code = MemoryData.getInstance().getPersonalInfoBean().getCode();
        RetrofitCreateHelper.createApi(Constant.class, "https://app.sample-host.example")
                .getPersonalInfo(code == null ? "" : code.getUuid())
                .compose(RxHelper.<PersonalInfoBean>rxSchedulerHelper())
                .subscribe(new Consumer<PersonalInfoBean>() {
                    @Override
                    public void accept(PersonalInfoBean bean) throws Exception {
                        if ("success".equals(bean.getStatus())) {
                            MemoryData.getInstance().getPersonalInfoBean().setCode(bean.getCode());
                            RxBus.get().send(10002);
                            RxBus.get().send(10008);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showToast("网络错误...");
                    }
                });
    }

    public static class ALiPayBuilder {

        public MyALipayUtils build() {
            return new MyALipayUtils();
        }
    }
}
