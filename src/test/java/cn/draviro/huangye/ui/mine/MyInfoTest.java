/*
 * Drives the profile editor, the photo verification screen and the member screen through
 * Robolectric against the stub server. Each test checks what the server stored and what a newly
 * built screen shows afterwards. The photo tests share one path: pickFromAlbum opens the screen's
 * popup and checks the album request. Then pickAndCrop plays the picker's part by filling
 * Bimp.tempCopperBitmap and running the cropper, whose result lands in Bimp.tempSelectBitmap.
 * Results that arrive later are awaited with waitFor instead of being asserted at once.
 */
package cn.draviro.huangye.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.draviro.huangye.AppTestBase;
import cn.draviro.huangye.R;
import cn.draviro.huangye.entity.Industry;
import cn.draviro.huangye.entity.Region;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.ui.common.AuthenticateActivity;
import cn.draviro.huangye.ui.common.CropperActivity;
import cn.draviro.huangye.ui.common.IndustryChooseActivity;
import cn.draviro.huangye.ui.common.RegionChooseActivity;
import cn.draviro.huangye.ui.upload.AlbumActivity;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.upload.Bimp;
import cn.draviro.huangye.view.upload.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import stubs.api.Store;

/** Edit my profile and avatar, photo verification and the member screen. */
public class MyInfoTest extends AppTestBase {

    /**
     * Bimp's lists are static and outlive a test, so a crop left from an earlier test would break
     * pickAndCrop's check for exactly one entry or hand back the wrong bitmap.
     */
    @Before
    public void clearPicker() {
        Bimp.tempSelectBitmap.clear();
        Bimp.tempCopperBitmap.clear();
    }

    /**
     * The header's right button is a ViewGroup, and the click goes to its first child; the editor,
     * the verify screen and the cropper are all confirmed this way.
     */
    private static void clickHeaderRight(Activity activity) {
        HeaderBar headerBar = (HeaderBar) activity.findViewById(R.id.headerbar);
        ((ViewGroup) headerBar.getButtonRight()).getChildAt(0).performClick();
    }

    /**
     * Reads any TextView, EditText included, as a plain String so it can be compared with equals.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps "from album" in the screen's photo popup and checks the picker is asked to crop one. */
    private static void pickFromAlbum(Activity activity) throws Exception {
        // The popup is a private field named pop, read by reflection; a screen without a field of
        // that name makes getDeclaredField throw NoSuchFieldException.
        Field field = activity.getClass().getDeclaredField("pop");
        field.setAccessible(true);
        PopupWindow pop = (PopupWindow) field.get(activity);
        pop.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        // getNextStartedActivity consumes the recorded intent, so a later call in the same test
        // sees only activities started after this one.
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // copper true and num 1 ask the album for one photo that is to be cropped, which is the
        // request pickAndCrop then answers.
        assertTrue(album.getBooleanExtra("copper", false));
        assertEquals(1, album.getIntExtra("num", 0));
    }

    /** What the picker does with copper: the photo goes to tempCopperBitmap and the cropper opens; then crop. */
    private static Bitmap pickAndCrop(String name) {
        ImageItem picked = new ImageItem();
        // A 60 by 40 bitmap is not square, so the caller's width-equals-height check can only pass
        // if the cropper reshaped it.
        picked.setBitmap(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888));
        picked.setImagePath("/sdcard/DCIM/" + name);
        Bimp.tempCopperBitmap.add(picked);
        // The cropper is built without an intent, so the photo reaches it only through
        // tempCopperBitmap, filled just above.
        CropperActivity cropper = Robolectric.buildActivity(CropperActivity.class).setup().get();
        clickHeaderRight(cropper);
        assertTrue(cropper.isFinishing());
        // Because clearPicker emptied tempSelectBitmap before the test, its single entry is this
        // crop.
        assertEquals(1, Bimp.tempSelectBitmap.size());
        return Bimp.tempSelectBitmap.get(0).getBitmap();
    }

    @Test
    public void editedProfileIsSavedOnTheServerAndReadBack() {
        Store.User user = signIn("13914020001", "pw1", "张三");
        ActivityController<EditMyInfoActivity> controller = Robolectric.buildActivity(EditMyInfoActivity.class).setup();
        EditMyInfoActivity activity = controller.get();
        // Edits are typed only once the signed-in name is shown, so the loaded profile is in place
        // before the fields change.
        waitFor("profile shown", () -> "张三".equals(text(activity, R.id.et_edit_name)));

        ((EditText) activity.findViewById(R.id.et_edit_name)).setText("李四");
        ((EditText) activity.findViewById(R.id.et_edit_e_name)).setText("Li Si");
        ((EditText) activity.findViewById(R.id.et_edit_email)).setText("lisi@example.cn");
        ((EditText) activity.findViewById(R.id.et_edit_intro)).setText("做机床十年");
        ((EditText) activity.findViewById(R.id.et_edit_company)).setText("四方机床厂");
        ((EditText) activity.findViewById(R.id.et_edit_job)).setText("厂长");

        activity.findViewById(R.id.tv_edit_company_type).performClick();
        waitFor("company types", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // List index 1 reads 民营企业 on screen and is stored as ctypeId "2", as the checks after
        // saving show.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("民营企业", text(activity, R.id.tv_edit_company_type));

        activity.findViewById(R.id.tv_edit_industry).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(IndustryChooseActivity.class.getName(), chooser.getComponent().getClassName());
        // The default of true makes this fail when the extra is missing, so the editor has to send
        // is_show_all as an explicit false.
        assertTrue(!chooser.getBooleanExtra("is_show_all", true));
        Intent industry = new Intent();
        industry.putExtra("industry", new Industry("102", "机床", "1"));
        industry.putExtra("parent_industry", new Industry("1", "机械设备", "0"));
        // The answer comes back with result code 1, which is not RESULT_OK (-1); industry id 102
        // is what the server later stores as industryId.
        shadowOf(activity).receiveResult(chooser, 1, industry);

        activity.findViewById(R.id.tv_edit_region).performClick();
        chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegionChooseActivity.class.getName(), chooser.getComponent().getClassName());
        Intent region = new Intent();
        region.putExtra("region", new Region("101", "北京市", "1"));
        region.putExtra("parent_region", new Region("1", "北京", "0"));
        shadowOf(activity).receiveResult(chooser, 1, region);
        // The label joins the parent and child names with a hyphen; the parent id is saved as
        // province (1) and the child id as city (101).
        assertEquals("北京-北京市", text(activity, R.id.tv_edit_region));

        clickHeaderRight(activity);
        // The screen finishing is taken as the sign that the save completed, so the stub's record
        // is read only after it.
        waitFor("saved", activity::isFinishing);

        Store.User saved = server.user(user.id);
        assertEquals("李四", saved.name);
        assertEquals("Li Si", saved.eName);
        assertEquals("lisi@example.cn", saved.email);
        assertEquals("做机床十年", saved.userIntro);
        assertEquals("四方机床厂", saved.companyName);
        assertEquals("厂长", saved.companyJob);
        assertEquals("2", saved.ctypeId);
        assertEquals("102", saved.industryId);
        assertEquals("1", saved.province);
        assertEquals("101", saved.city);

        // A new screen must get these values from the cache and the server, not from the first
        // screen's fields.
        EditMyInfoActivity again = Robolectric.buildActivity(EditMyInfoActivity.class).setup().get();
        // The cached copy shows first; the server's answer fills in the company type too.
        waitFor("saved profile read back", () -> "机床".equals(text(again, R.id.tv_edit_industry))
                && "民营企业".equals(text(again, R.id.tv_edit_company_type)));
        assertEquals("李四", text(again, R.id.et_edit_name));
        assertEquals("北京-北京市", text(again, R.id.tv_edit_region));
    }

    @Test
    public void croppedAvatarIsUploadedAndShown() throws Exception {
        Store.User user = signIn("13914020002", "pw2", "头像");
        ActivityController<EditMyInfoActivity> controller = Robolectric.buildActivity(EditMyInfoActivity.class).setup();
        EditMyInfoActivity activity = controller.get();
        activity.findViewById(R.id.ll_edit_head_img).performClick();
        pickFromAlbum(activity);
        Bitmap cropped = pickAndCrop("head.jpg");
        // The square result confirms that the 60 by 40 input was cropped.
        assertEquals(cropped.getWidth(), cropped.getHeight());

        // Pausing and resuming mimics the return from the cropper, when the screen picks up
        // tempSelectBitmap.
        controller.pause().resume();
        ImageView head = (ImageView) activity.findViewById(R.id.iv_edit_head_img);
        // The check is by identity: the ImageView must hold the very bitmap the cropper produced.
        waitFor("new avatar shown", () -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap() == cropped);
        // The cached head image url must end with the stub's headSimg, and the stub must hold an
        // upload stored under that full url.
        String url = AccountModel.getInstance().getLastModel().getHeadSImg();
        assertTrue(url.endsWith(server.user(user.id).headSimg));
        assertNotNull(server.uploaded(url));
    }

    @Test
    public void verifyPhotoIsSubmittedAndTheStateReadsBack() throws Exception {
        Store.User user = signIn("13914020003", "pw3", "认证");
        ActivityController<AuthenticateActivity> controller = Robolectric.buildActivity(AuthenticateActivity.class).setup();
        AuthenticateActivity activity = controller.get();
        activity.findViewById(R.id.tv_authenticete_photo).performClick();
        pickFromAlbum(activity);
        pickAndCrop("card.png");

        controller.pause().resume();
        // The chosen photo appears in the preview before anything is sent.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_authenticate).getVisibility());
        clickHeaderRight(activity);
        waitFor("under review", () -> activity.getString(R.string.setting_authenticeting)
                .equals(text(activity, R.id.tv_authenticete_photo)));
        // Status 1 is the stub's value while the photo waits for review.
        assertEquals(1, server.user(user.id).verifyStatus);

        // Approving on the stub and then opening a new screen checks that the verified state is
        // read from the server.
        server.reviewVerify(user.id, true);
        AuthenticateActivity again = Robolectric.buildActivity(AuthenticateActivity.class).setup().get();
        waitFor("verified", () -> again.findViewById(R.id.ll_authenticete_through).getVisibility() == View.VISIBLE);
    }

    @Test
    public void memberScreenShowsTheRightsOfMyType() {
        Store.User user = server.addUser("13914020004", "pw4", "高级");
        // The type is set on the stub's record before signing in.
        user.typeId = "2";
        signIn("13914020004", "pw4", "高级");
        SeniorMemberActivity activity = Robolectric.buildActivity(SeniorMemberActivity.class).setup().get();
        // the screen checks on a timer whether the rights job has finished, so let the clock run
        waitFor("rights of type 2", () -> {
            // Each poll moves the main looper's clock on by 200 ms so the screen's timer can fire;
            // without it the rights would never be shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return "50".equals(text(activity, R.id.tv_member_publish_product));
        });
        // These are the stub's rights for type 2, and each shows as plain text.
        assertEquals("高级会员", text(activity, R.id.tv_member_type));
        assertEquals("6", text(activity, R.id.tv_member_service_img));
        assertEquals("是", text(activity, R.id.tv_member_free_pmeg));
        assertEquals("3", text(activity, R.id.tv_member_product_recom));
        assertEquals("6", text(activity, R.id.tv_member_product_img));

        // The server raises the type: the stored rights become the new type's.
        user.typeId = "3";
        SeniorMemberActivity again = Robolectric.buildActivity(SeniorMemberActivity.class).setup().get();
        waitFor("rights of type 3", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // 200 publishable products, and 9 service images below, belong to type 3 in the stub.
            return "200".equals(text(again, R.id.tv_member_publish_product));
        });
        assertEquals("9", text(again, R.id.tv_member_service_img));
    }
}
