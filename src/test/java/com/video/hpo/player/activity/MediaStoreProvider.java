package com.video.hpo.player.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/** The device's media store for tests (authority "media"): the videos of {@link #videos}. */
public class MediaStoreProvider extends ContentProvider {
    /** Rows of title, duration in ms, file path. */
    public static Object[][] videos;
    /** The last cursor handed out. */
    public static Cursor cursor;

    /** Registers the store with the given number of videos, "Video 1" ... , 65 s each but the first (1 h 2 min 5 s). */
    public static void install(int count) {
        videos = new Object[count][];
        for (int i = 0; i < count; i++) {
            videos[i] = new Object[] {"Video " + (i + 1), i == 0 ? 3725000L : 65000L, "/sdcard/Movies/v" + (i + 1) + ".mp4"};
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {
                MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATA});
        for (Object[] row : videos) {
            cursor.addRow(row);
        }
        return MediaStoreProvider.cursor = cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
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
