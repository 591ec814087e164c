/*
 * Covers ProductActivity in create, view, edit and delete modes, started from MyProductActivity,
 * and checks each outcome on the stub server and in the lists that show it. Choices that normally
 * come from other screens are supplied directly. Picker results go in through receiveResult and
 * the operate mode through its dialog. The photo is an ImageItem added to Bimp.tempSelectBitmap,
 * followed by a pause and resume of the form. clickRight taps the header bar's right action. A
 * saved form finishes with RESULT_OK and the service id, and MyProductActivity and the Business
 * tab then list the product.
 */
package cn.draviro.huangye.ui.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.draviro.huangye.AppTestBase;
import cn.draviro.huangye.R;
import cn.draviro.huangye.entity.Industry;
import cn.draviro.huangye.entity.Region;
import cn.draviro.huangye.model.OperateModeModel;
import cn.draviro.huangye.ui.mine.MyProductActivity;
import cn.draviro.huangye.view.upload.Bimp;
import cn.draviro.huangye.view.upload.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.api.Store;

/**
 * Publishing, editing and deleting a product through ProductActivity, reached from MyProductActivity.
 */
public class ProductFormTest extends AppTestBase {

    /**
     * The header's right slot holds the action view as its first child; it acts as add on
     * MyProductActivity and as save on the form.
     */
    private static void clickRight(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.headerbar).findViewById(R.id.footer_bar_right)).getChildAt(0).performClick();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Checks that the intent targets cls before building it, so a wrong navigation fails here.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Linear search by product name; it returns the first match, or null when no service has that
     * name.
     */
    private static Store.Service serviceNamed(String name) {
        for (Store.Service s : server.services()) {
            if (name.equals(s.productName)) {
                return s;
            }
        }
        return null;
    }

    @Test
    public void publishedProductAppearsInMyProductsAndTheTab() {
        signIn("13990200001", "123456", "发布者");
        MyProductActivity myProduct = Robolectric.buildActivity(MyProductActivity.class).setup().get();
        final ListView myList = (ListView) myProduct.findViewById(R.id.lv_my_product);
        // Waits for the empty-state view, so the initial load is done before the add click.
        waitFor("my empty product list", () -> myProduct.findViewById(R.id.tv_no_info).getVisibility() == android.view.View.VISIBLE);

        clickRight(myProduct);
        Intent formIntent = shadowOf(myProduct).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), formIntent.getComponent().getClassName());
        ActivityController<ProductActivity> formController = Robolectric.buildActivity(ProductActivity.class, formIntent).setup();
        ProductActivity form = formController.get();
        ((EditText) form.findViewById(R.id.et_product_name)).setText("数控机床9F");
        ((EditText) form.findViewById(R.id.et_product_desc)).setText("五轴联动");
        ((EditText) form.findViewById(R.id.et_product_price)).setText("88000");
        ((EditText) form.findViewById(R.id.et_product_unit)).setText("台");
        ((EditText) form.findViewById(R.id.et_product_minbuynum)).setText("2");

        form.findViewById(R.id.tv_product_industry).performClick();
        // The industry result carries no parent extra, unlike the region result below.
        Intent chooser = shadowOf(form).peekNextStartedActivityForResult().intent;
        Intent data = new Intent();
        Industry industry = new Industry();
        industry.setIndustryId("102");
        industry.setIndustryName("机床");
        data.putExtra("industry", industry);
        shadowOf(form).receiveResult(chooser, 1, data);

        form.findViewById(R.id.tv_product_region).performClick();
        chooser = shadowOf(form).peekNextStartedActivityForResult().intent;
        data = new Intent();
        Region city = new Region();
        city.setRegionId("303");
        city.setRegionName("东莞");
        Region province = new Region();
        province.setRegionId("3");
        province.setRegionName("广东");
        data.putExtra("region", city);
        data.putExtra("parent_region", province);
        shadowOf(form).receiveResult(chooser, 1, data);

        // The operate-mode dialog needs the modes loaded first; picking index 1 shows "批发" and is
        // saved as modeId "2".
        waitFor("operate modes", () -> OperateModeModel.getInstance().lazyLoadModelList().size() != 0);
        form.findViewById(R.id.tv_product_operatemode).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("批发", ((TextView) form.findViewById(R.id.tv_product_operatemode)).getText().toString());

        // A picked photo, as the album leaves it in Bimp.
        ImageItem picked = new ImageItem();
        picked.setImagePath("/sdcard/DCIM/machine.png");
        picked.setBitmap(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888));
        picked.setDone(true);
        Bimp.tempSelectBitmap.add(picked);
        // After the pause and resume the grid shows one image, so the form reads Bimp's selection
        // on resume.
        formController.pause().resume();
        assertEquals(1, ((GridView) form.findViewById(R.id.gv_product_imgs)).getAdapter().getCount());

        clickRight(form);
        waitFor("the form to close", form::isFinishing);
        // The result carries RESULT_OK and, under "service", the new service's id, asserted below.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Store.Service s = serviceNamed("数控机床9F");
        // The saved name also fills sContent, the province comes from the parent region and the
        // city from the chosen one.
        assertEquals("1", s.sType);
        assertEquals("数控机床9F", s.sContent);
        assertEquals("五轴联动", s.productDesc);
        assertEquals("88000", s.price);
        assertEquals("台", s.priceUnit);
        assertEquals("2", s.minBuynum);
        assertEquals("102", s.industryId);
        assertEquals("3", s.province);
        assertEquals("303", s.city);
        assertEquals("2", s.modeId);
        assertEquals(1, s.images.size());
        assertEquals(s.id, shadowOf(form).getResultIntent().getStringExtra("service"));

        waitFor("my products list it", () -> myList.getAdapter().getCount() == 1
                && "数控机床9F".equals(((cn.draviro.huangye.entity.Service) myList.getAdapter().getItem(0)).getProductName()));

        BussinessFragment tab = new BussinessFragment();
        BusinessTabTest.host(tab);
        final ListView tabList = (ListView) tab.getView().findViewById(R.id.zListView);
        waitFor("the tab lists it", () -> BusinessTabTest.names(tabList).contains("数控机床9F"));
    }

    @Test
    public void formWithoutNameSendsNothing() {
        signIn("13990200011", "123456", "空表单");
        // Counts services first, so the check is that nothing was added.
        int before = server.services().size();
        ProductActivity form = Robolectric.buildActivity(ProductActivity.class,
                new Intent().putExtra("service_input_type", "1")).setup().get();
        ((EditText) form.findViewById(R.id.et_product_desc)).setText("没有名称");
        clickRight(form);
        // Validation happens synchronously on save: the toast shows, the form stays open and the
        // store is unchanged.
        assertEquals("请填写产品名称", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(before, server.services().size());
    }

    @Test
    public void editingAndDeletingMyProductShowOnTheServer() {
        Store.User me = signIn("13990200021", "123456", "编辑者");
        // City "101" is not touched by the edit and is asserted unchanged after saving.
        Store.Service s = BusinessTabTest.product(me, "旧名称9G", "1", "101", "101");
        MyProductActivity myProduct = Robolectric.buildActivity(MyProductActivity.class).setup().get();
        final ListView myList = (ListView) myProduct.findViewById(R.id.lv_my_product);
        waitFor("my product", () -> myList.getAdapter().getCount() == 1);

        shadowOf(myList).performItemClick(0);
        ProductActivity view = open(ProductActivity.class, shadowOf(myProduct).getNextStartedActivity());
        waitFor("the detail", () -> "旧名称9G".equals(((TextView) view.findViewById(R.id.tv_product_name)).getText().toString()));
        // Price "12" with unit 台 from product() is displayed as "12元/台".
        assertEquals("12元/台", ((TextView) view.findViewById(R.id.tv_product_price)).getText().toString());
        // On the owner's own product the edit button shows and the report button is hidden.
        assertEquals(android.view.View.VISIBLE, view.findViewById(R.id.tv_product_edit).getVisibility());
        assertEquals(android.view.View.GONE, view.findViewById(R.id.tv_product_report).getVisibility());

        view.findViewById(R.id.tv_product_edit).performClick();
        // The edit form is started for result; its result is handed back to the detail screen by
        // hand further down.
        Intent editIntent = shadowOf(view).peekNextStartedActivityForResult().intent;
        ProductActivity edit = open(ProductActivity.class, editIntent);
        final EditText name = (EditText) edit.findViewById(R.id.et_product_name);
        waitFor("the form filled", () -> "旧名称9G".equals(name.getText().toString()));
        name.setText("新名称9G");
        ((EditText) edit.findViewById(R.id.et_product_price)).setText("15");
        clickRight(edit);
        waitFor("the edit saved", edit::isFinishing);
        assertEquals("新名称9G", server.service(s.id).productName);
        assertEquals("新名称9G", server.service(s.id).sContent);
        assertEquals("15", server.service(s.id).price);
        assertEquals("101", server.service(s.id).city);
        // Gives the edit form's result code and intent to the detail screen, after which both the
        // detail and my products reload.
        shadowOf(view).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor("the detail reloaded", () -> "新名称9G".equals(((TextView) view.findViewById(R.id.tv_product_name)).getText().toString()));
        waitFor("my products reloaded", () -> myList.getAdapter().getCount() == 1
                && "新名称9G".equals(((cn.draviro.huangye.entity.Service) myList.getAdapter().getItem(0)).getProductName()));

        view.findViewById(R.id.tv_product_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the detail to close", view::isFinishing);
        // Deleting leaves the record on the server with isEnable set to "0".
        assertEquals("0", server.service(s.id).isEnable);
        assertTrue(shadowOf(view).getResultIntent().getBooleanExtra("service_is_del", false));
        // MyProductActivity's list empties once the product is disabled.
        waitFor("my products emptied", () -> myList.getAdapter().getCount() == 0);
    }
}
