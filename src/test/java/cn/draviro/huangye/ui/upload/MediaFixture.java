/*
 * Stands in for the device's image library. addImage writes a real PNG under the app's cache
 * directory and records its path and folder in a static row list, and MediaProvider answers
 * queries from that list. install empties the list and registers the provider under the MediaStore
 * authority "media", so it has to run before any image is added. Because rows are prepended,
 * queries list the images newest first.
 */
package cn.draviro.huangye.ui.upload;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The device's images for the picker: real image files and a media provider that lists them,
 * newest first, as the system's MediaStore would.
 */
public class MediaFixture {

    /** Registers an empty media provider; add images with {@link #addImage}. */
    public static void install() {
        MediaProvider.rows.clear();
        // "media" is the authority of MediaStore content URIs, so image queries from the app reach
        // this provider.
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
    }

    /** Writes a small PNG into the folder and lists it in the media provider; returns its path. */
    public static String addImage(String folder, String name) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        // Builds a 40×30 RGB image, black except for one red pixel at (1, 1).
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.setRGB(1, 1, Color.RED.getRGB());
        ImageIO.write(image, "png", file);
        // Inserting at the front keeps the newest first: adding red, blue, then green lists green,
        // blue, red.
        MediaProvider.rows.add(0, new String[] {file.getAbsolutePath(), folder});
        return file.getAbsolutePath();
    }

    public static class MediaProvider extends ContentProvider {
        /**
         * Each row holds the file path and the folder name. The list is static, so it is shared by
         * every provider instance and survives between tests until install clears it.
         */
        static final List<String[]> rows = new ArrayList<String[]>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                String sortOrder) {
            // Needs a non-null projection, because both the cursor's columns and each row's width
            // come from it. Selection and sort order are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Only the file path and folder name are filled in; any other requested column
                    // stays null.
                    if (projection[i].equals(MediaStore.Images.Media.DATA)) {
                        values[i] = row[0];
                    } else if (projection[i].equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)) {
                        values[i] = row[1];
                    }
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
