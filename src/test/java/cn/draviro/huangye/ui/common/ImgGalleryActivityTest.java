/*
 * Checks that tapping one image in a post's image grid opens the gallery on that same image. A
 * stub server gets a post with three images and a second user signs in. DynamicActivity is built
 * from a Service that holds only the post id, so the grid has to fill from the server. The Intent
 * that DynamicActivity starts on the tap is then used to build ImgGalleryActivity, and the test
 * checks how many pages its pager has and which page is current.
 */
package cn.draviro.huangye.ui.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import cn.draviro.huangye.AppTestBase;
import cn.draviro.huangye.R;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.ui.home.DynamicActivity;
import cn.draviro.huangye.view.zoom.ViewPagerFixed;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.api.Store;

public class ImgGalleryActivityTest extends AppTestBase {

    @Test
    public void galleryOpensOnTheTappedImage() {
        Store.User author = server.addUser("13980400001", "123456", "摄影子");
        Store.Service post = server.addService(author.id, "6", "三张照片");
        for (int i = 1; i <= 3; i++) {
            Store.Img img = new Store.Img();
            // Each image id joins the post id, "0" and the loop index, so a post id of 7 gives
            // 701, 702 and 703; sortOrder follows the same index, 1 to 3.
            img.imgId = post.id + "0" + i;
            img.serviceImg = "/uploads/photo" + i + ".jpg";
            img.serviceSimg = "/uploads/photo" + i + "_s.jpg";
            img.sortOrder = String.valueOf(i);
            post.images.add(img);
        }
        signIn("13980400002", "123456", "观众丑");
        Service service = new Service();
        service.setServiceId(post.id);
        DynamicActivity detail = Robolectric.buildActivity(DynamicActivity.class,
                new Intent(app(), DynamicActivity.class).putExtra("service", service)).setup().get();
        final GridView grid = (GridView) detail.findViewById(R.id.gv_dynamic_img);
        // The adapter may still be null right after setup, so the wait tests for null before it
        // counts the three images.
        waitFor("images", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);

        // The view for position 1, the second image, is built from the adapter so no laid-out
        // child is needed, and the click goes to the image view inside the cell.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_service_grid_img).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        ImgGalleryActivity gallery = Robolectric.buildActivity(ImgGalleryActivity.class, started).setup().get();
        ViewPagerFixed pager = (ViewPagerFixed) gallery.findViewById(R.id.gallery01);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager must open on the tapped index, 1, and not on the first page.
        assertEquals(1, pager.getCurrentItem());
    }
}
