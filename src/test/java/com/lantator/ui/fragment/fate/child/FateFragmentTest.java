/*
 * Robolectric tests of the swipe-card deck. open() empties the member's likes on the stub server,
 * logs in, builds MainActivity, finds the FateFragment inside FateRootFragment and waits until the
 * deck holds every member except the viewer. Tests then press the dislike, like and super-like
 * buttons or send raw touch events, let the main looper run, and check both the top card and the
 * server's like list. controller, fate, deck and cards are set by open and read by the helpers, so
 * open must run first; close destroys the activity after each test.
 */
package com.lantator.ui.fragment.fate.child;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.lantator.AppRunner;
import com.lantator.R;
import com.lantator.ui.activity.MainActivity;
import com.lantator.ui.activity.PersonShowActivity;
import com.lantator.ui.activity.RechargeMemberActivity;
import com.lantator.ui.fragment.fate.FateRootFragment;
import com.lantator.utils.MemoryData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FateFragmentTest {

    private ActivityController<MainActivity> controller;
    private FateFragment fate;
    private RecyclerView deck;
    /** Cards of a full deck: every other member (tests elsewhere add members). */
    private int cards;

    /** Logs phone in, liking no one yet, opens the main screen and waits for the deck. */
    private MainActivity open(String phone) throws Exception {
        // Empties this member's like list on the stub server in place, so no other member is left
        // out of the deck.
        JsonArray likes = AppRunner.server().find(phone).likes();
        while (likes.size() > 0) likes.remove(0);
        AppRunner.login(phone);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppRunner.idle();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            // Fate is only assigned when a FateRootFragment is among the fragments.
            if (f instanceof FateRootFragment) fate = ((FateRootFragment) f).findChildFragment(FateFragment.class);
        }
        deck = controller.get().findViewById(R.id.card_list);
        // The viewer is not dealt a card of their own: with 9 members on the server, a full deck
        // holds 8 cards.
        cards = AppRunner.server().members().size() - 1;
        waitForCards(cards);
        return controller.get();
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private void waitForCards(final int count) throws Exception {
        AppRunner.waitFor(5000, new AppRunner.Check() {
            @Override
            public boolean done() {
                // Waits for an exact count, so a deck that has not finished reloading or has an
                // extra card keeps the check false.
                return deck.getAdapter().getItemCount() == count;
            }
        });
        settle();
    }

    /** Lets animations and layout run. */
    private static void settle() {
        // Advances the paused main looper by 600 ms so queued card animations and layout passes
        // run before anything is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private View top() {
        // Position 0 is the top card; its holder exists only once the deck is laid out, which is
        // why callers settle first.
        return deck.findViewHolderForAdapterPosition(0).itemView;
    }

    private String topName() {
        return ((TextView) top().findViewById(R.id.tv_name)).getText().toString();
    }

    private void press(int button) {
        AppRunner.click(controller.get().findViewById(button));
        settle();
    }

    private static boolean likes(String phone, int id) {
        // Likes are stored as JSON numbers, so the id is wrapped in a JsonPrimitive for contains
        // to match by value.
        return AppRunner.server().find(phone).likes().contains(new JsonPrimitive(id));
    }

    private static void waitForLike(final String phone, final int id) throws Exception {
        AppRunner.waitFor(3000, new AppRunner.Check() {
            @Override
            public boolean done() {
                return likes(phone, id);
            }
        });
        assertTrue(likes(phone, id));
    }

    private static void confirmDialog(String text) {
        assertEquals(text, ((TextView) AppRunner.dialog().findViewById(R.id.dialog_content)).getText().toString());
        AppRunner.click(AppRunner.dialog().findViewById(R.id.dialog_positive));
    }

    @Test
    public void deckShowsTheOtherMembersAndReloadsWhenEmpty() throws Exception {
        open("13800000002");
        List<String> texts = AppRunner.texts(top());
        // The top card shows the first member's name, sign, education, marital status and city,
        // and its last text is a two-digit match percent.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("阿杰", "双鱼座", "硕士", "未婚", "北京")));
        assertTrue(texts.toString(), texts.get(texts.size() - 1).matches("\\d{2}%"));
        assertEquals(View.VISIBLE, top().findViewById(R.id.card_isvip).getVisibility());
        // Disliking every card empties the deck, after which it reloads the full set and begins
        // again with the first member.
        for (int i = 0; i < cards; i++) {
            press(R.id.hate_button);
        }
        waitForCards(cards);
        assertEquals("阿杰", topName());
    }

    @Test
    public void buttonsDislikeLikeAndSuperLike() throws Exception {
        MainActivity main = open("13800000003");
        press(R.id.hate_button);
        assertEquals("小雨", topName());
        // A dislike sends nothing to the server.
        assertFalse(likes("13800000003", 1));
        press(R.id.like_button);
        waitForLike("13800000003", 2);
        assertEquals("静怡", topName());
        // not a member: the card comes back and the dialog leads to membership
        press(R.id.super_like);
        assertEquals("静怡", topName());
        // One card disliked and one liked leave cards - 2; the super-liked card went back on top
        // rather than leaving.
        assertEquals(cards - 2, deck.getAdapter().getItemCount());
        confirmDialog("办理会员,添加超级喜欢!");
        assertEquals(RechargeMemberActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The membership prompt is the only result: no like is recorded for the super-liked card.
        assertFalse(likes("13800000003", 4));
    }

    @Test
    public void aLikedMemberLeavesTheDeckSoALikeAlwaysAdds() throws Exception {
        open("13800000007");
        press(R.id.like_button);
        waitForLike("13800000007", 1);
        // After one like and dislikes for the rest, the reload holds one card fewer because the
        // liked member stays out, and the next member is on top.
        for (int i = 1; i < cards; i++) {
            press(R.id.hate_button);
        }
        waitForCards(cards - 1);
        assertEquals("小雨", topName());
        press(R.id.like_button);
        waitForLike("13800000007", 2);
        // The earlier like is still there, so a second like adds to the list instead of replacing
        // it.
        assertTrue(likes("13800000007", 1));
    }

    @Test
    public void draggingFadesTheCardAndShowsTheBadgeThenLikes() throws Exception {
        open("13800000001");
        View card = top();
        // The drag is ten moves 30 ms apart, each 4% of the deck's width further right, ending 40%
        // right of centre.
        float x = deck.getWidth() / 2f, y = deck.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        deck.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            deck.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 30, MotionEvent.ACTION_MOVE, x + i * deck.getWidth() * 0.04f, y, 0));
        }
        // Drawing the deck lets any draw-time updates of the card's alpha and badges run before
        // they are read.
        deck.draw(new Canvas(Bitmap.createBitmap(deck.getWidth(), deck.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(card.findViewById(R.id.iv_like).getAlpha() > 0.5f);
        // Dragging right shows only the like badge; the dislike badge stays fully transparent.
        assertEquals(0f, card.findViewById(R.id.iv_dislike).getAlpha(), 0f);
        assertTrue(card.getAlpha() < 0.95f);
        // Releasing at 40% of the width completes the swipe as a like of member 2, the first card
        // for viewer 1.
        deck.dispatchTouchEvent(MotionEvent.obtain(start, start + 330, MotionEvent.ACTION_UP, x + deck.getWidth() * 0.4f, y, 0));
        settle();
        waitForLike("13800000001", 2);
        assertEquals("大伟", topName());
        // The swiped card's view is back at full opacity once the swipe is over.
        assertEquals(1f, card.getAlpha(), 0f);
    }

    @Test
    public void withoutPhotoTheCardComesBackAndLeadsToMine() throws Exception {
        MainActivity main = open("13800000006");
        // This member has no avatar, so a like is blocked.
        assertNull(MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatar());
        press(R.id.like_button);
        assertEquals("阿杰", topName());
        // The count is unchanged because the liked card came back.
        assertEquals(cards, deck.getAdapter().getItemCount());
        confirmDialog("请上传照片通过后使用缘分!");
        // Confirming switches to the Mine tab (its label takes the selected colour) and hides the
        // deck's root fragment.
        assertEquals(main.getResources().getColor(R.color.tab_selected), ((TextView) main.findViewById(R.id.tab_mine)).getCurrentTextColor());
        assertTrue(((FateRootFragment) fate.getParentFragment()).isHidden());
        // An unconditional 300 ms wait, so any late like request would have landed before the
        // check that none was made.
        AppRunner.waitFor(300, null);
        assertFalse(likes("13800000006", 1));
    }

    @Test
    public void tappingACardOpensThatProfile() throws Exception {
        MainActivity main = open("13800000002");
        AppRunner.click(top().findViewById(R.id.card_item_ll));
        final PersonShowActivity profile = (PersonShowActivity) AppRunner.next(main);
        assertEquals("1", profile.getIntent().getStringExtra("personalId"));
        AppRunner.waitFor(5000, new AppRunner.Check() {
            @Override
            public boolean done() {
                return "阿杰".contentEquals(((TextView) profile.findViewById(R.id.title_content)).getText());
            }
        });
        assertEquals("阿杰", ((TextView) profile.findViewById(R.id.title_content)).getText().toString());
    }

    @Test
    public void matchPercentFollowsWhereTheyLive() throws Exception {
        // Member 6's city is blank only while the deck loads; finally restores it so later tests
        // see the original profile.
        AppRunner.server().find("6").profile.addProperty("live", "");
        try {
            open("13800000002"); // 上海
        } finally {
            AppRunner.server().find("6").profile.addProperty("live", "深圳");
        }
        RecyclerView.Adapter adapter = deck.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a fresh holder, because only the top cards are ever laid
            // out in the deck.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(deck, 0);
            adapter.bindViewHolder(holder, i);
            String live = ((TextView) holder.itemView.findViewById(R.id.card_live)).getText().toString();
            String match = ((TextView) holder.itemView.findViewById(R.id.tv_match)).getText().toString();
            int percent = Integer.parseInt(match.replace("%", ""));
            // Allowed ranges: same city as the viewer 90–99, a blank city shown as "--" 50–84, any
            // other city 50–89; e.g. 87% passes for another city but fails for "--".
            int low = live.equals("上海") ? 90 : 50, high = live.equals("上海") ? 99 : live.equals("--") ? 84 : 89;
            assertTrue(live + " " + match, percent >= low && percent <= high);
        }
    }

    @Test
    public void superLikeAndPhotoGateRules() throws Exception {
        // a member's super like is a like
        open("13800000004");
        fate.mReItemTouchHelper.swipeManually(1);
        settle();
        waitForLike("13800000004", 1);
        // For a paying member the swipe records a like with no prompt dialog.
        assertNull(AppRunner.dialog());
    }

    /** The top-left pixel of the card's picture, or 0 when it shows none. */
    private static int shown(View card) {
        ImageView view = card.findViewById(R.id.card_img);
        // Only the top-left pixel is compared; a card with no bitmap drawable yields 0.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) : 0;
    }

    /** The top-left pixel of the photo that the picture host serves for this member. */
    private static int served(String id) throws Exception {
        String key = AppRunner.server().find(id).profile.get("avatar").getAsString();
        // Fetches the photo from the stub server's address under the profile's avatar key with a
        // size suffix, and decodes it to read one pixel.
        try (InputStream in = new URL(AppRunner.server().url() + "/" + key + "-avatar_700").openStream()) {
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCardWithoutPhotoShowsNoOneElsesPhoto() throws Exception {
        open("13800000002");
        final int first = served("1");
        // Waits until the first card shows member 1's own photo, proving images load before the
        // photo-less card is checked.
        AppRunner.waitFor(5000, () -> shown(top()) == first);
        // Three dislikes, each followed by a 500 ms pause for image loads, bring up a member with
        // no photo.
        for (int i = 0; i < 3; i++) {
            press(R.id.hate_button);
            AppRunner.waitFor(500, null);
        }
        assertEquals("志强", topName());
        // The photo-less card must not show a photo served for any of these members, including the
        // ones already shown above it.
        for (String id : new String[]{"1", "3", "4", "7", "8"}) {
            assertTrue(id, shown(top()) != served(id));
        }
    }
}
