/*
 * Round-trips text lines and serialized objects through XFileIO in a temporary folder. Text reads
 * filter comment and empty lines according to their arguments, while instance methods also record
 * an error flag and message that the next successful call clears.
 */
package ssp.xtools.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XFileIOTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private static Vector<String> lines(String... lines)
  { return new Vector<String>(Arrays.asList(lines)); }

  @Test
  public void writesAndReadsTextSkippingCommentsAndEmptyLines()
  {
    File file = new File(tmp.getRoot(), "text.txt");
    XFileIO io = new XFileIO();
    // The write keeps every line; the default read drops lines starting with # or ! and empty
    // lines.
    assertTrue(io.writeVector(file, lines("#comment", "a", "", "!note", "b")));
    assertEquals(lines("a", "b"), io.readVector(file));
    // getReadLines counts the lines returned, here 2.
    assertEquals(2, io.getReadLines());
    assertFalse(io.isError());
  }

  @Test
  public void commentCharsEmptyLinesMaxLinesAndAppend()
  {
    File file = new File(tmp.getRoot(), "text.txt");
    assertTrue(XFileIO.write(file, lines("#comment", "a", "", "!note"), false));
    assertTrue(XFileIO.write(file, lines("b"), true));
    // With no comment characters, empty lines kept and limit 0, all five stored lines come back.
    assertEquals(lines("#comment", "a", "", "!note", "b"), XFileIO.read(file, null, true, 0, 10));
    // A limit of 3 counts kept lines: "a", "" and "!note" fill it, so "b" is left out.
    assertEquals(lines("a", "", "!note"), XFileIO.read(file, "#", true, 3, 10));
    // Only # marks a comment here, so "!note" survives while the empty line is dropped.
    assertEquals(lines("a", "!note", "b"), new XFileIO().readVector(file, "#"));
    // With both ! and # as comment marks, a limit of 2 stops after "a" and the empty line.
    assertEquals(lines("a", ""), new XFileIO().readVector(file, "!#", true, 2));
    new XFileIO().writeVector(file, lines("c"), true);
    assertEquals(lines("a", "", "b", "c"), new XFileIO().readVector(file, "!#", true, 0));
  }

  @Test
  public void missingTextFileGivesNullAndError()
  {
    File file = new File(tmp.getRoot(), "none.txt");
    // A missing file reads as null.
    assertNull(XFileIO.read(file, "#", false, 0, 10));
    XFileIO io = new XFileIO();
    assertNull(io.readVector(file));
    assertTrue(io.isError());
    assertNotNull(io.getMessage());
    // A successful write resets the error flag and message left by the failed read.
    io.writeVector(file, lines("a"));
    assertFalse(io.isError());
    assertNull(io.getMessage());
  }

  @Test
  public void writeErrorFails()
  {
    // Writing to /dev/full fails for lack of space; the test is skipped where that device is
    // absent.
    File full = new File("/dev/full");
    assumeTrue(full.exists());
    assertFalse(XFileIO.write(full, lines("a"), false));
    XFileIO io = new XFileIO();
    assertFalse(io.writeVector(full, lines("a")));
    assertTrue(io.isError());
  }

  @Test
  public void savesAndReadsObjects()
  {
    File file = new File(tmp.getRoot(), "object.ser");
    XFileIO io = new XFileIO();
    assertTrue(io.writeObject(file, lines("a", "b")));
    assertEquals(lines("a", "b"), io.readObject(file));
    assertFalse(io.isError());
  }

  @Test
  public void missingFileOrUnserializableObjectFails()
  {
    XFileIO reader = new XFileIO();
    assertNull(reader.readObject(new File(tmp.getRoot(), "none.ser")));
    assertTrue(reader.isError());
    XFileIO writer = new XFileIO();
    // A plain Object is not Serializable, so the write fails and sets the error flag.
    assertFalse(writer.writeObject(new File(tmp.getRoot(), "object.ser"), new Object()));
    assertTrue(writer.isError());
  }
}
