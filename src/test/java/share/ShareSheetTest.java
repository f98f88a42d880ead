/*
 * Tests ShareProActivity end to end under Robolectric. open starts the sheet the way callers do,
 * builds the started intent into an activity and records the controller for destruction in
 * tearDown. The shared callback appends each result's code, message and platform to three lists,
 * which the tests read in order. The codes seen are 0 for success or copy, 1 for a param error, 2
 * for cancel and 3 for a missing client. setUp empties the sheet's static registries so nothing
 * carries over between tests. waitFor polls for work that finishes on other threads, idling the
 * main looper between checks.
 */
package share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ps.share.ShareProActivity;
import com.rensavo.gybooster.R;
import com.rensavo.gybooster.network.GsonHelper;
import com.rensavo.gybooster.response.MultipleShareParam;
import com.rensavo.gybooster.response.ShareResponse;

import callback.ShareCallback;
import event.UpgradeDialogBinding;
import model.ShareContent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The share sheet as the app's share button and the web page start it: its rows, copy link, the
 * system share, the generated picture saved to the album, WeChat through its SDK, and a missing
 * client reported to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The WeChat SDK ships classes without stack map frames; instrumenting them makes ASM add the frames.
@Config(qualifiers = "xxhdpi")
public class ShareSheetTest {
    /**
     * The URL already has a query, so the sheet appends its from_share_platform marker with "&".
     */
    private static final String URL = "https://example.com/s?id=1";

    private Application app;
    private final List<Integer> codes = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();
    private final List<String> platforms = new ArrayList<>();
    /**
     * Records every result in arrival order; info.platform names the row or action that produced
     * it.
     */
    private final ShareCallback callback = new ShareCallback() {
        @Override
        public void onShareResult(int code, UpgradeDialogBinding info, String message) {
            codes.add(code);
            messages.add(message);
            platforms.add(info.platform);
        }
    };

    /** Every sheet opened, destroyed after the test so its result receiver goes away. */
    private final List<ActivityController<ShareProActivity>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<ShareProActivity> controller : opened) {
            controller.destroy();
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These static collections live on ShareProActivity beyond one test, so they are emptied
        // before each test to keep an earlier callback from receiving results.
        ShareProActivity.callbacks.clear();
        ShareProActivity.resultListeners.clear();
        ShareProActivity.imageSources.clear();
        ShareProActivity.trackers.clear();
    }

    /** Link content as the main screen's share button builds it from the server's share data. */
    private ShareContent linkContent(String... platformNames) {
        // Each call makes fresh mutable lists, so a test can replace actions without affecting
        // another.
        ShareContent content = new ShareContent();
        content.shareId = "share-1";
        content.type = "multi_platform_share_url";
        content.url = URL;
        content.title = "Title";
        content.description = "Description";
        content.platforms = new ArrayList<>(Arrays.asList(platformNames));
        content.actions = new ArrayList<>(Arrays.asList("COPY_LINK", "MORE"));
        return content;
    }

    private ActivityController<ShareProActivity> open(ShareContent content) {
        // startShare only starts an activity; the shadow application captures that intent, and the
        // test builds the activity from it itself.
        ShareProActivity.startShare(app, content, null, callback, null, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareProActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ShareProActivity> controller = Robolectric.buildActivity(ShareProActivity.class, intent).setup();
        opened.add(controller);
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 15 s of wall time. Each round sleeps 20 ms so background threads can
        // progress, then idles the looper so their posted results run before the condition is
        // checked again.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * Each row child is an item view whose R.id.text holds its label, so labels come back in row
     * order.
     */
    private static List<String> labels(LinearLayout row) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            labels.add(((TextView) row.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return labels;
    }

    private static View item(LinearLayout row, String label) {
        for (int i = 0; i < row.getChildCount(); i++) {
            if (label.equals(((TextView) row.getChildAt(i).findViewById(R.id.text)).getText().toString())) {
                return row.getChildAt(i);
            }
        }
        // Throws rather than returning null so a missing row item fails at the lookup itself.
        throw new AssertionError("no item " + label);
    }

    private File png(String name, int color) throws Exception {
        // A 120x120 solid-colour PNG in the cache dir; its absolute path stands as a local
        // thumbUrl or appIcon, so no download is needed.
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void mainShareButtonContentOpensTheSheetWithItsPlatforms() {
        // The cached share_response the main screen's share button reads (no share image).
        String json = "{\"status\":\"ok\",\"data\":{\"id\":\"7\",\"title\":\"Title\",\"description\":\"Description\","
                + "\"thumbnail_url\":\"https://example.com/t.png\",\"direct_url\":\"" + URL + "\",\"share_reminder_text\":\"Share\"}}";
        ShareResponse response = GsonHelper.fromJson(json, ShareResponse.class);
        // The JSON lists no platforms, yet the row shows WeChat, Moments and Facebook, so
        // toShareProContent or the sheet supplies them.
        ShareProActivity activity = open(response.getData().toShareProContent()).get();
        assertEquals(View.VISIBLE, activity.bottomContainer.getVisibility());
        assertEquals(Arrays.asList("WeChat", "Moments", "Facebook"), labels(activity.platformRow));
        assertEquals(Arrays.asList("Copy link", "More"), labels(activity.moreRow));
        assertEquals(View.VISIBLE, activity.cancelButton.getVisibility());
        assertEquals(URL, activity.shareContent.url);
    }

    @Test
    public void webPageContentOffersMoreAndDropsUnknownNames() {
        MultipleShareParam param = new MultipleShareParam("9", false, "multi_platform_share_url",
                new ArrayList<>(Arrays.asList("QQ_ZONE", "SINA_WEIBO", "NOT_A_PLATFORM")), new ArrayList<>(Arrays.asList("COPY_LINK")),
                null, "https://example.com/t.png", URL, "Title", "Description", "page", "src-1");
        // NOT_A_PLATFORM is dropped without an error because two known names remain; More is shown
        // although the actions list only COPY_LINK.
        ShareProActivity activity = open(param.toShareProContent()).get();
        assertEquals(Arrays.asList("QZone", "Weibo"), labels(activity.platformRow));
        assertEquals(Arrays.asList("Copy link", "More"), labels(activity.moreRow));
    }

    @Test
    public void contentWithoutPlatformsIsAParamError() {
        ShareContent content = linkContent("NOT_A_PLATFORM");
        ShareProActivity activity = open(content).get();
        // With the only name unknown, no platform remains and the sheet reports code 1 with the
        // param-error string.
        assertEquals(Arrays.asList(1), codes);
        assertEquals(activity.getString(R.string.share_library_param_error), messages.get(0));
    }

    @Test
    public void copyLinkPutsTheUrlOnTheClipboard() {
        ShareProActivity activity = open(linkContent("WECHAT_FRIENDS")).get();
        item(activity.moreRow, "Copy link").performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(ClipboardManager.class);
        // The copied link carries the action name in from_share_platform, and the result comes
        // back with code 0.
        assertEquals(URL + "&from_share_platform=COPY_LINK", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(Arrays.asList(0), codes);
        assertEquals("COPY_LINK", platforms.get(0));
        assertEquals(activity.getString(R.string.share_library_url_copy_hint), messages.get(0));
    }

    @Test
    public void moreStartsTheSystemShare() throws Exception {
        ShareProActivity activity = open(linkContent("WECHAT_FRIENDS")).get();
        item(activity.moreRow, "More").performClick();
        // Clicking More closes the sheet at once, while the chooser starts later, which is why
        // waitFor polls for the started intent.
        assertTrue(activity.isFinishing());
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(URL + "&from_share_platform=MORE", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void notInstalledClientIsReportedToTheCallback() {
        ShareProActivity activity = open(linkContent("QQ_FRIENDS", "SINA_WEIBO")).get();
        // No QQ package is installed in the Robolectric package manager, so the click yields code
        // 3 and the not-installed message.
        item(activity.platformRow, "QQ").performClick();
        idle();
        assertEquals(Arrays.asList(3), codes);
        assertEquals("QQ_FRIENDS", platforms.get(0));
        assertEquals(activity.getString(R.string.share_library_qq_not_installed), messages.get(0));
    }

    @Test
    public void weChatShareGoesThroughTheSdk() throws Exception {
        // WeChat on the device, signed as the SDK expects.
        Field field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        field.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) field.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);

        ShareContent content = linkContent("WECHAT_FRIENDS");
        content.thumbUrl = png("thumb.png", 0xFF2196F3).getAbsolutePath();
        ActivityController<ShareProActivity> controller = open(content);
        ShareProActivity activity = controller.get();
        item(activity.platformRow, "WeChat").performClick();
        // pendingResult turns nonzero once the request is sent, and the test expects 1.
        waitFor(() -> activity.pendingResult != 0);
        assertEquals(1, activity.pendingResult);
        Intent toWeChat = null;
        // Drains every started intent and keeps the last one addressed to com.tencent.mm, since
        // other activities may have been started before it.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && "com.tencent.mm".equals(intent.getComponent().getPackageName())) {
                toWeChat = intent;
            }
        }
        assertNotNull("request handed to WeChat", toWeChat);
        // WeChat hands control back: the result reaches the caller on resume.
        assertTrue(codes.isEmpty());
        // Nothing is reported while control is with WeChat; pausing and resuming the sheet is what
        // delivers the success result with code 0.
        controller.pause().resume();
        assertEquals(Arrays.asList(0), codes);
        assertEquals(activity.getString(R.string.share_library_share_success), messages.get(0));
    }

    @Test
    public void generatedPictureIsSavedWithTheQrCodeOfTheLink() throws Exception {
        ShareContent content = linkContent("WECHAT_FRIENDS");
        // Replacing the actions with IMAGE_SHARE and SAVE_ALBUM is what puts "Share picture" in
        // the row.
        content.actions = new ArrayList<>(Arrays.asList("IMAGE_SHARE", "SAVE_ALBUM"));
        content.thumbUrl = png("picture.png", 0xFF4CAF50).getAbsolutePath();
        content.appIcon = png("icon.png", 0xFFFF9800).getAbsolutePath();
        content.slogan = "Boost your games";
        ShareProActivity sheet = open(content).get();
        item(sheet.moreRow, "Share picture").performClick();
        // The picture is generated, the sheet closes and comes back as an image sheet.
        final Intent[] relaunch = new Intent[1];
        // Each poll also advances the looper by 100 ms of simulated time, so delayed steps of
        // picture generation can run before the relaunch intent is checked.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (relaunch[0] = shadowOf(sheet).getNextStartedActivity()) != null;
        });
        ActivityController<ShareProActivity> imageController = Robolectric.buildActivity(ShareProActivity.class, relaunch[0]).setup();
        opened.add(imageController);
        ShareProActivity imageSheet = imageController.get();
        waitFor(() -> imageSheet.imageMode);
        assertEquals(View.VISIBLE, imageSheet.savePicButton.getVisibility());

        // The album row the save will get: the one after a probe row (ids may be reused once the
        // probe is deleted). Its bytes are caught here.
        Uri probe = imageSheet.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        long probeId = ContentUris.parseId(probe);
        imageSheet.getContentResolver().delete(probe, null, null);
        ShadowContentResolver resolver = shadowOf(imageSheet.getContentResolver());
        ByteArrayOutputStream savedA = new ByteArrayOutputStream();
        ByteArrayOutputStream savedB = new ByteArrayOutputStream();
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, probeId), savedA);
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, probeId + 1), savedB);
        imageSheet.savePicButton.performClick();
        idle();
        // Whichever registered stream received bytes holds the saved picture.
        byte[] jpeg = savedA.size() > 0 ? savedA.toByteArray() : savedB.toByteArray();
        assertTrue("picture written", jpeg.length > 0);
        // The last message is checked because earlier steps may already have added entries to the
        // list.
        assertEquals(imageSheet.getString(R.string.share_library_save_success), messages.get(messages.size() - 1));

        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // TRY_HARDER makes the reader search the whole picture more thoroughly for the QR code;
        // the decoded text must be the link marked SAVE_ALBUM.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels))), hints).getText();
        assertEquals(URL + "&from_share_platform=SAVE_ALBUM", text);
    }

    @Test
    public void backPressReportsCancel() {
        ShareProActivity activity = open(linkContent("WECHAT_FRIENDS")).get();
        activity.onBackPressed();
        idle();
        // Back press reports code 2, and since no row was chosen the platform is "UNKNOWN".
        assertEquals(Arrays.asList(2), codes);
        assertEquals("UNKNOWN", platforms.get(0));
    }
}
