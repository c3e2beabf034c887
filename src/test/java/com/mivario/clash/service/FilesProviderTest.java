/*
 * Tests the files document provider. Its single root is the app's files directory, shown with
 * document id "/". Document ids below it are absolute paths. Listing children reports a directory
 * MIME type for folders and a generic type for files. Opening a file gives a readable descriptor.
 * Ids that resolve outside the files directory are refused with FileNotFoundException.
 */
package com.mivario.clash.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilesProviderTest {
    private FilesProvider provider;
    private File filesDir;

    @Before
    public void setUp() throws Exception {
        provider = Robolectric.setupContentProvider(FilesProvider.class);
        // The canonical path is used so that the paths built below match their resolved form, and
        // the escape ids are formed against the real directory.
        filesDir = RuntimeEnvironment.getApplication().getFilesDir().getCanonicalFile();
    }

    @Test
    public void rootIsTheFilesDirectoryAndListsItsChildren() throws Exception {
        Cursor roots = provider.queryRoots(null);
        assertTrue(roots.moveToFirst());
        // The root's title is "Security" and its id is "/", not a file-system path.
        assertEquals("Security", roots.getString(roots.getColumnIndexOrThrow("title")));
        assertEquals("/", roots.getString(roots.getColumnIndexOrThrow("document_id")));

        File folder = new File(filesDir, "profiles");
        assertTrue(folder.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(folder, "a.yaml"))) {
            out.write("mode: rule".getBytes());
        }
        assertTrue(new File(folder, "sub").mkdir());

        // The folder's absolute path serves directly as its document id. The count covers both the
        // file and the subfolder.
        Cursor children = provider.queryChildDocuments(folder.getAbsolutePath(), null, (String) null);
        assertEquals(2, children.getCount());
        while (children.moveToNext()) {
            String name = children.getString(children.getColumnIndexOrThrow("_display_name"));
            String mime = children.getString(children.getColumnIndexOrThrow("mime_type"));
            // Only directories get the directory MIME type. A .yaml file is still reported as
            // application/octet-stream.
            assertEquals(name.equals("sub") ? "vnd.android.document/directory" : "application/octet-stream", mime);
        }

        ParcelFileDescriptor fd = provider.openDocument(new File(folder, "a.yaml").getAbsolutePath(), "r", null);
        try (FileInputStream in = new ParcelFileDescriptor.AutoCloseInputStream(fd)) {
            assertEquals("mode: rule", new String(in.readAllBytes()));
        }
        // The auto-closing stream closed the descriptor, so detaching it afterwards throws.
        assertThrows(IllegalStateException.class, fd::detachFd);
    }

    @Test
    public void idsOutsideTheFilesDirectoryAreRefused() {
        // The sibling id shares the files directory's text prefix ("files2/a"). The escape id
        // climbs out with "..". "/etc" lies wholly outside. Each must be refused.
        String sibling = filesDir.getPath() + "2/a";
        String escape = filesDir.getPath() + "/../shared_prefs";
        for (String id : new String[] {"/etc", sibling, escape}) {
            assertThrows(FileNotFoundException.class, () -> provider.queryDocument(id, null));
        }
    }
}
