/*
 * Drives the registration, profile-completion, chooser and password-reset screens through
 * Robolectric against the test base's stub server, then checks both the screens and the server's
 * user records. Each test types into views by id, clicks, and uses waitFor on a condition such as
 * a started activity, a toast or a disabled button before asserting. A started activity is read
 * from its caller's shadow and built from that intent, so the flow moves screen by screen as the
 * app would. The login helper queues a login job, and its outcome is read from toasts and
 * AccountModel.
 */
package cn.draviro.huangye.ui.reg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.draviro.huangye.AppTestBase;
import cn.draviro.huangye.R;
import cn.draviro.huangye.base.type.AccountGetType;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.entity.Industry;
import cn.draviro.huangye.entity.Region;
import cn.draviro.huangye.jobs.FetchLoginJob;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.ui.MainActivity;
import cn.draviro.huangye.ui.common.IndustryChooseActivity;
import cn.draviro.huangye.ui.common.RegionChooseActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.api.Store;

/** Register, complete the profile, the choosers and the forgotten password. */
public class RegisterTest extends AppTestBase {

    @Test
    public void registerWithIssuedCaptchaThenCompleteGuideLandsOnMain() {
        // Each test uses its own mobile number, so its user and captcha records on the server stay
        // apart from the other tests'.
        String mobile = "13970000001";
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        type(reg, R.id.et_reg_mobile, mobile);
        click(reg, R.id.tv_reg_get_verify_code);
        // The get-code button turning disabled shows that the countdown has started, which happens
        // after the code request; the assertion after it checks that the server really issued a
        // code for this number.
        waitFor("captcha countdown", () -> !reg.findViewById(R.id.tv_reg_get_verify_code).isEnabled());
        assertNotNull(server.captchaFor(mobile));
        type(reg, R.id.et_reg_pwd, "secret1");
        type(reg, R.id.et_getverifycode, server.captchaFor(mobile));
        click(reg, R.id.tv_reg);
        // peekNextStartedActivity only looks at the queue, so the wait leaves the intent for
        // getNextStartedActivity to take next.
        waitFor("guide started", () -> shadowOf(reg).peekNextStartedActivity() != null);
        Intent toGuide = shadowOf(reg).getNextStartedActivity();
        assertEquals(LoginGuideActivity.class.getName(), toGuide.getComponent().getClassName());
        assertTrue(reg.isFinishing());
        Store.User user = server.userByMobile(mobile);
        assertEquals("secret1", user.password);
        // The guide receives the new account as the serializable "account" extra, with the mobile
        // as its user name.
        assertEquals(mobile, ((Account) toGuide.getSerializableExtra("account")).getUserName());

        LoginGuideActivity guide = Robolectric.buildActivity(LoginGuideActivity.class, toGuide).setup().get();
        // The empty-field checks come first: no name, then no company type.
        click(guide, R.id.btn_next);
        assertEquals(guide.getString(R.string.login_input_username), ShadowToast.getTextOfLatestToast());
        type(guide, R.id.et_login_guide_name, "李四");
        click(guide, R.id.btn_next);
        assertEquals(guide.getString(R.string.login_select_company_type), ShadowToast.getTextOfLatestToast());

        click(guide, R.id.btn_login_business_type);
        AlertDialog dialog = waitForDialog();
        // Picking the second item (index 1) shows its name on the button; the server later stores
        // its id as ctypeId "2".
        shadowOf(dialog).clickOnItem(1);
        assertEquals("民营企业", text(guide, R.id.btn_login_business_type));

        click(guide, R.id.btn_login_industry);
        Intent toChooser = shadowOf(guide).getNextStartedActivityForResult().intent;
        // The default of true makes this fail if the extra is missing, so the guide must ask
        // explicitly for the list without an "all" entry.
        assertFalse(toChooser.getBooleanExtra("is_show_all", true));
        IndustryChooseActivity chooser = Robolectric.buildActivity(IndustryChooseActivity.class, toChooser)
                .setup().get();
        ListView parents = (ListView) chooser.findViewById(R.id.listView);
        ListView children = (ListView) chooser.findViewById(R.id.subListView);
        waitFor("parent industries", () -> parents.getAdapter().getCount() == 5);
        clickRow(parents, "电子电工");
        waitFor("child industries", () -> names(children.getAdapter()).contains("照明"));
        clickRow(children, "照明");
        assertTrue(chooser.isFinishing());
        assertEquals(1, shadowOf(chooser).getResultCode());
        // Hands the chooser's result intent back to the guide with result code 1, as if the
        // chooser had returned; the button then shows "parent-child".
        shadowOf(guide).receiveResult(toChooser, 1, shadowOf(chooser).getResultIntent());
        assertEquals("电子电工-照明", text(guide, R.id.btn_login_industry));

        type(guide, R.id.et_login_company, "某某公司");
        type(guide, R.id.et_login_job, "经理");
        // Robolectric may still hold the chooser's intent in the plain started-activity list.
        while (shadowOf(guide).getNextStartedActivity() != null) {
        }
        click(guide, R.id.btn_next);
        waitFor("main started", () -> shadowOf(guide).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // The guide's fields reach the same server user record that registration created.
        assertEquals("李四", user.name);
        assertEquals("2", user.ctypeId);
        assertEquals("203", user.industryId);
        assertEquals("某某公司", user.companyName);
        assertEquals("经理", user.companyJob);
    }

    @Test
    public void wrongCaptchaIsRefused() {
        String mobile = "13970000002";
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        type(reg, R.id.et_reg_mobile, mobile);
        click(reg, R.id.tv_reg_get_verify_code);
        waitFor("captcha countdown", () -> !reg.findViewById(R.id.tv_reg_get_verify_code).isEnabled());
        String code = server.captchaFor(mobile);
        // Changes only the first character: a code "1234" becomes "2234" and "5678" becomes
        // "1678", so the typed code always differs from the issued one.
        String wrong = (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
        type(reg, R.id.et_reg_pwd, "secret1");
        type(reg, R.id.et_getverifycode, wrong);
        click(reg, R.id.tv_reg);
        waitFor("refusal shown", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code starts no screen, creates no server user and leaves the registration
        // screen open.
        assertNull(shadowOf(reg).getNextStartedActivity());
        assertNull(server.userByMobile(mobile));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void companyTypeDialogListsServerTypes() throws Exception {
        Account account = new Account();
        account.setUserName("13970000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginGuideActivity.class)
                .putExtra("account", account);
        LoginGuideActivity guide = Robolectric.buildActivity(LoginGuideActivity.class, intent).setup().get();
        click(guide, R.id.btn_login_business_type);
        AlertDialog dialog = waitForDialog();
        List<String> expected = new ArrayList<String>();
        // The expected names are the ctype_name fields of the company_types array in the stub data
        // file, in file order, so the dialog must list them in that same order.
        try (InputStreamReader in = new InputStreamReader(
                getClass().getResourceAsStream("/stubs/api/data.json"), StandardCharsets.UTF_8)) {
            for (JsonElement row : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("company_types")) {
                expected.add(row.getAsJsonObject().get("ctype_name").getAsString());
            }
        }
        List<String> shown = new ArrayList<String>();
        for (CharSequence item : shadowOf(dialog).getItems()) {
            shown.add(item.toString());
        }
        assertEquals(expected, shown);
    }

    @Test
    public void regionChooserReturnsCityAndProvince() {
        // A plain activity acts as the caller, so the chooser is started with a real request code
        // and its result can be read from its shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        caller.startActivityForResult(new Intent(caller, RegionChooseActivity.class), 1);
        Intent toChooser = shadowOf(caller).getNextStartedActivityForResult().intent;
        RegionChooseActivity chooser = Robolectric.buildActivity(RegionChooseActivity.class, toChooser)
                .setup().get();
        ListView parents = (ListView) chooser.findViewById(R.id.listView);
        ListView children = (ListView) chooser.findViewById(R.id.subListView);
        // "全国" is added in front of the provinces, and a municipality gets no "全省" entry.
        waitFor("provinces", () -> parents.getAdapter().getCount() == 6);
        assertEquals("全国", names(parents.getAdapter()).get(0));
        clickRow(parents, "北京");
        waitFor("Beijing", () -> names(children.getAdapter()).contains("北京市"));
        // A municipality's only child row is the city itself.
        assertEquals(1, children.getAdapter().getCount());
        clickRow(parents, "广东");
        waitFor("cities", () -> names(children.getAdapter()).contains("深圳"));
        assertEquals("全省", names(children.getAdapter()).get(0));
        clickRow(children, "深圳");

        assertTrue(chooser.isFinishing());
        assertEquals(1, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();
        // The result carries the chosen city as "region" and its province as "parent_region".
        assertEquals("深圳", ((Region) result.getSerializableExtra("region")).getRegionName());
        assertEquals("广东", ((Region) result.getSerializableExtra("parent_region")).getRegionName());
    }

    @Test
    public void resetPasswordLogsInAndOldOneDoesNot() {
        String mobile = "13970000005";
        // The account exists with the old password before the reset, so the later logins can show
        // which password the server accepts.
        server.addUser(mobile, "oldpass", "王五");
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.et_forget_pwd_mobile, mobile);
        click(forget, R.id.tv_forget_pwd_get_verify_code);
        waitFor("code countdown", () -> !forget.findViewById(R.id.tv_forget_pwd_get_verify_code).isEnabled());
        type(forget, R.id.et_getverifycode, server.captchaFor(mobile));
        type(forget, R.id.et_reg_pwd, "newpass");
        // A confirmation differing by one character is refused at once with a toast and no server
        // call, which is why it is asserted without waiting.
        type(forget, R.id.et_reg_comfirm_pwd, "newpas");
        click(forget, R.id.tv_forget_pwd_ok);
        assertEquals(forget.getString(R.string.setting_new_comfire_not_same), ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_reg_comfirm_pwd, "newpass");
        click(forget, R.id.tv_forget_pwd_ok);
        waitFor("reset done", forget::isFinishing);
        assertEquals("已重置密码", ShadowToast.getTextOfLatestToast());

        login(mobile, "oldpass");
        waitFor("old password refused", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves no account in AccountModel; the next assertion depends on this
        // being null beforehand.
        assertNull(AccountModel.getInstance().getLastModel());
        login(mobile, "newpass");
        waitFor("new password accepted", () -> AccountModel.getInstance().getLastModel() != null);
        assertEquals(mobile, AccountModel.getInstance().getLastModel().getUserName());
    }

    /**
     * Logs in by queuing FetchLoginJob in the background as a Login request; callers see the
     * result only through toasts and AccountModel, so they must wait for it.
     */
    private static void login(String mobile, String password) {
        Account account = new Account();
        account.setUserName(mobile);
        account.setPassword(password);
        jobs().addJobInBackground(new FetchLoginJob(account, AccountGetType.Login, "login"));
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the most recent AlertDialog shown, waiting until there is one.
     */
    private static AlertDialog waitForDialog() {
        waitFor("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Reads each row's display name; rows must be Industry or Region objects, since anything else
     * is cast to Region.
     */
    private static List<String> names(ListAdapter adapter) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            names.add(item instanceof Industry ? ((Industry) item).getIndustryName() : ((Region) item).getRegionName());
        }
        return names;
    }

    /**
     * Clicks the first row with that name, failing the test if no row has it; the row view comes
     * from the adapter's getView, and the position is passed as the item id too.
     */
    private static void clickRow(ListView list, String name) {
        int position = names(list.getAdapter()).indexOf(name);
        assertTrue(name + " listed", position >= 0);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
