/*
 * Grid gallery of the images returned by an ImageQuery: a tap opens a photo, and a long press
 * starts a multi-select action mode for sharing, editing one file or deleting. Each resume
 * reinstalls the click listeners and reloads the grid on a BackgroundTask. The query runs in the
 * background into a new GalleryAdapter, which then replaces the old adapter after the old cursor
 * is closed. The adapter owns its cursor and keeps the selection as a position-to-boolean map.
 * toggleSelection and onDestroyActionMode keep the action mode and the selection in step, and
 * deletion asks for confirmation before deleting and querying again in one background pass.
 */
package briridor.apps.cambi;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import briridor.apps.cambi.analytics.AnalyticsEvent;
import briridor.apps.cambi.lifecycle.TrackingLifecycle;
import briridor.apps.cambi.pro.R;
import briridor.apps.cambi.config.AppConfig;
import briridor.apps.cambi.viewer.PhotoViewActivity;

import java.io.File;
import java.util.ArrayList;

import ru.sw.billing.BillingClient;
import ru.sw.common.BackgroundTask;
import ru.sw.common.FileDeleter;
import ru.sw.common.GalleryManager;
import ru.sw.common.ShareHelper;
import ru.sw.common.SquareImageView;

public class GalleryActivity extends BaseActivity {

    /**
     * Maps grid positions one-to-one to cursor rows. Each read first moves the single shared
     * cursor to the requested position and then takes its path.
     */
    private static class GalleryAdapter extends BaseAdapter {
        /**
         * Positions toggled off stay in the map with false, so a non-zero size does not mean
         * anything is selected. hasSelection and getSelectedFiles therefore check each value.
         */
        private SparseBooleanArray selection = new SparseBooleanArray();
        private final ImageQuery.ImageCursor cursor;
        private PhotoFileManager photoFileManager;
        private Context context;
        private LayoutInflater inflater;

        public static class ViewHolder {
            public final ImageView imageView;
            public final CheckBox checkBox;

            public ViewHolder(ImageView imageView, CheckBox checkBox) {
                this.imageView = imageView;
                this.checkBox = checkBox;
            }
        }

        public GalleryAdapter(PhotoFileManager photoFileManager, ImageQuery.ImageCursor cursor, GalleryActivity context, LayoutInflater inflater) {
            this.photoFileManager = photoFileManager;
            this.cursor = cursor;
            this.context = context;
            this.inflater = inflater;
        }

        public void toggleItem(int position) {
            // SparseBooleanArray.get returns false for a missing key, so the first toggle of a
            // position stores true and the second stores false.
            selection.put(position, !selection.get(position));
        }

        /**
         * Returns false for an empty map or when every stored value is false.
         */
        public boolean hasSelection() {
            boolean result = false;
            for (int i = 0; i < selection.size(); ++i) {
                if (selection.valueAt(i)) {
                    result = true;
                    break;
                }
            }
            return result;
        }

        public void clearSelection() {
            selection.clear();
        }

        @Override
        public int getCount() {
            return cursor.getCount();
        }

        @Override
        public Object getItem(int position) {
            return getFile(position);
        }

        public File getFile(int position) {
            cursor.moveToPosition(position);
            return new File(cursor.getPath());
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids change whenever the query result is replaced.
            return position;
        }

        /**
         * Files come out in ascending position order, because SparseBooleanArray keeps its keys
         * sorted. If a selected position has no row, the files gathered so far are returned and
         * any later selected positions are skipped. For example, with positions 2 and 9 selected
         * and nine rows, only the file at 2 is returned.
         */
        public ArrayList<File> getSelectedFiles() {
            ArrayList<File> results = new ArrayList<>();
            for (int i = 0; i < selection.size(); ++i) {
                if (selection.valueAt(i)) {
                    int position = selection.keyAt(i);
                    if (cursor.moveToPosition(position)) {
                        File original = new File(cursor.getPath());
                        results.add(original);
                    } else {
                        return results;
                    }
                }
            }
            return results;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A holder is made only when a new cell is inflated. Recycled cells reuse the holder
            // stored in their tag, which is read back below in both cases.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.photo_grid_item, parent, false);
                SquareImageView imageView = (SquareImageView) convertView.findViewById(R.id.image_view);
                CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
                holder = new ViewHolder(imageView, checkBox);
                convertView.setTag(holder);
            }
            holder = (ViewHolder) convertView.getTag();
            // Checkboxes appear on every cell as soon as any item is selected and are hidden on
            // all of them once none is.
            holder.checkBox.setVisibility(hasSelection() ? View.VISIBLE : View.INVISIBLE);
            if (selection.get(position)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            cursor.moveToPosition(position);
            File original = new File(cursor.getPath());
            // When the config says so, the thumbnail is shown if it exists, otherwise the original
            // file.
            File thumbnail = new File(photoFileManager.getThumbnailPath(original.getPath()));

            File file = original;
            if (AppConfig.instance.isThumbnailShownInGallery()) {
                file = thumbnail.exists() ? thumbnail : original;
            }

            // Because * binds tighter than ^, the placeholder index is (p*p ^ p*31) % 7. Position
            // 1 gives 30 % 7 = 2, and position 2 gives (4 ^ 62) % 7 = 58 % 7 = 2.
            final Picasso picasso = Picasso.with(context);
            picasso.setIndicatorsEnabled(AppConfig.instance.isAdsDisabled());
            // placeholder colour is picked pseudo-randomly from the position
            picasso.load(file)
                    .fit().centerCrop()
                    .placeholder(violetColors[(position * position ^ position * 31) % violetColors.length])
                    .into(holder.imageView);
            return convertView;
        }

        /**
         * Both the reload and onDestroy call this, and the null and isClosed checks let it run
         * again on an already closed cursor.
         */
        public void closeCursor() {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private ImageQuery mediaQuery;
    private GridView gridView;
    private TextView emptyText;
    private ProgressBar progressBar;

    private GalleryAdapter adapter;
    /**
     * Non-null only while the selection action mode is shown. A long press creates it when it is
     * null, and onDestroyActionMode sets it back to null.
     */
    private ActionMode actionMode;
    private PhotoFileManager photoFileManager;
    private Toolbar toolbar;
    private BillingClient camera;

    /**
     * Colour resource ids used as grid placeholders while a thumbnail loads.
     */
    public static final int[] violetColors = new int[]{
            R.color.violet_random1,
            R.color.violet_random2,
            R.color.violet_random3,
            R.color.violet_random4,
            R.color.violet_random5,
            R.color.violet_random6,
            R.color.violet_random7
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity);
        camera = getComponents().getCamera();
        camera.setPurchaseListener(null);
        TrackingLifecycle trackingLifecycle = new TrackingLifecycle(camera);
        // The tracking listener is registered only while the pro version is not owned.
        if (!camera.isPremium()) {
            addLifecycleListener(trackingLifecycle);
        }
        // the listener was added after the base onCreate, so dispatch it again
        this.getLifecycleHelper().onCreate(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        // Images are queried from the scan directories listed in the config.
        mediaQuery = new ImageQuery(getContentResolver(), AppConfig.instance.getScanDirs());
        gridView = (GridView) findViewById(R.id.photo_grid);

        // Gives thumbnail paths to the adapter and deletes photos in deleteSelected.
        photoFileManager = new PhotoFileManager(new FileDeleter(), getContentResolver(), new GalleryManager(this));
        emptyText = (TextView) findViewById(R.id.empty_gallery_text);
        progressBar = (ProgressBar) findViewById(R.id.loading_progress);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the banner goes away once the pro version is owned.
        if (camera.isPremium()) {
            hideBanner();
        }
        // Listeners are set again on every resume; each one reads the adapter field at click time,
        // so it always acts on the latest adapter.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While anything is selected, a tap toggles that item instead of opening the
                // photo.
                if (adapter.hasSelection()) {
                    toggleSelection(position);
                } else {
                    File file = adapter.getFile(position);
                    PhotoViewActivity.start(GalleryActivity.this, file.getPath());
                }
            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first long press creates the action mode; later ones just toggle.
                // toggleSelection below therefore always has a mode to invalidate or finish.
                if (actionMode == null) {
                    actionMode = toolbar.startActionMode(new ActionMode.Callback() {
                        @Override
                        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                            getMenuInflater().inflate(R.menu.photoviewer_menu, menu);
                            return true;
                        }

                        @Override
                        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                            MenuItem shareItem = menu.findItem(R.id.action_share);
                            MenuItem deleteItem = menu.findItem(R.id.action_delete);
                            MenuItem editItem = menu.findItem(R.id.action_edit);
                            shareItem.setEnabled(true);
                            deleteItem.setEnabled(true);
                            // Edit is enabled only when exactly one file is selected. This is
                            // recomputed each time toggleSelection invalidates the mode.
                            editItem.setEnabled(adapter.getSelectedFiles().size() == 1);
                            return true;
                        }

                        @Override
                        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.action_share:
                                    shareSelected();
                                    break;
                                case R.id.action_edit:
                                    editSelected();
                                    break;
                                case R.id.action_delete:
                                    deleteSelected();
                                    break;
                            }
                            return false;
                        }

                        @Override
                        public void onDestroyActionMode(ActionMode mode) {
                            // Closing the mode by any route, including finish calls and the done
                            // button, clears the selection, so the checkboxes hide again.
                            clearSelection();
                            actionMode = null;
                        }
                    });
                }
                toggleSelection(position);
                return true;
            }
        });

        // Reloads on every resume, so files added or removed while the gallery was in the
        // background show up.
        loadPhotos();
    }

    private void loadPhotos() {
        BackgroundTask loadTask = new BackgroundTask() {
            // Built on the background thread and swapped in on the main thread in onAfterTask.
            private GalleryAdapter newAdapter;

            @Override
            public void onBeforeTask() {
                emptyText.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void doInBackground() {
                // Query time is measured in milliseconds and logged as an int together with the
                // row count.
                long queryStart = System.currentTimeMillis();
                ImageQuery.ImageCursor cursor = mediaQuery.queryImages();
                long queryEnd = System.currentTimeMillis();
                logEvent(AnalyticsEvent.GALLERY_QUERY_TIME, (int) (queryEnd - queryStart));
                logEvent(AnalyticsEvent.GALLERY_SIZE, cursor.getCount());
                newAdapter = new GalleryAdapter(photoFileManager, cursor, GalleryActivity.this, getLayoutInflater());
            }

            @Override
            public void onAfterTask() {
                // There is no previous adapter on the first load; later loads close the old cursor
                // before it is dropped.
                if (adapter != null) {
                    adapter.closeCursor();
                }
                adapter = newAdapter;
                gridView.setAdapter(adapter);
                gridView.setVisibility(View.VISIBLE);
                // The empty text appears only when the new query returned zero rows.
                emptyText.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        };

        loadTask.execute(this);
    }

    /**
     * Must be called with an action mode present. invalidate re-runs onPrepareActionMode so the
     * edit item follows the count, and removing the last selection finishes the mode, which in
     * turn clears the selection.
     */
    private void toggleSelection(int position) {
        adapter.toggleItem(position);
        adapter.notifyDataSetChanged();
        actionMode.invalidate();
        if (!adapter.hasSelection()) {
            actionMode.finish();
        }
    }

    private void editSelected() {
        ArrayList<File> selectedFiles = adapter.getSelectedFiles();
        // Takes the first selected file. onPrepareActionMode enables edit only when exactly one
        // file is selected.
        CameraActivity.startEditing(this, selectedFiles.get(0));
        actionMode.finish();
    }

    private void clearSelection() {
        adapter.clearSelection();
        adapter.notifyDataSetChanged();
    }

    private void shareSelected() {
        logEvent(AnalyticsEvent.PHOTO_SHARED, "GalleryActivity");
        final ShareHelper helper = new ShareHelper(this);
        ArrayList<File> files = adapter.getSelectedFiles();
        helper.shareFiles(files);
        // Finishing the mode after sharing also clears the selection through onDestroyActionMode.
        actionMode.finish();
    }

    private void deleteSelected() {
        final BackgroundTask deleteTask = new BackgroundTask() {
            private GalleryAdapter newAdapter;
            private ArrayList<File> selected;

            @Override
            public void onBeforeTask() {
                // Paths are read from the current cursor on the main thread, before any file is
                // deleted or the adapter is replaced.
                selected = adapter.getSelectedFiles();
                gridView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void doInBackground() {
                // One query follows the deletions, so newAdapter reflects the state after the
                // last one.
                for (File file : selected) {
                    photoFileManager.deletePhoto(file.getPath());
                }
                ImageQuery.ImageCursor updatedCursor = mediaQuery.queryImages();
                newAdapter = new GalleryAdapter(photoFileManager, updatedCursor, GalleryActivity.this, getLayoutInflater());
            }

            @Override
            public void onAfterTask() {
                // The old cursor is closed only once the new adapter, built from a fresh query, is
                // ready to take its place.
                adapter.closeCursor();
                adapter = newAdapter;
                gridView.setAdapter(adapter);
                actionMode.finish();
                gridView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }
        };

        // The delete task is built here but runs only on confirmation. Keeping just dismisses the
        // dialog and leaves the selection and action mode as they were.
        final DeletePhotoDialog dialog = new DeletePhotoDialog();
        dialog.setListener(new DeletePhotoDialog.DeleteListener() {
            @Override
            public void onDelete() {
                deleteTask.execute(GalleryActivity.this);
                dialog.dismiss();
            }

            @Override
            public void onKeep() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "FTAG_DELETE_DIALOG_FRAGMENT");
    }

    @Override
    protected void onDestroy() {
        // The cursor is closed before the superclass teardown; adapter is null if the first load
        // never finished.
        if (adapter != null) {
            adapter.closeCursor();
        }
        super.onDestroy();
    }

    public void hideBanner() {
        findViewById(R.id.banner_placeholder).setVisibility(View.GONE);
    }
}
