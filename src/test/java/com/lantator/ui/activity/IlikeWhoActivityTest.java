/*
 * Tests the liked-people list in its two modes, chosen by the liketype extra: ilike lists the
 * people the member likes, and belike lists the people who like the member. Members and likes are
 * set up on the stub server and through the API. open then builds the screen and waits for the row
 * count. pull drives the spring view with touches to load more or to refresh, and name reads a
 * row's text after the forced layout in waitRows.
 */
package com.lantator.ui.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lantator.AppRunner;
import com.lantator.R;
import com.lantator.api.Constant;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lantator.ui.activity.CertificationActivityTest.waitToast;
import static com.lantator.ui.activity.CertificationActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IlikeWhoActivityTest {

    private IlikeWhoActivity page;

    private void open(String type, int rows) throws Exception {
        page = Robolectric.buildActivity(IlikeWhoActivity.class, new Intent().putExtra("liketype", type)).setup().get();
        waitRows(rows);
    }

    private void waitRows(int rows) throws Exception {
        waitUntil(() -> page.peopleList.getAdapter().getItemCount() == rows);
        // Measuring and laying out at 1080x1920 attaches view holders, so name can read rows
        // without a window.
        page.peopleList.measure(0, 0);
        page.peopleList.layout(0, 0, 1080, 1920);
    }

    /** Pulls the list down (refresh) or up (load more) by a finger. */
    private void pull(boolean down) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Down moves y from 20 to 320 to refresh, and up moves it from 320 to 20 to load more; the
        // repeated last y makes UP land where the final MOVE stopped.
        int[] ys = down ? new int[]{20, 60, 320, 320} : new int[]{320, 280, 20, 20};
        for (int i = 0; i < actions.length; i++) {
            // Every event shares time t and x 50; only the action and y change.
            page.refreshSpringview.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 50, ys[i], 0));
        }
    }

    private String name(int row) {
        RecyclerView.ViewHolder holder = page.peopleList.findViewHolderForAdapterPosition(row);
        return ((TextView) holder.itemView.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void peopleILikePageByPage() throws Exception {
        StubServer s = AppRunner.server();
        String[] others = {AppRunner.newMember("13900800021"), AppRunner.newMember("13900800022"), AppRunner.newMember("13900800023")};
        s.find(others[2]).profile.addProperty("nickname", "最新的");
        AppRunner.login(AppRunner.newMember("13900800024"));
        Constant api = RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example");
        // Eleven likes: members 1 to 8, then the three new members, liked last, so the last one,
        // renamed 最新的, is expected at the top.
        for (String id : new String[]{"1", "2", "3", "4", "5", "6", "7", "8", others[0], others[1], others[2]}) {
            api.LikeOrCancle("" + s.find(id).id()).blockingFirst();
        }
        // The first page shows 10 of the 11 liked members.
        open("ilike", 10);
        assertEquals("我喜欢谁", page.titleContent.getText().toString());
        assertEquals("最新的", name(0));
        // Loading more adds the eleventh row; a second load finds nothing more, shows the end
        // toast and leaves the count at 11.
        pull(false);
        waitRows(11);
        pull(false);
        waitToast("已经到底了");
        assertEquals(11, page.peopleList.getAdapter().getItemCount());
        // Refreshing goes back to the first page of 10.
        pull(true);
        waitRows(10);

        page.peopleList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent profile = shadowOf(page).getNextStartedActivity();
        assertEquals(PersonShowActivity.class.getName(), profile.getComponent().getClassName());
        // Clicking the first row passes that member's numeric id, as a string, to
        // PersonShowActivity.
        assertEquals("" + s.find(others[2]).id(), profile.getStringExtra("personalId"));
    }

    /** A member who is VIP opens who likes them, liked by one new member named 喜欢你的人. */
    private StubServer openWhoLikesMe(String mePhone, String likerPhone) throws Exception {
        StubServer s = AppRunner.server();
        String me = AppRunner.newMember(mePhone);
        s.find(me).profile.addProperty("is_vip", "Yes");
        StubServer.Member liker = s.find(AppRunner.newMember(likerPhone));
        liker.profile.addProperty("nickname", "喜欢你的人");
        // Adding this member's numeric id to the liker's likes makes the liker appear in the
        // member's belike list.
        liker.likes().add(s.find(me).id());
        AppRunner.login(me);
        open("belike", 1);
        return s;
    }

    @Test
    public void whoLikesMeListsTheLikers() throws Exception {
        openWhoLikesMe("13900800025", "13900800026");
        assertEquals("谁喜欢我", page.titleContent.getText().toString());
        assertEquals("喜欢你的人", name(0));
    }

    @Test
    public void aLikeWithoutItsLikerClearsTheRecycledRow() throws Exception {
        StubServer s = openWhoLikesMe("13900800027", "13900800028");
        // The real like_me handler is kept so the finally block can restore it for later tests.
        StubServer.Handler likeMe = s.handler("like_me");
        s.route("like_me", r -> {
            JsonObject answer = likeMe.handle(r);
            // Removes users_i from the first entry, leaving a like with no liker data.
            answer.getAsJsonObject("code").getAsJsonArray("data").get(0).getAsJsonObject().remove("users_i");
            return answer;
        });
        try {
            pull(true);
            // Lays the rows out again on each poll, so the row rebound after the refresh is read;
            // the count stays 1 while the name becomes empty.
            waitUntil(() -> {
                waitRows(1);
                return name(0).isEmpty();
            });
        } finally {
            s.route("like_me", likeMe);
        }
    }
}
