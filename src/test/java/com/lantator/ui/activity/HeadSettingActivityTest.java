/*
 * Checks the avatar screen, opened with a picked photo. OK posts a square clip of the photo on
 * RxBus under code 10001 and closes, while back and cancel close without posting. Heads records
 * the posted Uri; it is registered in open and unregistered after each test, and freshBus empties
 * the bus's subscriber map before each test. photo writes a solid-colour PNG to the cache and is
 * reused by other tests as a picked image.
 */
package com.lantator.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.lantator.AppRunner;
import com.lantator.R;
import com.lantator.model.bean.rxbus.RxEventHeadBean;
import com.lantator.rxbus.RxBus;
import com.lantator.rxbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HeadSettingActivityTest {

    /**
     * Keeps the last Uri posted under code 10001; null means nothing was posted.
     */
    public static class Heads {
        public Uri uri;

        @Subscribe(code = 10001)
        public void head(RxEventHeadBean bean) {
            uri = bean.getUri();
        }
    }

    private final Heads heads = new Heads();

    /** A w x h PNG in the app's cache, as a picked photo. */
    public static Uri photo(int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A single solid colour makes every pixel of any clip equal to it, which the centre-pixel
        // check relies on.
        bitmap.eraseColor(Color.rgb(200, 80, 120));
        // The file is named by size, so calls with the same w and h overwrite one file.
        File file = new File(AppRunner.app().getCacheDir(), "picked_" + w + "x" + h + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private HeadSettingActivity open() throws Exception {
        RxBus.get().register(heads);
        Intent intent = new Intent(AppRunner.app(), HeadSettingActivity.class).setData(photo(600, 400));
        return Robolectric.buildActivity(HeadSettingActivity.class, intent).setup().get();
    }

    /** Drops the listeners earlier tests' screens left on the bus, as a fresh start of the app has none. */
    public static void freshBus() throws Exception {
        // Reaches the private subscribers map by reflection, so renaming that field breaks this
        // helper.
        Field field = RxBus.class.getDeclaredField("subscribers");
        field.setAccessible(true);
        ((Map<?, ?>) field.get(RxBus.get())).clear();
    }

    @Before
    public void setUp() throws Exception {
        freshBus();
    }

    @After
    public void tearDown() {
        RxBus.get().unRegister(heads);
    }

    @Test
    public void okSendsTheClippedSquareAndCloses() throws Exception {
        HeadSettingActivity page = open();
        assertEquals("设置头像", page.titleContent.getText().toString());
        AppRunner.click(page.findViewById(R.id.tv_ok));
        assertTrue(page.isFinishing());
        Bitmap clipped = BitmapFactory.decodeFile(heads.uri.getPath());
        // Equal sides show the clip is square, even though the source is 600x400.
        assertEquals(clipped.getWidth(), clipped.getHeight());
        assertEquals(Color.rgb(200, 80, 120), clipped.getPixel(clipped.getWidth() / 2, clipped.getHeight() / 2));
    }

    @Test
    public void backAndCancelOnlyClose() throws Exception {
        // Both buttons share one Heads instance, so a post from the first button would also make
        // the second pass fail.
        for (int id : new int[]{R.id.back_image, R.id.tv_cancel}) {
            HeadSettingActivity page = open();
            AppRunner.click(page.findViewById(id));
            assertTrue(page.isFinishing());
            assertNull(heads.uri);
        }
    }
}
