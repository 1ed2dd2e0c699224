/*
 * Robolectric tests of the member list on the meet tab, its paging and refresh, and its side
 * filter drawer. open() logs a member in, builds another MainActivity (kept in opened so close can
 * destroy every screen), taps the meet tab and waits for the first page. Helpers read rows by
 * scrolling them into view, drive picker dialogs by finding their wheels, and step the looper
 * while drawing frames so the drawer can slide open. Some tests call the list API directly through
 * RetrofitCreateHelper to learn the expected order, and several grow the stub server's membership
 * so there are two pages.
 */
package com.lantator.ui.fragment.meet;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lantator.AppRunner;
import com.lantator.R;
import com.lantator.api.Constant;
import com.lantator.bean.AreaAllBean;
import com.lantator.application.GlobalApplication;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.model.bean.MeetBean;
import com.lantator.stub.StubServer;
import com.lantator.ui.activity.MainActivity;
import com.lantator.ui.activity.PersonShowActivity;
import com.lantator.ui.activity.RechargeMemberActivity;
import com.lantator.utils.MemoryData;
import com.lantator.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeetFragmentTest {

    /**
     * Toast text shown when the list has no further page.
     */
    private static final String END = "已经到底了";
    /**
     * Holds every screen opened in a test, since some tests open the main screen twice.
     */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();
    private MainActivity main;
    private RecyclerView list;

    /** Closes the screens, which ends their requests, so none answers into the next test. */
    @After
    public void close() {
        for (ActivityController<MainActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /** Logs the member in, opens the main screen on the meet tab and waits for the first page. */
    private void open(String phone) throws Exception {
        AppRunner.login(phone);
        // The last controller added is the screen the helpers work on.
        opened.add(Robolectric.buildActivity(MainActivity.class).setup());
        main = opened.get(opened.size() - 1).get();
        AppRunner.click(main.findViewById(R.id.tab_meet));
        list = main.findViewById(R.id.meetlist_ry);
        waitUntil(new AppRunner.Check() {
            @Override
            public boolean done() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
    }

    private static void waitUntil(AppRunner.Check check) throws Exception {
        AppRunner.waitFor(5000, check);
        // Asserting after the wait makes a timeout fail here instead of at some later, less clear
        // step.
        assertTrue(check.done());
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The first text of a row is the member's name.
            names.add(row(i).get(0));
        }
        return names;
    }

    /** The texts of the row at position, scrolled into view. */
    private List<String> row(int position) {
        // RecyclerView only keeps holders for laid-out rows, so the row is scrolled into view
        // before its holder is looked up.
        list.scrollToPosition(position);
        AppRunner.idle();
        return AppRunner.texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        AppRunner.click(main.findViewById(id));
    }

    /** Scrolls down until the list reports its end. */
    private void scrollToEnd() throws Exception {
        // At most five steps, each scrolling 3000 px and waiting for more rows or the end toast;
        // with 12 other members and pages of 10, one step loads page 2.
        for (int i = 0; i < 5 && !END.equals(AppRunner.toast()); i++) {
            final int before = list.getAdapter().getItemCount();
            list.scrollBy(0, 3000);
            waitUntil(new AppRunner.Check() {
                @Override
                public boolean done() {
                    return list.getAdapter().getItemCount() > before || END.equals(AppRunner.toast());
                }
            });
        }
    }

    private DrawerLayout openDrawer() {
        click(R.id.screen_btn);
        settle();
        DrawerLayout drawer = main.findViewById(R.id.slide_drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        return drawer;
    }

    /** Lets the screen draw its frames for a second (the drawer slides in them). */
    private void settle() {
        // Fifty 20 ms looper steps, each followed by a draw onto an off-screen bitmap, give the
        // drawer one second of frames.
        View decor = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            decor.draw(canvas);
        }
    }

    /** Taps these items on the shown picker's wheels, in order, then 确定. */
    private static void pick(String... items) {
        View picker = AppRunner.dialog().getWindow().getDecorView();
        // Wheels are the visible ListViews in tree order; the i-th item is matched on the i-th
        // wheel.
        List<ListView> wheels = views(picker, ListView.class);
        for (int i = 0; i < items.length; i++) {
            ListView wheel = wheels.get(i);
            for (int p = 0; p < wheel.getCount(); p++) {
                if (items[i].equals(wheel.getItemAtPosition(p))) {
                    // Every position whose item equals the text is clicked, with no view passed.
                    wheel.performItemClick(null, p, p);
                }
            }
        }
        for (Button button : views(picker, Button.class)) {
            // After the wheels are set, the button labelled 确定 confirms the picker.
            if ("确定".contentEquals(button.getText())) {
                AppRunner.click(button);
            }
        }
    }

    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Preorder walk that drops a view and its whole subtree when it is not VISIBLE.
        if (root.getVisibility() == View.VISIBLE && type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Registers members until the others fill a page of 10 rows and two more. */
    private static void twoPages() {
        // A page of 10 rows, two more, and the viewer make 13 members; each new phone number is
        // derived from the current count, so it is not reused.
        while (AppRunner.server().members().size() < 13) {
            AppRunner.newMember("1397700" + (1000 + AppRunner.server().members().size()));
        }
    }

    private static MeetBean.CodeBean page(String page) {
        // Calls the list API directly, outside the UI, and blocks for its first response to learn
        // the expected order.
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example").getMeetListDatas(page).blockingFirst().getCode();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsMembersPageByPageAndRefreshes() throws Exception {
        twoPages();
        open("13800000001");
        // The first page holds 10 of the 12 other members.
        assertEquals(10, list.getAdapter().getItemCount());
        // someone logs in; a pull brings her to the top
        AppRunner.server().find("6").profile.addProperty("last_login_time", StubServer.now());
        View refresh = main.findViewById(R.id.meet_refreshLayout);
        long t = SystemClock.uptimeMillis();
        // A synthetic pull: down at y 20, moves to 60 and then 320, up at 320, a 300 px downward
        // drag that starts the refresh.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] ys = {20, 60, 320, 320};
        for (int i = 0; i < actions.length; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 50, ys[i], 0));
        }
        waitUntil(new AppRunner.Check() {
            @Override
            public boolean done() {
                return "晓琳".equals(row(0).get(0));
            }
        });
        int age = AppRunner.server().profile(AppRunner.server().find("6")).get("age").getAsInt();
        // Row texts: name, login recency, age, sign, city and the placeholder intro; age comes
        // from the stub server's profile rather than being fixed in the test.
        assertEquals(Arrays.asList("晓琳", "刚刚", age + "岁", "射手座", "深圳", "对方暂时没有自我介绍"), row(0));
        scrollToEnd();
        assertEquals(END, AppRunner.toast());
        // At the end every other member is listed exactly once.
        assertEquals(AppRunner.server().members().size() - 1, list.getAdapter().getItemCount());
    }

    @Test
    public void memberFiltersTheListAndTheFilterIsKept() throws Exception {
        open("13800000001");
        openDrawer();
        click(R.id.ll_live_item);
        // The city picker has two wheels: the province, then the city.
        pick("广东", "深圳");
        click(R.id.ll_agestart_item);
        pick("20");
        click(R.id.ll_ageend_item);
        pick("40");
        click(R.id.ll_marry_item);
        pick("未婚");
        click(R.id.ll_education_item);
        pick("本科");
        click(R.id.search_result);
        settle();
        waitUntil(new AppRunner.Check() {
            @Override
            public boolean done() {
                return names().toString().equals("[晓琳]");
            }
        });
        assertEquals("已筛选", text(R.id.screentext));
        // the next launch restores it
        open("13800000001");
        assertEquals("已筛选", text(R.id.screentext));
        assertEquals("[晓琳]", names().toString());
        openDrawer();
        // The drawer shows the restored choices in the same order they were picked.
        assertEquals("深圳 20 40 未婚 本科", text(R.id.live_screen) + " " + text(R.id.start_age) + " " + text(R.id.end_age)
                + " " + text(R.id.marry_screen) + " " + text(R.id.education_screen));
        // Reset and search clear the filter, so the list goes back to a first page of at most 10
        // rows.
        click(R.id.reset_content);
        click(R.id.search_result);
        settle();
        waitUntil(new AppRunner.Check() {
            @Override
            public boolean done() {
                return list.getAdapter().getItemCount() == Math.min(10, AppRunner.server().members().size() - 1);
            }
        });
        assertEquals("筛选", text(R.id.screentext));
        // The saved filter is emptied rather than left over.
        assertEquals("", SpUtils.getString(GlobalApplication.getContext(), "meetScreenContent", "x"));
    }

    @Test
    public void reportsWhereTheDeviceIs() throws Exception {
        // Grants location, enables GPS and simulates a fix; the app is expected to report it to
        // the server for member 4.
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) AppRunner.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(114.06);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);
        open("13800000004");
        final StubServer.Member member = AppRunner.server().find("4");
        waitUntil(new AppRunner.Check() {
            @Override
            public boolean done() {
                // Compared exactly because the reported value should be the same literal the test
                // set.
                return member.profile.has("lat") && member.profile.get("lat").getAsDouble() == 22.54;
            }
        });
        assertEquals(114.06, member.profile.get("lng").getAsDouble(), 0);
    }

    @Test
    public void tappingAMemberOpensTheirProfile() throws Exception {
        open("13800000001");
        String name = row(0).get(0);
        AppRunner.click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The tapped row's id must match the first item of page 1 fetched directly from the API.
        assertEquals("" + page("1").getData().get(0).getId(), intent.getStringExtra("personalId"));
        final Activity profile = AppRunner.start(intent);
        waitUntil(new AppRunner.Check() {
            @Override
            public boolean done() {
                return ((TextView) profile.findViewById(R.id.info_name)).getText().length() > 0;
            }
        });
        assertTrue(profile instanceof PersonShowActivity);
        assertEquals(name, ((TextView) profile.findViewById(R.id.info_name)).getText().toString());
    }

    @Test
    public void aMemberMovingUpBetweenPagesIsNotShownTwice() throws Exception {
        twoPages();
        open("13800000001");
        // the first of page 2 logs in: page 2 now starts with the last of page 1
        AppRunner.server().find("" + page("2").getData().get(0).getId()).profile.addProperty("last_login_time", StubServer.now());
        scrollToEnd();
        // everyone but me and her (she shows after a refresh), once
        assertEquals(AppRunner.server().members().size() - 2, list.getAdapter().getItemCount());
    }

    @Test
    public void nonMemberIsSentToMembershipForMemberOnlyFilters() throws Exception {
        open("13800000002");
        openDrawer();
        // For a non-member the drawer shows the live_show view and hides the live_screen value.
        assertEquals(View.VISIBLE, main.findViewById(R.id.live_show).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.live_screen).getVisibility());
        // Each member-only filter sends the user to the membership screen and opens no picker.
        for (int id : new int[]{R.id.ll_live_item, R.id.ll_marry_item, R.id.ll_education_item}) {
            click(id);
            assertEquals(RechargeMemberActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertNull(AppRunner.dialog());
        }
    }

    @Test
    public void searchNeedsAChoiceAndAnAgeRangeThatRunsUp() throws Exception {
        open("13800000003");
        DrawerLayout drawer = openDrawer();
        // Searching with nothing chosen is refused with a toast.
        click(R.id.search_result);
        assertEquals("请选择筛选条件", AppRunner.toast());
        click(R.id.ll_agestart_item);
        // Start age 40 and end age 30: the search is refused, the drawer stays open and the label
        // still reads unfiltered.
        pick("40");
        click(R.id.ll_ageend_item);
        pick("30");
        click(R.id.search_result);
        settle();
        assertEquals("结束年龄请小于起始年龄", AppRunner.toast());
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        assertEquals("筛选", text(R.id.screentext));
    }

    @Test
    public void aProvinceWithoutCitiesKeepsTheOthersCities() throws Exception {
        // Inserts a province with an empty city list at the front of the shared area data for this
        // test only; finally removes it so other tests are unaffected.
        List<AreaAllBean.AreaAllDataBean> areas = MemoryData.getInstance().getAreaAllBean().getAreaAllData();
        areas.add(0, new Gson().fromJson("{\"id\": 710000, \"name\": \"台湾\", \"city\": []}", AreaAllBean.AreaAllDataBean.class));
        try {
            open("13800000001");
            openDrawer();
            click(R.id.ll_live_item);
            pick("台湾");
            // Picking a province with no cities leaves the city as 不限, and a later province and
            // city pick still works.
            assertEquals("不限", text(R.id.live_screen));
            click(R.id.ll_live_item);
            pick("广东", "深圳");
            assertEquals("深圳", text(R.id.live_screen));
        } finally {
            areas.remove(0);
        }
    }

    @Test
    public void noLimitAgeIsNoCondition() throws Exception {
        open("13800000003");
        openDrawer();
        click(R.id.ll_agestart_item);
        // Choosing 不限 for the start age counts as no condition, so the search is still refused.
        pick("不限");
        click(R.id.search_result);
        assertEquals("请选择筛选条件", AppRunner.toast());
        assertEquals("筛选", text(R.id.screentext));
    }

    private ImageView head(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.meet_headview);
    }

    @Test
    public void aRowWithoutPhotoShowsNoOneElsesPhoto() throws Exception {
        AppRunner.login("13800000006"); // 晓琳, no photo, comes first in 深圳
        open("13800000001");
        openDrawer();
        click(R.id.ll_live_item);
        pick("上海", "上海");
        click(R.id.search_result);
        settle();
        // First filters to a city where both rows load photos, so their holders hold images before
        // the list is filtered again.
        waitUntil(() -> names().size() == 2 && head(0).getDrawable() != null && head(1).getDrawable() != null);
        openDrawer();
        click(R.id.ll_live_item);
        pick("广东", "深圳");
        click(R.id.search_result);
        settle();
        waitUntil(() -> names().indexOf("晓琳") == 0);
        // The photo-less row must not keep an image left by an earlier row in the same holder.
        assertNull(head(0).getDrawable());
    }
}
