/*
 * Builds a small jar in a temporary folder and checks JarReader's lookups on it: entry listing,
 * existence tests, raw streams, decoded images and icon lists. Separate cases show that a missing
 * or non-jar file yields no reader, and that a missing entry gives null, a blank icon or no icon
 * depending on the method.
 */
package ssp.xtools.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JarReaderTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * The jar holds two entries: a 3x2 PNG under img/ and a five-byte text file.
   */
  private File createJar() throws Exception
  {
    File file = tmp.newFile("test.jar");
    JarOutputStream jos = new JarOutputStream(new FileOutputStream(file));
    jos.putNextEntry(new JarEntry("img/dot.png"));
    // ImageIO.write leaves the stream open, so the next entry can still be added.
    ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", jos);
    jos.putNextEntry(new JarEntry("readme.txt"));
    jos.write("hello".getBytes());
    // Closing writes the archive's directory; without it the jar could not be opened for reading.
    jos.close();
    return file;
  }

  @Test
  public void readsEntriesStreamsAndImages() throws Exception
  {
    JarReader reader = JarReader.getInstance(createJar());
    // Only the two file entries exist, since no separate img/ folder entry was written.
    assertEquals(2, reader.getEntries().size());
    assertTrue(reader.getFiles().hasMoreElements());
    assertTrue(reader.existsEntry("img/dot.png"));
    assertTrue(reader.existsFile("readme.txt"));
    InputStream stream = reader.getInputStream("readme.txt");
    byte[] text = new byte[5];
    assertEquals(5, stream.read(text));
    assertEquals("hello", new String(text));
    // A width of 3 shows the PNG entry was decoded into an image, not merely found.
    assertEquals(3, reader.readImage("img/dot.png").getWidth());
    assertEquals(3, reader.getImageIcons(Collections.singletonList("img/dot.png")).get(0).getIconWidth());
    reader.close();
  }

  @Test
  public void missingJarOrEntryGivesNullBlankIconOrNoIcon() throws Exception
  {
    // A missing file and a plain text file both give null rather than an exception.
    assertNull(JarReader.getInstance(new File(tmp.getRoot(), "none.jar")));
    assertNull(JarReader.getInstance(tmp.newFile("plain.txt")));
    JarReader reader = JarReader.getInstance(createJar());
    assertFalse(reader.existsEntry("none.png"));
    assertFalse(reader.existsFile("none.png"));
    assertNull(reader.getInputStream("none.png"));
    ImageIcon[] icons = reader.createImageIcons(new String[] { "img/dot.png", "none.png" });
    assertEquals(3, icons[0].getIconWidth());
    // createImageIcons keeps one slot per name, filling a missing entry with an imageless icon
    // whose width is -1.
    assertEquals(-1, icons[1].getIconWidth());
    // getImageIcons instead drops the missing name, so only one icon is returned.
    assertEquals(1, reader.getImageIcons(Arrays.asList("none.png", "img/dot.png")).size());
    reader.close();
  }
}
