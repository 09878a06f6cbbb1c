/*
 * Drives the picture picker under Robolectric against an in-process content provider that always
 * serves the same two rows, then checks what the picker writes into the static ImageData lists.
 * openPickerOnTheAlbum registers the provider, seeds displayImageList with the add tile, starts
 * the activity with type "4" and pumps the main looper until the grid has an adapter, because the
 * scan finishes asynchronously. Both tests share ImageData's static lists, so clearAlbum empties
 * them after each test to keep one test's picks out of the next.
 */
package com.common.mulitiPic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectPicActivityTest {

    /** The phone's picture store, holding two photos. */
    public static class Album extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The three columns are the MediaStore fields the picker reads: path, id and display
            // name. Every query returns the same two rows whatever the uri, projection, selection
            // or sort.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME});
            cursor.addRow(new Object[]{"/sdcard/DCIM/beach.jpg", 1, "beach.jpg"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/cake.png", 2, "cake.png"});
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
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void clearAlbum() {
        ImageData.selectedImageList.clear();
        ImageData.displayImageList.clear();
    }

    /** The picker started as the review screen's "+" tile starts it, once it has scanned the album into its grid. */
    private static SelectPicActivity openPickerOnTheAlbum() throws Exception {
        // MediaStore's authority is "media", so registering Album under it makes the picker's
        // image queries resolve to these two rows.
        Robolectric.setupContentProvider(Album.class, "media");
        // as EvaluateOrderActivity leaves the shared list before it starts the picker
        ImageItem add = new ImageItem();
        add.setAddPhoto(R.drawable.moments_icon_addpic);
        ImageData.displayImageList.add(add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPicActivity.class);
        intent.putExtra("type", "4");
        SelectPicActivity activity = Robolectric.buildActivity(SelectPicActivity.class, intent).setup().get();

        GridView grid = (GridView) activity.findViewById(R.id.photo_gridview);
        // Waits at most 250 × 20 ms, about five seconds. The sleep lets the background scan run,
        // and idling the main looper lets its posted result set the adapter. If the adapter never
        // arrives, the loop ends quietly and the caller's assertions are what fail.
        for (int i = 0; i < 250 && grid.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /**
     * The review screen's "+" tile opens the picture picker: it scans the album into a grid after
     * the camera tile; a tapped photo is marked and counted, and OK hands the chosen photo back
     * with the "+" tile after it.
     */
    @Test
    public void picksAPhotoOfTheAlbumForTheReview() throws Exception {
        SelectPicActivity activity = openPickerOnTheAlbum();

        GridView grid = (GridView) activity.findViewById(R.id.photo_gridview);
        ListAdapter photos = grid.getAdapter();
        // Three items: the camera tile at position 0, then beach at 1 and cake at 2, in cursor
        // order.
        assertEquals(3, photos.getCount());
        assertEquals("/sdcard/DCIM/beach.jpg", ((ImageItem) photos.getItem(1)).getOriginalPath());
        assertEquals("cake.png", ((ImageItem) photos.getItem(2)).getName());
        Button ok = (Button) activity.findViewById(R.id.title_setting);
        assertEquals("确定", ok.getText().toString());

        View cake = photos.getView(2, null, grid);
        // Clicking with the very view that getView returned lets the next assertion inspect the
        // overlay on the view the click handler changed.
        grid.performItemClick(cake, 2, 2);
        assertEquals(View.VISIBLE, cake.findViewById(R.id.rl_publish_selectphoto).getVisibility());
        assertEquals("(1)确定", ok.getText().toString());

        ok.performClick();
        // Only two entries, so the seeded add tile is not duplicated: the chosen photo comes first
        // and the add tile moves behind it.
        assertEquals(2, ImageData.displayImageList.size());
        assertEquals("/sdcard/DCIM/cake.png", ImageData.displayImageList.get(0).getOriginalPath());
        assertEquals(R.drawable.moments_icon_addpic, ImageData.displayImageList.get(1).getAddPhoto());
        assertTrue(activity.isFinishing());
    }

    /** A photo taken with the camera joins the album photos already ticked; none is lost. */
    @Test
    public void aShotKeepsThePhotosTickedBeforeIt() throws Exception {
        SelectPicActivity activity = openPickerOnTheAlbum();

        GridView grid = (GridView) activity.findViewById(R.id.photo_gridview);
        ListAdapter photos = grid.getAdapter();
        grid.performItemClick(photos.getView(2, null, grid), 2, 2);
        // the camera answers the shot that toCamera asked for
        Bundle shot = new Bundle();
        shot.putString("photoPath", "/sdcard/o2o/photo/shot.jpg");
        shot.putString("imageName", "shot.jpg");
        // Restoring the bundle puts the shot's path and name into the activity, as if it had been
        // recreated while the camera ran. onActivityResult with request code 1 then uses them.
        activity.onRestoreInstanceState(shot);
        activity.onActivityResult(1, Activity.RESULT_OK, null);

        // Order is ticked album photos first, then the shot, then the add tile; the cake ticked
        // before the shot is kept.
        assertEquals(3, ImageData.displayImageList.size());
        assertEquals("/sdcard/DCIM/cake.png", ImageData.displayImageList.get(0).getOriginalPath());
        assertEquals(77, ImageData.displayImageList.get(1).getCameraPhoto());
        assertEquals(R.drawable.moments_icon_addpic, ImageData.displayImageList.get(2).getAddPhoto());
        assertTrue(activity.isFinishing());
    }
}
