/*
 * Takes a photo post through each screen it touches, against the test server and a fake media
 * store. deviceImage writes a small PNG to external storage and inserts its path into MediaImages,
 * which the selector's query reads back; sendFeedScreen opens the record screen for habit 10;
 * pickFirstImage follows the started intents from the selector grid through the preview and
 * returns the selector's result. The tests check that the upload reaches the server and the world
 * list, the large view's save and report, the empty-post toast, the folder popup, and removing a
 * chosen photo on the replace screen.
 */
package cn.evrito.formhabits.imageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.habit.activity.DetailPhotoActivity;
import cn.evrito.formhabits.habit.activity.ReplacePhotoActivity;
import cn.evrito.formhabits.habit.activity.SendFeedActivity;
import cn.evrito.formhabits.main.activity.MainActivity;
import cn.evrito.formhabits.world.feed.FeedAdapterTest;

/** Posting a feed with a photo: the image selector, its preview, the replace screen and the Qiniu upload. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = TestApp.OkHttpPlatform.class, instrumentedPackages = "okhttp3.internal")
public class PhotoPostTest {

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        // Tests start with storage mounted; the one that needs it unmounted sets that itself and
        // mounts it again.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The device's media store: the images inserted into it, listed back to queries. */
    static class MediaImages extends android.content.ContentProvider {
        /**
         * One MatrixCursor holds the path, name, date and id columns, and each insert adds a row
         * to it.
         */
        final MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.ImageColumns._ID});

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                String[] selectionArgs, String sortOrder) {
            // Returned as is: a query's projection, selection and order are ignored, and each
            // query gets the same cursor object.
            return rows;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // The date is fixed at 1000 and the id is the row count plus one, so ids run 1, 2, 3
            // in insert order.
            rows.addRow(new Object[]{values.getAsString(MediaStore.Images.Media.DATA),
                    values.getAsString(MediaStore.Images.Media.DISPLAY_NAME), 1000L, rows.getCount() + 1});
            // Read after addRow, the count equals the id just given, so the returned uri ends in
            // that row's id.
            return android.content.ContentUris.withAppendedId(uri, rows.getCount());
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A photo on the device: a PNG file, inserted into the media store that the selector lists. */
    static String deviceImage(String name) {
        // 40 by 30 pixels; the width 40 is what shows checks for on every screen the picture
        // reaches.
        String path = TestApp.writePng(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name), 40, 30);
        // Registered before the insert, so the insert and the selector's later query both reach
        // this provider.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaImages());
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return path;
    }

    /** The record screen for habit 10, 喝水. */
    public static SendFeedActivity sendFeedScreen() {
        HabitInfo habit = new HabitInfo();
        habit.setHabitId("10");
        habit.setHabitName("喝水");
        // The habit travels as the habit extra, and the intent is built on the application context
        // rather than a calling activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendFeedActivity.class).putExtra("habit", habit);
        return Robolectric.buildActivity(SendFeedActivity.class, intent).setup().get();
    }

    /** Picks the device's first image in the selector that the screen started, through its preview. */
    static Intent pickFirstImage(Activity caller) {
        // getNextStartedActivity takes the intent off the caller's queue, so a test that still
        // needs it for receiveResult peeks at it first.
        Intent toSelector = shadowOf(caller).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), toSelector.getComponent().getClassName());
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, toSelector).setup().get();
        GridView grid = (GridView) selector.findViewById(R.id.grid);
        TestApp.waitUntil(() -> grid.getAdapter().getCount() == 2); // the camera cell and the image
        // The camera cell takes position 0, so position 1 is the first image; with a null view the
        // click reaches only the grid's item listener.
        grid.performItemClick(null, 1, 1);
        Intent toPreview = shadowOf(selector).getNextStartedActivity();
        assertEquals(DetailPhotoActivity.class.getName(), toPreview.getComponent().getClassName());
        DetailPhotoActivity preview = Robolectric.buildActivity(DetailPhotoActivity.class, toPreview).setup().get();
        TestApp.waitUntil(() -> shows((ImageView) preview.findViewById(R.id.img_detail_photo), 40));
        preview.findViewById(R.id.tv_use_photo).performClick();
        // The preview's result is delivered to the selector by hand, and handling it finishes the
        // selector.
        shadowOf(selector).receiveResult(toPreview, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertTrue(selector.isFinishing());
        // The selector's result extras are copied into a new intent and its result code is carried
        // as the action string, which callers parse back for receiveResult.
        return new Intent().putExtras(shadowOf(selector).getResultIntent()).setAction(String.valueOf(shadowOf(selector).getResultCode()));
    }

    @Test
    public void aPickedPhotoIsUploadedAndShownInTheWorldList() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signUp(other, "secret1");
        String picked = deviceImage("walk.png");

        SendFeedActivity send = sendFeedScreen();
        send.findViewById(R.id.iv_img).performClick();
        Intent toSelector = shadowOf(send).peekNextStartedActivity();
        assertEquals(0, toSelector.getIntExtra("select_count_mode", -1));
        Intent result = pickFirstImage(send);
        assertEquals(picked, result.getStringExtra("path"));
        // Handing the result back loads the picked file into iv_img, seen as a bitmap 40 wide.
        shadowOf(send).receiveResult(toSelector, Integer.parseInt(result.getAction()), result);
        TestApp.waitUntil(() -> shows((ImageView) send.findViewById(R.id.iv_img), 40));

        ((TextView) send.findViewById(R.id.edt_content)).setText("带图的动态");
        send.findViewById(R.id.tv_title_right).performClick();
        // The result code is set as soon as the click returns, while the upload and post finish
        // later, so the server is polled.
        assertEquals(SendFeedActivity.RESULT_FEED_SENT, shadowOf(send).getResultCode());
        TestApp.waitUntil(() -> recentFeed(other, "带图的动态") != null);
        assertFalse(recentFeed(other, "带图的动态").getString("feedImageId").isEmpty());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_first_tab).performClick();
        // FeedAdapterTest.row gives null until the world list shows the text, which makes it
        // usable as a poll.
        TestApp.waitUntil(() -> FeedAdapterTest.row(main, "带图的动态") != null);
        ImageView image = (ImageView) FeedAdapterTest.row(main, "带图的动态").findViewById(R.id.sdv_feed_img);
        TestApp.waitUntil(() -> shows(image, 40));

        // another user opens it large, then saves it to the gallery and reports it
        TestApp.signUp(other, "secret2");
        // The second sign-up comes after the post, so the save and report below run as a user
        // other than its author.
        image.performClick();
        ImageView large = (ImageView) main.findViewById(R.id.view_detail_image);
        TestApp.waitUntil(() -> main.findViewById(R.id.rl_large_img).isShown() && shows(large, 40));
        // A held touch past the long-press time opens the dialog with the save and report buttons.
        longPress(large);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.save_button).performClick();
        assertEquals("已保存到>手机相册", ShadowToast.getTextOfLatestToast());
        // The save runs in the background with iv_progress shown, and waiting until it hides keeps
        // the second dialog from opening mid-save.
        TestApp.waitUntil(() -> !main.findViewById(R.id.iv_progress).isShown());
        longPress(large);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.jubao_button).performClick();
        TestApp.waitUntil(() -> "举报已经收到，感谢您的反馈！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A finger held on the view past the long-press time. */
    public static void longPress(android.view.View view) {
        // The down event starts the long-press timer, and idling the main looper for one second
        // lets it fire before the up event, stamped 1000 ms later to match.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** Whether the view shows a loaded picture of that width. */
    public static boolean shows(ImageView view, int width) {
        // A drawable that is not a BitmapDrawable, or has no bitmap yet, counts as not loaded; of
        // the loaded bitmap only the width is compared.
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != null
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width;
    }

    static JSONObject recentFeed(Activity activity, String content) {
        // Fetches recent feeds with an empty argument and returns the first whose feedContent
        // matches exactly, or null when none does, so it can be polled.
        JSONArray feeds = JSON.parseArray(TestApp.call((api, cb) -> api.getRecentFeed(cb, ""), activity).getResult());
        for (int i = 0; i < feeds.size(); i++) {
            if (content.equals(feeds.getJSONObject(i).getString("feedContent"))) {
                return feeds.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void aPostNeedsAPhotoOrTextAndARemovedPhotoCountsAsNone() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signUp(other, "secret1");
        deviceImage("rm.png");

        SendFeedActivity send = sendFeedScreen();
        // With neither text nor photo, the send click only toasts.
        send.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请“添加图片”或者“说点什么”吧！", ShadowToast.getTextOfLatestToast());
        // Removed storage makes the photo click toast instead of starting the selector; it is
        // mounted again before the real pick.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        send.findViewById(R.id.iv_img).performClick();
        assertEquals("SD卡不可用,请检查SD卡", ShadowToast.getTextOfLatestToast());
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        send.findViewById(R.id.iv_img).performClick();
        // Peeking leaves the selector intent queued, since pickFirstImage takes it off the queue
        // later.
        Intent toSelector = shadowOf(send).peekNextStartedActivity();

        // a folder hides the camera cell, and the all-images entry brings it back
        MultiImageSelectorActivity folders = Robolectric.buildActivity(MultiImageSelectorActivity.class, toSelector).setup().get();
        GridView grid = (GridView) folders.findViewById(R.id.grid);
        TestApp.waitUntil(() -> grid.getAdapter().getCount() == 2);
        // The first fragment of the selector screen owns folderPopup, the popup that the category
        // button opens.
        MultiImageSelectorFragment fragment = (MultiImageSelectorFragment) folders.getSupportFragmentManager().getFragments().get(0);
        // Choosing folder 1 drops the camera cell, leaving 2 - 1 = 1 cell, and choosing folder 0,
        // all images, brings it back to 2 cells.
        for (int folder : new int[]{1, 0}) {
            folders.findViewById(R.id.category_btn).performClick();
            fragment.folderPopup.performItemClick(folder);
            TestApp.waitUntil(() -> grid.getAdapter().getCount() == 2 - folder);
        }

        // pickFirstImage builds a fresh selector from the intent that was peeked above and picks
        // through it.
        Intent result = pickFirstImage(send);
        shadowOf(send).receiveResult(toSelector, Integer.parseInt(result.getAction()), result);

        // the chosen photo opens the replace screen, whose delete takes it off again
        send.findViewById(R.id.iv_img).performClick();
        Intent toReplace = shadowOf(send).getNextStartedActivity();
        assertEquals(ReplacePhotoActivity.class.getName(), toReplace.getComponent().getClassName());
        ReplacePhotoActivity replace = Robolectric.buildActivity(ReplacePhotoActivity.class, toReplace).setup().get();
        TestApp.waitUntil(() -> shows((ImageView) replace.findViewById(R.id.img_replace_photo), 40));
        replace.findViewById(R.id.tv_title_right).performClick();
        // The replace screen's result is handed to the record screen by hand, as it would arrive
        // on return.
        shadowOf(send).receiveResult(toReplace, shadowOf(replace).getResultCode(), shadowOf(replace).getResultIntent());

        // Reset so the toast read below must come from this click, not the earlier identical one.
        ShadowToast.reset();
        send.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请“添加图片”或者“说点什么”吧！", ShadowToast.getTextOfLatestToast());
        // The refused post leaves the record screen open.
        assertFalse(send.isFinishing());
    }
}
