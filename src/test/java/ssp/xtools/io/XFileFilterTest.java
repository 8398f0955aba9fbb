/*
 * Checks XFileFilter's matching when listing a real folder and when testing single files, plus how
 * its description text is built.
 */
package ssp.xtools.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XFileFilterTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void listsFilesWithGivenExtensionsAndFolders() throws Exception
  {
    tmp.newFile("a.TXT");
    tmp.newFile("b.doc");
    tmp.newFile("c.png");
    tmp.newFile("noext");
    tmp.newFolder("sub");
    // Extensions are matched without regard to case and may be separated by comma and space; the
    // folder is accepted too, so a.TXT, b.doc and sub give 3.
    assertEquals(3, tmp.getRoot().listFiles(new XFileFilter("txt, Doc")).length);
  }

  @Test
  public void extensionRulesAndDescription()
  {
    // The "*" extension stands for files with no extension: noext matches, a.txt does not.
    XFileFilter any = new XFileFilter(new String[] { "*" }, "Plain");
    assertTrue(any.accept(new File("noext")));
    assertFalse(any.accept(new File("a.txt")));
    assertTrue(new XFileFilter("JPG gif").accept(new File("photo.jpg")));
    assertTrue(any.accept(tmp.getRoot()));
    assertEquals("Plain (*)", any.getDescription());
    XFileFilter texts = new XFileFilter("txt,doc", "Texts");
    // The description appends the extensions in parentheses, joined by a comma and space.
    assertEquals("Texts (txt, doc)", texts.getDescription());
    texts.setExtensionListInDescription(false);
    assertEquals("Texts", texts.getDescription());
  }
}
