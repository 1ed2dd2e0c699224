/*
 * Robolectric tests of the profile-edit screen. Each test logs a stub member in with AppRunner and
 * opens PersonInfoActivity. It edits text fields or picks wheel values, saves with screenBtn, and
 * then reads the stub server's profile JsonObject to see what was stored. The pick helper drives
 * each picker dialog by walking its visible view tree, and the page field holds the screen under
 * test. The tests cover saving and redrawing the mine tab, sending only changed fields, the
 * nickname length rule, query characters in text, a province with no cities, and saving with no
 * profile loaded.
 */
package com.lantator.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lantator.AppRunner;
import com.lantator.R;
import com.lantator.bean.AreaAllBean;
import com.lantator.utils.MemoryData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.lantator.ui.activity.CertificationActivityTest.waitText;
import static com.lantator.ui.activity.CertificationActivityTest.waitToast;
import static com.lantator.ui.activity.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {

    /**
     * Set by open or directly by a test. The pick and text helpers read from it, so it must be
     * assigned before they run.
     */
    private PersonInfoActivity page;

    /**
     * Depth-first walk that keeps only visible views. A view that is not VISIBLE is dropped
     * together with its whole subtree, so hidden wheels and buttons are never tapped.
     */
    private static void collect(View view, List<View> into) {
        if (view.getVisibility() == View.VISIBLE) {
            into.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Opens the picker of row, taps these items on its wheels, then 确定. */
    private void pick(int row, int... items) {
        // The row click must open a dialog, because the latest Robolectric dialog is taken as the
        // picker.
        AppRunner.click(page.findViewById(row));
        List<View> views = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        // Wheels are matched to items by tree order: the first visible ListView gets items[0], the
        // next gets items[1], and so on. Any ListView past items.length is left alone.
        int wheel = 0;
        for (View view : views) {
            if (view instanceof ListView && wheel < items.length) {
                ((ListView) view).performItemClick(null, items[wheel++], 0);
            }
        }
        // Confirming comes only after every wheel is set, and each visible button titled 确定 is
        // clicked.
        for (View view : views) {
            if (view instanceof Button && "确定".equals(((Button) view).getText().toString())) {
                view.performClick();
            }
        }
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Logs the phone in, builds the screen, and returns the server's profile object. Later asserts
     * read that same object after saving.
     */
    private JsonObject open(String phone) {
        AppRunner.login(phone);
        page = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        return AppRunner.server().find(phone).profile;
    }

    @Test
    public void editedFieldsAreSavedAndTheTabRedrawn() throws Exception {
        // The mine tab is opened first so the test can later check that saving redraws the name
        // shown there.
        String phone = AppRunner.newMember("13900800011");
        AppRunner.login(phone);
        Activity main = AppRunner.start(new Intent(AppRunner.app(), MainActivity.class));
        AppRunner.click(main.findViewById(R.id.tab_mine));
        JsonObject profile = open(phone);
        assertEquals("个人信息", text(R.id.title_content));
        assertEquals("新会员", text(R.id.nickname_edt));
        type(page, R.id.nickname_edt, "小满");
        type(page, R.id.love_word_edt, "喜欢旅行");
        // The numbers are wheel positions. Province 4 with city 1 shows 深圳. Height 35 shows 175厘米,
        // which puts index 0 at 140. Marriage 1 shows 离异. Birthday 95, 2, 14 shows 1995-03-15, so
        // year 0 is 1900 and month and day count from zero.
        pick(R.id.live_city_ll, 4, 1);
        pick(R.id.hight_ll, 35);
        pick(R.id.marriage_ll, 1);
        pick(R.id.birthday_ll, 95, 2, 14);
        assertEquals("深圳 175厘米 离异 1995-03-15", text(R.id.live_city_tx) + " " + text(R.id.hight_tx) + " "
                + text(R.id.marriage_tx) + " " + text(R.id.birthday_tx));
        AppRunner.click(page.screenBtn);
        waitToast("保存成功");
        assertTrue(page.isFinishing());
        // The server holds the marriage choice as Divorce and the height as a bare 175, while the
        // screen shows the Chinese label and the 厘米 unit.
        assertEquals("小满 深圳 175 Divorce 1995-03-15 喜欢旅行", profile.get("nickname").getAsString() + " " + profile.get("live").getAsString()
                + " " + profile.get("height").getAsString() + " " + profile.get("marry").getAsString() + " " + profile.get("birthdate").getAsString()
                + " " + profile.get("idea").getAsString());
        // The mine tab, opened earlier, must show the new nickname without the test reopening it.
        waitText(main.findViewById(R.id.mine_name), "小满");

        // A freshly built screen must load the saved height and motto back from the profile.
        page = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        assertEquals("175厘米", text(R.id.hight_tx));
        assertEquals("喜欢旅行", text(R.id.love_word_edt));
    }

    @Test
    public void onlyChangedFieldsAreSentAndTheNicknameIsChecked() throws Exception {
        String phone = AppRunner.newMember("13900800012");
        // Fields are seeded on the server before the screen opens, so they become its starting
        // values.
        JsonObject profile = AppRunner.server().find(phone).profile;
        profile.addProperty("wechat", "wx_12");
        profile.addProperty("occupation", "教师");
        profile.addProperty("idea", "你好");
        open(phone);
        AppRunner.click(page.screenBtn);
        // A save with nothing edited is refused with a toast.
        assertEquals("您未修改任何个人信息", AppRunner.toast());
        // Spaces do not count toward the two-character minimum: " 李 " is refused.
        type(page, R.id.nickname_edt, " 李 ");
        AppRunner.click(page.screenBtn);
        assertEquals("昵称不能少于2个字", AppRunner.toast());

        // wechat is changed on the server after the screen loaded. Because only the edited
        // nickname is sent, the outside change survives the save.
        profile.addProperty("wechat", "wx_changed_elsewhere");
        type(page, R.id.nickname_edt, "李雷");
        AppRunner.click(page.screenBtn);
        waitToast("保存成功");
        assertEquals("李雷 wx_changed_elsewhere 你好", profile.get("nickname").getAsString() + " "
                + profile.get("wechat").getAsString() + " " + profile.get("idea").getAsString());
    }

    @Test
    public void typedTextWithQuerySignsIsSavedWhole() throws Exception {
        JsonObject profile = open(AppRunner.newMember("13900800013"));
        // The characters &, = and # carry meaning in a URL query, and the saved values must still
        // arrive whole.
        type(page, R.id.nickname_edt, "Tom & Jerry");
        type(page, R.id.love_word_edt, "a=b #1");
        AppRunner.click(page.screenBtn);
        waitToast("保存成功");
        assertEquals("Tom & Jerry|a=b #1", profile.get("nickname").getAsString() + "|" + profile.get("idea").getAsString());
    }

    @Test
    public void aProvinceWithoutCitiesKeepsTheOthersInPlace() throws Exception {
        // Empties the first province's city list in the shared MemoryData area data. The finally
        // block puts the cities back so the shared list is left as found.
        List<AreaAllBean.CityBean> beijing = MemoryData.getInstance().getAreaAllBean().getAreaAllData().get(0).getCity();
        List<AreaAllBean.CityBean> saved = new ArrayList<>(beijing);
        beijing.clear();
        try {
            JsonObject profile = open(AppRunner.newMember("13900800014"));
            pick(R.id.live_city_ll, 4, 1);
            // Choosing only index 0, the province with no cities, must keep the earlier choice, so
            // the row still reads 深圳 and 深圳 is what gets saved.
            pick(R.id.live_city_ll, 0);
            assertEquals("深圳", text(R.id.live_city_tx));
            AppRunner.click(page.screenBtn);
            waitToast("保存成功");
            assertEquals("深圳", profile.get("live").getAsString());
        } finally {
            beijing.addAll(saved);
        }
    }

    @Test
    public void savingWithoutALoadedProfileSendsNothing() throws Exception {
        AppRunner.server();
        // With no profile code in MemoryData, tapping save after an edit must leave the screen
        // open.
        MemoryData.getInstance().getPersonalInfoBean().setCode(null);
        page = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        type(page, R.id.nickname_edt, "李雷");
        AppRunner.click(page.screenBtn);
        assertTrue(!page.isFinishing());
    }
}
