/*
 * Packs a small folder tree with ZipIO and checks the listed entry names, the entry info text and
 * a full or selected unpack. Further cases cover a missing archive and an entry whose name would
 * land outside the target folder.
 */
package ssp.xtools.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipIOTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Parent folders are created first so nested paths such as sub/deep can be written.
   */
  private static void write(File file, String text) throws Exception
  {
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), text.getBytes());
  }

  private static String read(File file) throws Exception
  { return new String(Files.readAllBytes(file.toPath())); }

  /**
   * The repeated text in a.txt gives the deflater something to compress; b.txt sits two folders
   * deep.
   */
  private File packTree() throws Exception
  {
    File folder = tmp.newFolder("src");
    write(new File(folder, "a.txt"), "alpha alpha alpha alpha");
    write(new File(folder, "sub/deep/b.txt"), "beta");
    File zip = new File(tmp.getRoot(), "src.zip");
    assertTrue(ZipIO.pack(zip, folder));
    return zip;
  }

  @Test
  public void packsListsAndUnpacksFolderTree() throws Exception
  {
    File zip = packTree();
    Vector<String> entries = ZipIO.getEntryList(zip);
    // Only files are listed, named relative to the packed folder with / separators, so two entries
    // remain.
    assertEquals(2, entries.size());
    assertTrue(entries.contains("a.txt") && entries.contains("sub/deep/b.txt"));
    ZipFile zipFile = new ZipFile(zip);
    String name = "a.txt";
    // The info text reads "Entry: a.txt (deflated N%)" with N a whole number.
    assertTrue(ZipIO.getEntryInfo(zipFile.getEntry(name)).matches("Entry: " + name + " \\(deflated \\d+%\\)"));
    zipFile.close();
    File target = new File(tmp.getRoot(), "out");
    assertTrue(ZipIO.unpack(zip, target));
    assertEquals("alpha alpha alpha alpha", read(new File(target, "a.txt")));
    assertEquals("beta", read(new File(target, "sub/deep/b.txt")));
  }

  @Test
  public void unpacksOnlySelectedEntries() throws Exception
  {
    File zip = packTree();
    // The entry name is taken from the list rather than spelled out, so the test uses whatever
    // form pack stored.
    String name = ZipIO.getEntryList(zip).stream().filter(n -> n.endsWith("b.txt")).findFirst().get();
    File target = new File(tmp.getRoot(), "out");
    // Selected entries are passed as Files built from entry names; only b.txt and its folders are
    // created.
    assertTrue(ZipIO.unpack(zip, target, new Vector<File>(Arrays.asList(new File(name)))));
    assertEquals("beta", read(new File(target, "sub/deep/b.txt")));
    assertFalse(new File(target, "a.txt").exists());
  }

  @Test
  public void missingArchiveFails()
  {
    File zip = new File(tmp.getRoot(), "none.zip");
    // A missing archive makes unpack return false and getEntryList return null.
    assertFalse(ZipIO.unpack(zip, new File(tmp.getRoot(), "out")));
    assertNull(ZipIO.getEntryList(zip));
  }

  @Test
  public void entryOutsideTargetFolderIsSkipped() throws Exception
  {
    // Built by hand because pack never writes an entry named ../evil.txt, which points one level
    // above the target.
    File zip = new File(tmp.getRoot(), "evil.zip");
    ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip));
    zos.putNextEntry(new ZipEntry("../evil.txt"));
    zos.write("x".getBytes());
    zos.putNextEntry(new ZipEntry("ok.txt"));
    zos.write("y".getBytes());
    zos.close();
    File target = tmp.newFolder("out");
    // Unpack still reports success: the escaping entry is skipped and the ordinary one is
    // extracted.
    assertTrue(ZipIO.unpack(zip, target));
    assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
    assertEquals("y", read(new File(target, "ok.txt")));
  }
}
