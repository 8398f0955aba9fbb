/*
 * Drives ConsoleIO through swapped System.in and System.out streams: typed input is fed one line
 * per read, printed output is captured as bytes, and each test's streams are put back afterwards.
 * The tests cover how short input lines are skipped and how print frames a list, pages it and
 * marks an empty one.
 */
package ssp.xtools.io;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class ConsoleIOTest
{
  /**
   * Saved at construction so restore can reinstate the real console streams after each test.
   */
  private final InputStream in = System.in;
  private final PrintStream out = System.out;

  @After
  public void restore()
  {
    System.setIn(in);
    System.setOut(out);
  }

  /** Feeds the text one line per read, as a terminal does. */
  private static void type(String text)
  {
    final byte[] bytes = text.getBytes();
    System.setIn(new InputStream()
    {
      private int pos = 0;

      @Override
      public int read()
      { return pos < bytes.length ? bytes[pos++] : -1; }

      // Returning at most one line per call keeps any read-ahead buffer from taking lines meant
      // for a later read, as with terminal input.
      @Override
      public int read(byte[] b, int off, int len)
      {
        if (pos >= bytes.length)
          return -1;
        int n = 0;
        while (n < len && pos < bytes.length)
        {
          b[off + n++] = bytes[pos];
          if (bytes[pos++] == '\n')
            break;
        }
        return n;
      }
    });
  }

  private static ByteArrayOutputStream capture()
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    System.setOut(new PrintStream(bytes, true));
    return bytes;
  }

  @Test
  public void readStringSkipsLinesShorterThanMinimum()
  {
    // The empty first line is rejected by the plain read, so the second line is returned.
    type("\nfirst\n");
    assertEquals("first", ConsoleIO.readString());
    type("ab\nabcd\n");
    // With a minimum of 3, "ab" (2 characters) is skipped and "abcd" (4) is accepted.
    assertEquals("abcd", ConsoleIO.readString(3));
  }

  @Test
  public void printFramesListAndWaitsForReturnAfterEachPage()
  {
    // Six items at two per page give three pages; the prompt follows pages one and two only, so
    // two RETURNs are needed.
    type("\n\n");
    ByteArrayOutputStream bytes = capture();
    ConsoleIO.print("Title", 10, Arrays.asList("a", "b", "c", "d", "e", "f"), 2);
    String wait = "> Press RETURN for next lines ...";
    assertEquals(String.join("\n", "", "==========", "Title", "----------", "a", "b", wait,
                             "c", "d", wait, "e", "f", "==========", ""),
                 bytes.toString().replace(System.lineSeparator(), "\n"));
  }

  @Test
  public void printShowsEmptyForNullOrEmptyListWithDefaultWidth()
  {
    ByteArrayOutputStream bytes = capture();
    // A null list and an empty list print the same framed [EMPTY] block.
    ConsoleIO.print("None", null, 5);
    ConsoleIO.print("None", Arrays.<String>asList(), 5);
    String[] lines = bytes.toString().split(System.lineSeparator());
    // lines[0] is empty and lines[1] the top rule, whose length shows the width used when none is
    // given.
    assertEquals(76, lines[1].length());
    // Each block has five lines after a leading empty one, so the first [EMPTY] is at index 4 and
    // the second at 4 + 6 = 10.
    assertEquals("     [EMPTY]", lines[4]);
    assertEquals("     [EMPTY]", lines[10]);
  }
}
