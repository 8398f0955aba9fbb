/*
 * Exercises FileOp on real files in a temporary folder: copying, moving and deleting; the
 * exceptions raised for a missing source or an existing target; locale-based resource lookup;
 * recursive search and listing; and string helpers for names, extensions, drives and paths.
 */
package ssp.xtools.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ssp.xtools.io.XFileFilter;

public class FileOpTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static String read(File file) throws Exception
    {
        return new String(Files.readAllBytes(file.toPath()));
    }

    @Test
    public void copiesMovesAndDeletesFiles() throws Exception
    {
        File source = tmp.newFile("source.txt");
        Files.write(source.toPath(), "0123456789".getBytes());
        File copy = new File(tmp.getRoot(), "copy.txt");
        // The last argument 4 does not divide the ten bytes evenly, yet the copy is whole.
        assertTrue(FileOp.copyFile(source, copy, 4));
        assertEquals("0123456789", read(copy));
        File moved = new File(tmp.getRoot(), "new/dir/moved.txt");
        // The missing folders new/dir are created for the target, and the source is removed.
        assertTrue(FileOp.moveFile(copy, moved, false));
        assertFalse(copy.exists());
        assertEquals("0123456789", read(moved));
        // Deleting new also removes dir and the file inside it.
        assertTrue(FileOp.deleteDirectory(new File(tmp.getRoot(), "new")));
        assertFalse(moved.getParentFile().exists());
    }

    @Test
    public void copyAndMoveRaiseForMissingSourceOrExistingTarget() throws Exception
    {
        File source = tmp.newFile("source.txt");
        File target = tmp.newFile("target.txt");
        File missing = new File(tmp.getRoot(), "none.txt");
        // A missing source raises FileOpException for both copy and move.
        assertThrows(FileOpException.class, () -> FileOp.copyFile(missing, target, 0));
        assertThrows(FileOpException.class, () -> FileOp.moveFile(missing, new File(tmp.getRoot(), "x.txt"), false));
        // An existing target raises unless overwriting is allowed, as the next call does.
        assertThrows(FileOpException.class, () -> FileOp.moveFile(source, target, false));
        assertTrue(FileOp.moveFile(source, target, true));
    }

    @Test
    public void getUrlPrefersLocaleNamesAndClassPath() throws Exception
    {
        String name = new File(tmp.getRoot(), "msg").getPath();
        File country = tmp.newFile("msg_de_DE.properties");
        File language = tmp.newFile("msg_de.properties");
        File plain = tmp.newFile("msg.properties");
        // Lookup tries name_de_DE first, then name_de, then the bare name; a null extension finds
        // .properties files as "properties" does.
        assertEquals(country.toURI().toURL(), FileOp.getURL(name, Locale.GERMANY, null, null));
        country.delete();
        assertEquals(language.toURI().toURL(), FileOp.getURL(name, Locale.GERMANY, null, "properties"));
        language.delete();
        assertEquals(plain.toURI().toURL(), FileOp.getURL(name, Locale.GERMANY, null, null));
        // With extension txt no candidate exists, so the result is null.
        assertNull(FileOp.getURL(name, Locale.GERMANY, null, "txt"));
        // Created in the working directory with a country-specific name that would otherwise come
        // first.
        File local = new File("xtools_test_de_DE.properties");
        assertTrue(local.createNewFile());
        try
        {
            // When a class is given, the class-path resource xtools_test_de.properties is returned
            // even though a local xtools_test_de_DE file exists.
            assertEquals(FileOpTest.class.getResource("/xtools_test_de.properties"),
                         FileOp.getURL("xtools_test", Locale.GERMANY, FileOpTest.class, null));
        }
        finally
        {
            // Removed in finally so a failed assertion does not leave the file in the working
            // directory.
            local.delete();
        }
    }

    @Test
    public void searchesAndListsWithFilterAndRecursion() throws Exception
    {
        File root = tmp.getRoot();
        File top = tmp.newFile("top.txt");
        tmp.newFolder("sub", "deep");
        File report = new File(root, "sub/deep/report.txt");
        report.createNewFile();
        new File(root, "sub/notes.doc").createNewFile();
        // The plain search looks into subfolders and finds report.txt two levels down.
        assertTrue(FileOp.searchFilename(root, "report.txt"));
        assertFalse(FileOp.searchFilename(root, "none.txt"));
        // Given a file instead of a folder, the search returns false.
        assertFalse(FileOp.searchFilename(top, "top.txt"));
        // Prefix rep with extension .txt finds the nested report when the last argument is true.
        assertEquals(report, FileOp.searchFilename(root, "rep", ".txt", true, true));
        // With the last argument false the search stays at the top level, so nothing is found.
        assertNull(FileOp.searchFilename(root, "rep", ".txt", true, false));
        assertNull(FileOp.searchFilename(root, "report.txt", ".doc", false, true));
        Vector<File> files = new Vector<File>();
        FileOp.listFiles(root, files, new XFileFilter("txt"));
        // Recursive listing with the txt filter finds top.txt and report.txt, while notes.doc is
        // rejected.
        assertEquals(2, files.size());
        files.clear();
        // Without recursion only top.txt is listed.
        FileOp.listFiles(root, files, new XFileFilter("txt"), false);
        assertEquals(Arrays.asList(top), files);
        Vector<File> folders = new Vector<File>();
        // Only sub lies directly in the root.
        FileOp.listFolders(root, folders, false);
        assertEquals(1, folders.size());
        // The vector is not cleared, so sub and deep are appended to the earlier sub: 1 + 2 = 3.
        FileOp.listFolders(root, folders, true);
        assertEquals(3, folders.size());
    }

    @Test
    public void namesAndExtensions()
    {
        File file = new File("/data/Arc.TAR.GZ");
        // Only the last extension is removed, and its case is kept.
        assertEquals("Arc.TAR", FileOp.getFilename(file));
        // The extension is returned in lower case.
        assertEquals("gz", FileOp.getExtension(file));
        assertEquals("", FileOp.getExtension(new File("/data/noext")));
        // A path with no drive letter gives an empty drive; C:\dir gives c:\ in lower case.
        assertEquals("", FileOp.getDrive(file));
        assertEquals("c:\\", FileOp.getDrive(new File("C:\\dir")));
        // The path comes back in lower case, and a bare file name gives an empty string.
        assertEquals("/data/arc.tar.gz", FileOp.getRelativePath(file));
        assertEquals("", FileOp.getRelativePath(new File("pom.xml")));
        assertEquals("/data/report.txt", FileOp.addExtension("/data/report", "txt", false));
        // Without replacing, an existing extension is kept; with true, doc is replaced by txt.
        assertEquals("/data/report.doc", FileOp.addExtension("/data/report.doc", "txt", false));
        assertEquals(new File("/data/report.txt"), FileOp.addExtension(new File("/data/report.doc"), "txt", true));
    }
}
