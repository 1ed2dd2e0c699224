package com.lantator;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantator.api.Constant;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.model.bean.PersonalInfoBean;
import com.lantator.utils.MemoryData;
import com.lantator.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as its host does: starts activities, runs the main looper while a user would
 * wait, follows the screens the app opens, and reads or draws what they show.
 */
public class AppRunner {

    private static StubServer server;

    /**
     * The stub server, started once per Robolectric sandbox, with the app's server setting (one
     * for the whole JVM) pointed at it.
     */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty(RetrofitCreateHelper.SERVER_PROPERTY, server.url());
        return server;
    }

    /** Logs the member with this phone in on the stub and keeps the profile in MemoryData. */
    public static PersonalInfoBean.CodeBean login(String phone) {
        server();
        Constant api = RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example");
        String uuid = api.getLogin(phone, "123456").blockingFirst().getCode().get("uuid").getAsString();
        PersonalInfoBean.CodeBean code = api.getPersonalInfo(uuid).blockingFirst().getCode();
        MemoryData.getInstance().getPersonalInfoBean().setCode(code);
        return code;
    }

    /** Registers a new member with this phone and password 123456 on the stub. */
    public static String newMember(String phone) {
        server();
        Constant api = RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example");
        api.getMessageCodeForRegister(phone, "dawugui1.0").blockingFirst();
        api.toRegister(phone, server.lastSms(phone), "123456", "新会员", "1").blockingFirst();
        return phone;
    }

    /** Taps the view, then lets the main thread run (Butter Knife takes one tap per frame). */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the manifest's launcher activity; then, as Android delivers its sticky connectivity
     * broadcast after a receiver registers, sends it.
     */
    public static Activity launch() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity activity = start(intent);
        app().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        return activity;
    }

    public static Activity start(Intent intent) throws Exception {
        server();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    /** Runs what is posted to the main thread, waiting up to millis for background work. */
    public static void waitFor(long millis, Check check) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            idle();
            if (check != null && check.done()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        idle();
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Starts the activity the given one opened last, or returns null. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(app()).getNextStartedActivity();
        }
        return intent == null ? null : start(intent);
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts of the visible TextViews under root. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws root into target/screens/name.png. */
    public static File png(View root, String name) throws Exception {
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public interface Check {
        boolean done() throws Exception;
    }
}
