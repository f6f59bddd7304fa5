/*
 * Robolectric tests of the gallery screen and of the folder query behind it. The helpers write
 * real JPEG files and thumbnails under the pictures directory and register each one as a media row
 * through GalleryManager. They then wait for the gallery's background load to swap the grid's
 * adapter before reading the grid's items. The tests cover newest-first order, the empty text,
 * tapping into the photo viewer, the selection action mode's share, edit and two-step delete, and
 * literal matching of a folder path. Each test calls Host.setUpDevice before any activity or
 * GalleryManager touches the media provider.
 */
package briridor.apps.cambi;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.ActionMode;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import briridor.apps.cambi.config.AppConfig;
import briridor.apps.cambi.pro.R;
import briridor.apps.cambi.viewer.PhotoViewActivity;
import ru.sw.common.GalleryManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Built with null arguments; these tests call only getThumbnailPath on it, to find the
     * thumbnail that belongs to a photo path.
     */
    private static final PhotoFileManager FILES = new PhotoFileManager(null, null, null);
    private final Application app = RuntimeEnvironment.getApplication();

    /** A photo in Pictures/Cambi with its thumbnail, added to the media rows the app's own way. */
    private File photo(String name, long modified, int width) throws Exception {
        // Only the width varies between photos, and the height stays 30, so the viewer test can
        // tell which photo it opened by its bitmap width.
        File file = Host.writeJpeg(new File(AppConfig.instance.getPicturesDir(), name), width, 30, Color.RED);
        // Set before insertImage because the row's DATE_MODIFIED, checked later as this time in
        // seconds, is taken when the row is inserted; a false return fails the test here rather
        // than later in the ordering.
        assertTrue(file.setLastModified(modified));
        // The 8x6 thumbnail sits at the path FILES derives from the photo, so the delete test can
        // check that it is removed only for the deleted photo.
        Host.writeJpeg(new File(FILES.getThumbnailPath(file.getPath())), 8, 6, Color.RED);
        new GalleryManager(app).insertImage(file.getPath());
        return file;
    }

    /** Waits for the gallery's BackgroundTask to replace the grid's adapter. */
    private static GridView loaded(GalleryActivity gallery, ListAdapter old) throws Exception {
        GridView grid = (GridView) gallery.findViewById(R.id.photo_grid);
        // Polls up to 500 times at 10 ms, about 5 s, and idles the main looper each time so the
        // load's posted result can land; passing null waits for the first adapter.
        for (int i = 0; i < 500 && grid.getAdapter() == old; i++) {
            Thread.sleep(10);
            Host.idle();
        }
        // One more idle runs anything posted after the adapter was set, such as the empty-text
        // visibility.
        Host.idle();
        // Fails if the wait ran out with the old adapter still in place.
        assertNotSame(old, grid.getAdapter());
        return grid;
    }

    private static List<Object> items(GridView grid) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            items.add(grid.getAdapter().getItem(i));
        }
        return items;
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // No selection and no sort order are given, so the result is every path in the order the
        // provider returns it.
        Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0));
        }
        cursor.close();
        return rows;
    }

    private static ActionMode longPress(GalleryActivity gallery, GridView grid, int position) {
        // Calls the listener directly, with the position passed as the row id too, rather than
        // simulating a touch.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(position), position, position);
        // The started mode is read from the activity's private field by reflection.
        return ReflectionHelpers.getField(gallery, "actionMode");
    }

    @Test
    public void listsNewestFirstShowsEmptyTextWithNoneAndTapOpensTheViewer() throws Exception {
        Host.setUpDevice();
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).setup();
        GalleryActivity gallery = controller.get();
        // Before any photo exists, the first load yields zero items and shows the empty text.
        GridView grid = loaded(gallery, null);
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.empty_gallery_text).getVisibility());

        // Inserted out of date order, so newest-first sorting gives a different order from
        // insertion.
        File old = photo("old.jpg", 1000000000000L, 40);
        File newest = photo("new.jpg", 1300000000000L, 60);
        File middle = photo("mid.jpg", 1200000000000L, 50);
        // The test relies on resume starting a new load, which loaded then waits for.
        controller.pause().resume();
        grid = loaded(gallery, grid.getAdapter());
        assertEquals(Arrays.<Object>asList(newest, middle, old), items(grid));
        Cursor row = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATE_MODIFIED}, MediaStore.Images.Media.DATA + "=?", new String[]{newest.getPath()}, null);
        assertTrue(row.moveToFirst());
        // 1300000000000 ms divided by 1000 gives the stored 1300000000 s.
        assertEquals("in seconds", 1300000000L, row.getLong(0));
        row.close();
        assertEquals(View.GONE, gallery.findViewById(R.id.empty_gallery_text).getVisibility());

        // Position 1 in newest-first order is mid.jpg, 50 wide, which the viewer's bitmap must
        // match.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent view = shadowOf(gallery).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), view.getComponent().getClassName());
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, view).setup().get();
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) viewer.findViewById(R.id.photo)).getDrawable();
        assertEquals(50, shown.getBitmap().getWidth());
    }

    @Test
    public void selectedPhotosShareEditAndDeleteOnlyWhenConfirmed() throws Exception {
        Host.setUpDevice();
        File a = photo("a.jpg", 1300000000000L, 40);
        File b = photo("b.jpg", 1200000000000L, 40);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        GridView grid = loaded(gallery, null);

        // A long press on a, the newer photo, starts selection, and the click adds b, so with two
        // photos selected edit is disabled.
        ActionMode mode = longPress(gallery, grid, 0);
        assertNotNull("action mode", mode);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertFalse(mode.getMenu().findItem(R.id.action_edit).isEnabled());
        mode.getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // The shared streams follow grid order: a, then b.
        assertEquals(Arrays.asList(Uri.fromFile(a), Uri.fromFile(b)), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        // A long press on position 1 leaves b as the only selected photo, so edit is enabled and
        // targets b.
        mode = longPress(gallery, grid, 1);
        assertTrue(mode.getMenu().findItem(R.id.action_edit).isEnabled());
        mode.getMenu().performIdentifierAction(R.id.action_edit, 0);
        Intent edit = shadowOf(gallery).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(Uri.fromFile(b), edit.getParcelableExtra(Intent.EXTRA_STREAM));

        // Selects a alone, the only photo the confirmed delete later removes.
        mode = longPress(gallery, grid, 0);
        mode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        Host.idle();
        // Answering no must keep both rows and a's thumbnail.
        deleteDialogButton(gallery, R.id.no_dont_delete);
        assertEquals(Arrays.asList(a.getPath(), b.getPath()), rows());
        assertTrue(new File(FILES.getThumbnailPath(a.getPath())).exists());

        mode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        Host.idle();
        // Captured before confirming so loaded can wait for the reload that the delete triggers.
        ListAdapter before = grid.getAdapter();
        deleteDialogButton(gallery, R.id.yes_delete);
        grid = loaded(gallery, before);
        assertEquals(Arrays.<Object>asList(b), items(grid));
        assertEquals(Arrays.asList(b.getPath()), rows());
        assertFalse(new File(FILES.getThumbnailPath(a.getPath())).exists());
        assertTrue(new File(FILES.getThumbnailPath(b.getPath())).exists());
    }

    @Test
    public void queryListsItsFolderMatchedLiterallyAndNotASiblingStartingWithItsName() {
        Host.setUpDevice();
        // The folder name holds %, _ and ', which have special meaning in SQL LIKE patterns and
        // string literals.
        String dir = new File(app.getCacheDir(), "a%b_c'd").getPath();
        // Besides the real file, each path would match only a loose query: a sibling folder that
        // starts with the same name, one with Z where % stands, and one with Z where _ stands.
        String[] paths = {dir + "/in.jpg", dir + "X/sibling.jpg", dir.replace("a%b", "aZb") + "/percent.jpg",
                dir.replace("b_c", "bZc") + "/underscore.jpg"};
        for (String path : paths) {
            new GalleryManager(app).insertImage(path);
        }
        ImageQuery.ImageCursor cursor = new ImageQuery(app.getContentResolver(), dir).queryImages();
        List<String> listed = new ArrayList<>();
        while (cursor.moveToNext()) {
            listed.add(cursor.getPath());
        }
        cursor.close();
        // Only the file inside the exact folder may be listed.
        assertEquals(Arrays.asList(paths[0]), listed);
    }

    private static void deleteDialogButton(GalleryActivity gallery, int button) {
        // The tag must equal the one the activity uses for its delete dialog.
        DialogFragment dialog = (DialogFragment) gallery.getSupportFragmentManager().findFragmentByTag("FTAG_DELETE_DIALOG_FRAGMENT");
        dialog.getView().findViewById(button).performClick();
        Host.idle();
        // Either button must close the dialog and remove its fragment.
        assertNull(gallery.getSupportFragmentManager().findFragmentByTag("FTAG_DELETE_DIALOG_FRAGMENT"));
    }
}
