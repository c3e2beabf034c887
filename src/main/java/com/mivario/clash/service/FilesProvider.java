/*
 * Exposes the app's files directory through the Storage Access Framework as a single root.
 * Document ids are absolute paths, as includeFileRow writes them, except for the root's id "/".
 * resolveFile maps each id to a canonical File and rejects anything outside the canonical files
 * directory, and every query or open goes through it. Query results are MatrixCursors with one row
 * per file, built by includeFileRow.
 */
package com.mivario.clash.service;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsProvider;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import kotlin.text.StringsKt;

import xyz.xintiandi.xtd.R;

public final class FilesProvider extends DocumentsProvider {
    /**
     * Default columns, used when the caller passes a null projection.
     */
    public static final String[] ROOT_PROJECTION = {"root_id", "flags", "icon", "title", "summary", "document_id"};
    public static final String[] DOCUMENT_PROJECTION = {"document_id", "_display_name", "mime_type", "flags", "_size"};

    @Override
    public final boolean onCreate() {
        return true;
    }

    @Override
    public final Cursor queryRoots(String[] projection) {
        if (projection == null) {
            projection = ROOT_PROJECTION;
        }
        // MatrixCursor's RowBuilder ignores columns not in the projection, so rows built here also
        // fit a caller's narrower projection; summary is never set and stays null.
        MatrixCursor cursor = new MatrixCursor(projection);
        MatrixCursor.RowBuilder row = cursor.newRow();
        row.add("root_id", "0");
        row.add("flags", 2);
        row.add("icon", Integer.valueOf(R.drawable.ic_service));
        Context ctx = getContext();
        String name = ctx != null ? ctx.getString(R.string.app_name) : null;
        row.add("title", name != null ? name : "");
        row.add("document_id", "/");
        return cursor;
    }

    @Override
    public final Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) {
        parentDocumentId.getClass();
        if (projection == null) {
            projection = DOCUMENT_PROJECTION;
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        // listFiles returns null for a non-directory or on an I/O error, which yields an empty
        // cursor.
        File[] files = resolveFile(parentDocumentId).listFiles();
        if (files != null) {
            for (File file : files) {
                file.getClass();
                includeFileRow(cursor, file);
            }
        }
        return cursor;
    }

    @Override
    public final ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal cancellationSignal)
            throws FileNotFoundException {
        documentId.getClass();
        mode.getClass();
        // parseMode maps strings such as "r" or "rw" to open flags and throws
        // IllegalArgumentException on an unknown mode.
        int modeBits = ParcelFileDescriptor.parseMode(mode);
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(resolveFile(documentId), modeBits);
        fd.getClass();
        return fd;
    }

    @Override
    public final Cursor queryDocument(String documentId, String[] projection) {
        documentId.getClass();
        if (projection == null) {
            projection = DOCUMENT_PROJECTION;
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        includeFileRow(cursor, resolveFile(documentId));
        return cursor;
    }

    public final File resolveFile(String documentId) {
        try {
            Context ctx = getContext();
            File filesDir = ctx != null ? ctx.getFilesDir() : null;
            // The root is canonical so the prefix test below compares resolved paths on both
            // sides.
            File root = filesDir != null ? filesDir.getCanonicalFile() : null;
            if (root == null) {
                throw new FileNotFoundException("App files directory is unavailable");
            }
            File file;
            try {
                // Canonicalising resolves ".." and symlinks, so an id like root/../x is checked as
                // the path it really names.
                file = documentId.equals("/") ? root : new File(documentId).getCanonicalFile();
            } catch (IOException e) {
                Throwable t = new FileNotFoundException(e.getMessage());
                t.initCause(e);
                throw t;
            }
            if (!Intrinsics.areEqual(file, root)) {
                String path = file.getPath();
                path.getClass();
                // The trailing separator stops a sibling directory from passing: with root
                // /d/files, the id /d/files2/a does not start with /d/files/, so it is rejected.
                String rootPath = root.getPath() + File.separator;
                boolean startsWith = StringsKt.startsWith(path, rootPath, false);
                if (!startsWith) {
                    throw new FileNotFoundException("Document is outside the app files directory");
                }
            }
            file.getClass();
            return file;
        } catch (Throwable thrown) {
            // Any failure, including the checked FileNotFoundException, propagates unchanged even
            // though this method declares no exceptions; callers such as queryDocument see it
            // unchecked.
            throw rethrow(thrown);
        }
    }

    public static void includeFileRow(MatrixCursor cursor, File file) {
        MatrixCursor.RowBuilder row = cursor.newRow();
        row.add("document_id", file.getAbsolutePath());
        row.add("_display_name", file.getName());
        // length() gives 0 for a missing file and an unspecified value for a directory.
        row.add("_size", Long.valueOf(file.length()));
        int flags = 0;
        if (file.isFile()) {
            flags |= 2;
        }
        // Every non-directory, whatever its extension, is reported as binary data.
        String mimeType = "application/octet-stream";
        if (file.isDirectory()) {
            mimeType = "vnd.android.document/directory";
        }
        row.add("flags", Integer.valueOf(flags));
        row.add("mime_type", mimeType);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
