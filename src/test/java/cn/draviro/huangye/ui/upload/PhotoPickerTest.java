/*
 * Tests the photo picker screens against three fixture images: red and blue in "Camera", then
 * green in "Download", so every list shows green, blue, red. The chosen images live in the static
 * Bimp.tempSelectBitmap and Bimp.tempCopperBitmap lists, which each test empties first. The tests
 * click through AlbumActivity, the folder list, a folder's photos, the preview gallery and the
 * cropper, and check those lists once each screen is done.
 */
package cn.draviro.huangye.ui.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.draviro.huangye.AppTestBase;
import cn.draviro.huangye.R;
import cn.draviro.huangye.ui.common.CropperActivity;
import cn.draviro.huangye.view.upload.Bimp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PhotoPickerTest extends AppTestBase {

    private String red;
    private String blue;
    private String green;

    @Before
    public void setUpImages() throws Exception {
        // The Bimp lists are static and outlive a test, so they are cleared before new images are
        // added.
        Bimp.tempSelectBitmap.clear();
        Bimp.tempCopperBitmap.clear();
        MediaFixture.install();
        red = MediaFixture.addImage("Camera", "red.png");
        blue = MediaFixture.addImage("Camera", "blue.png");
        green = MediaFixture.addImage("Download", "green.jpg");
    }

    @Test
    public void picksImagesFromAllPhotosAndFromAFolderUpToTheLimit() {
        Intent start = new Intent().putExtra("num", 2);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
                start.setClass(app(), AlbumActivity.class)).setup().get();
        GridView grid = (GridView) album.findViewById(R.id.gv_album);
        assertEquals(3, grid.getAdapter().getCount());
        // Index 0 holds green, the image added last.
        assertEquals(green, ((cn.draviro.huangye.view.upload.ImageItem) grid.getAdapter().getItem(0)).getImagePath());

        // The selection runs green, then green and red, back to green when red is clicked again,
        // then green and blue, and clicking red once more is refused at the limit of two set by
        // "num".
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 2);
        grid.performItemClick(null, 2, 2); // unselect
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2); // over the limit of 2
        TextView ok = (TextView) album.findViewById(R.id.tv_album_ok);
        assertEquals("完成(2/2)", ok.getText().toString());

        // The folders, then one folder's photos, where a chosen photo shows as chosen.
        ((android.view.ViewGroup) album.findViewById(R.id.headerbar).findViewById(R.id.footer_bar_right))
                .getChildAt(0).performClick();
        Intent folders = shadowOf(album).getNextStartedActivity();
        ImageFileActivity files = Robolectric.buildActivity(ImageFileActivity.class, folders).setup().get();
        ListView list = (ListView) files.findViewById(R.id.lv_folder);
        // One row for each folder, Download and Camera, with Camera second.
        assertEquals(2, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(1, null, list);
        assertEquals("Camera", ((TextView) row.findViewById(R.id.tv_folder_name)).getText().toString());
        assertEquals("2张", ((TextView) row.findViewById(R.id.tv_folder_count)).getText().toString());
        list.performItemClick(row, 1, 1);
        Intent folder = shadowOf(files).getNextStartedActivity();
        ShowAllPhotoActivity camera = Robolectric.buildActivity(ShowAllPhotoActivity.class, folder).setup().get();
        GridView cameraGrid = (GridView) camera.findViewById(R.id.gv_album);
        assertEquals(2, cameraGrid.getAdapter().getCount());
        android.view.View blueCell = cameraGrid.getAdapter().getView(0, null, cameraGrid);
        // Blue, the newest in Camera, was chosen in the album, so its check mark shows in this
        // folder's view too.
        assertEquals(android.view.View.VISIBLE, blueCell.findViewById(R.id.iv_album_check).getVisibility());

        // Finishing from the folder closes the whole picker and hands the chosen images over.
        camera.findViewById(R.id.tv_album_ok).performClick();
        assertTrue(camera.isFinishing());
        assertTrue(files.isFinishing());
        assertTrue(album.isFinishing());
        assertEquals(2, Bimp.tempSelectBitmap.size());
        assertEquals(green, Bimp.tempSelectBitmap.get(0).getImagePath());
        // Chosen images stay in the order they were picked, and each is loaded with its bitmap
        // when the picker finishes.
        assertEquals(blue, Bimp.tempSelectBitmap.get(1).getImagePath());
        assertTrue(Bimp.tempSelectBitmap.get(1).isDone());
        assertNotNull(Bimp.tempSelectBitmap.get(1).getBitmap());
    }

    @Test
    public void previewDropsAnImageAndCancelRestoresTheEarlierChoice() {
        // Started without a "num" extra, this first album confirms only green.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        GridView grid = (GridView) album.findViewById(R.id.gv_album);
        grid.performItemClick(null, 0, 0);
        album.findViewById(R.id.tv_album_ok).performClick();
        assertEquals(1, Bimp.tempSelectBitmap.size());

        album = Robolectric.buildActivity(AlbumActivity.class,
                new Intent(app(), AlbumActivity.class).putExtra("num", 9)).setup().get();
        grid = (GridView) album.findViewById(R.id.gv_album);
        // The second album starts with green already chosen and adds blue and red, three in all.
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        album.findViewById(R.id.tv_album_preview).performClick();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                shadowOf(album).getNextStartedActivity()).setup().get();
        ((android.view.ViewGroup) gallery.findViewById(R.id.headerbar).findViewById(R.id.footer_bar_right)).getChildAt(0).performClick();
        // The preview's header button removed the image it was showing, the first chosen one.
        assertEquals(2, Bimp.tempSelectBitmap.size());
        assertEquals(blue, Bimp.tempSelectBitmap.get(0).getImagePath()); // green, the first, was dropped

        // Backing out of the album brings the selection back to the single image confirmed
        // earlier, ending the changes made in the preview.
        album.onBackPressed();
        assertTrue(album.isFinishing());
        assertEquals(1, Bimp.tempSelectBitmap.size());
        assertEquals(green, Bimp.tempSelectBitmap.get(0).getImagePath());
    }

    @Test
    public void copperPicksOneImageForCropping() {
        // With "copper" set and a limit of one, a single click goes straight to the cropper.
        Intent start = new Intent(app(), AlbumActivity.class).putExtra("copper", true).putExtra("num", 1);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, start).setup().get();
        ((GridView) album.findViewById(R.id.gv_album)).performItemClick(null, 2, 2);
        Intent crop = shadowOf(album).getNextStartedActivity();
        assertEquals(CropperActivity.class.getName(), crop.getComponent().getClassName());
        // The image to crop goes into the separate copper list, already loaded with its bitmap.
        assertEquals(1, Bimp.tempCopperBitmap.size());
        assertEquals(red, Bimp.tempCopperBitmap.get(0).getImagePath());
        assertNotNull(Bimp.tempCopperBitmap.get(0).getBitmap());

        // Confirming the crop closes the picker and leaves the cropped image chosen.
        CropperActivity cropper = Robolectric.buildActivity(CropperActivity.class, crop).setup().get();
        ((android.view.ViewGroup) cropper.findViewById(R.id.headerbar).findViewById(R.id.footer_bar_right)).getChildAt(0).performClick();
        assertTrue(album.isFinishing());
        assertTrue(cropper.isFinishing());
        // After confirming, the copper list is empty and the cropped image is in the main
        // selection, marked done.
        assertEquals(0, Bimp.tempCopperBitmap.size());
        assertEquals(1, Bimp.tempSelectBitmap.size());
        assertTrue(Bimp.tempSelectBitmap.get(0).isDone());

        // Opened again with nothing left to crop, the cropper just closes.
        assertTrue(Robolectric.buildActivity(CropperActivity.class, crop).setup().get().isFinishing());
    }
}
