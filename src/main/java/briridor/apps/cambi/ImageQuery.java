/*
 * Queries MediaStore for images whose file path lies under any of the given directories, newest
 * modification first. It wraps the result in a cursor that reads each row's path.
 */
package briridor.apps.cambi;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.provider.MediaStore;

import ru.sw.common.LikeEscaper;

public class ImageQuery {
    private ContentResolver resolver;
    private String[] directories;

    public ImageQuery(ContentResolver resolver, String... directories) {
        this.resolver = resolver;
        this.directories = directories;
    }

    public ImageCursor queryImages() {
        // Only the DATA column is projected, so each row holds just the file path.
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                buildSelection(directories),
                null,
                MediaStore.Images.ImageColumns.DATE_MODIFIED + " desc");
        cursor.getCount();
        return new ImageCursor(cursor);
    }

    private static final String[] PROJECTION = {MediaStore.Images.ImageColumns.DATA};
    /**
     * Matches files under any of the given directories.
     */
    private static String buildSelection(String[] dirs) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String dir : dirs) {
            if (!first) {
                sb.append(" or ");
            }
            // Each directory gets a trailing slash, and the clauses are joined with or; for
            // example, directories A and B give clause(A/) or clause(B/).
            sb.append(LikeEscaper.likeClause(MediaStore.Images.ImageColumns.DATA, dir + "/"));
            first = false;
        }
        return sb.toString();
    }

    public static class ImageCursor extends CursorWrapper {
        public ImageCursor(Cursor cursor) {
            super(cursor);
        }

        public String getPath() {
            // Column 0 is DATA, the only column in PROJECTION.
            return getString(0);
        }
    }
}
