package ssp.xtools.io;

import java.util.List;
import java.util.Scanner;

import ssp.xtools.util.StringOp;

/**
 * Class provides methods to handle io data from/to console.
 */
public class ConsoleIO 
{ 
  
  /**
   * Rejects empty lines and returns only once something was typed.
   */
  public static String readString()
  { return readString(1); }

  /**
   * Reads lines from stdin until a line with at least the given length is entered.
   * @param minLength  minimum length of the accepted line
   * @return the accepted line
   */
  public static String readString(int minLength)
  {
    Scanner scanner = new Scanner(System.in);
    // Blocks until a long enough line arrives. With minLength 0 any line ends it, even a bare
    // RETURN. Scanner.nextLine throws NoSuchElementException at end of input.
    String line = null;
    while ((line = scanner.nextLine()).length() < minLength);
    return line; 
  }

  
  /**
   * Method to print a list to stdout with a defined number
   * lines per page. After each page waits for ENTER- press 
   * to continue next page.
   * 
   * @param title
   * @param length        width of the separator lines
   * @param list
   * @param linesPerPage
   */
  public static void print(String title, int length, List<String> list, int linesPerPage)
  {
    System.out.println("");
    System.out.println(StringOp.create('=', length));
    System.out.println(title);
    System.out.println(StringOp.create('-', length));
    if (list != null && list.size() != 0)
    {
      int lineCount = 0;
      for (String string : list)
      {
        System.out.println(string);
        lineCount++;
        if (lineCount < list.size() - 1)
        {
          // linesPerPage must be positive, because zero makes the modulo throw
          // ArithmeticException.
          if (lineCount % linesPerPage == 0)
          {
            // Ausgabe stoppen -> xxx Zeilen des Scripts wurden ausgegeben!
            // zum Fortfahren RETURN druecken ...
            System.out.println("> Press RETURN for next lines ...");
            // Length 0 accepts a bare RETURN as the signal to go on.
            readString(0);
          }  
        }  
      } 
    }
    else
    {
      System.out.println("     [EMPTY]");
    }  
    System.out.println(StringOp.create('=', length));
  }

  
  /**
   * Prints the list with a separator width of 76 characters.
   * @param title
   * @param list
   * @param linesPerPage
   */
  public static void print(String title, List<String> list, int linesPerPage)
  { 
    print(title, 76, list, linesPerPage); 
  }
  
  
  
  
  
}
