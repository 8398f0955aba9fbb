package ssp.xtools.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.util.Vector;
import java.util.logging.Level;

import ssp.xtools.logging.XLogger;

/**
 * Class for file/io operations.
 * 
 */
public class XFileIO
{
  private static final String SOURCE = XFileIO.class.getSimpleName();
  
  /**
   * Holds the failure of the last instance call only. Each call resets it, so isError reflects
   * that call alone. The static methods never set it.
   */
  private Exception exception = null;
  
  private int initialCapacity;
  private int capacityIncrement;

  /**
   * Count of lines kept by the last readVector call, after comment and empty-line filtering.
   */
  private int readLines = 0;

  
  /**
   * Default constructor to initialise a new object. Default 
   * setup values for initialCapacity (10) and capacityIncrement (10) 
   * are used.
   */
  public XFileIO()
  { this(10, 10); }
  
  /**
   * Constructor to initialise a new object. The initialCapacity
   * parameter represents the capacity of the vector returned by 
   * the read methods. The capacityIncrement parameter 
   * represents the number of adds within the vector. 
   * @param initialCapacity    (int) The initial capacity of the vector.
   * @param capacityIncrement  (int) The number of adds used to reallocate 
   *                                 the vector memory block.
   */
  public XFileIO(int initialCapacity, int capacityIncrement)
  { 
    // A negative initialCapacity makes readVector throw IllegalArgumentException from the Vector
    // constructor. An increment of 0 or less makes the Vector double its size when full.
    this.initialCapacity   = initialCapacity;
    this.capacityIncrement = capacityIncrement;
  }


  public int getInitialCapacity()
  { return initialCapacity; }


  /**
   * Method to set the initial capacity value for reading data.
   * @param initialCapacity  (int) Initial capcity size with default: 10 
   */
  public void setInitialCapacity(int initialCapacity)
  { this.initialCapacity = initialCapacity; }


  public int getCapacityIncrement()
  { return capacityIncrement; }


  /**
   * Setup the capacity increment (default 10)
   * @param capacityIncrement  (int) The capcity increment value.
   */
  public void setCapacityIncrement(int capacityIncrement)
  { this.capacityIncrement = capacityIncrement;  }


  public String getMessage()
  { return (exception != null) ? exception.getMessage() : null; }

  
  public boolean isError()
  { return (exception != null);  }

  
  
  public int getReadLines()
  { return readLines; }

  
  
  /**
   * Method to read a complete file into a Vector object. 
   * @param file           (File)    Filehandle
   * @param commentChars   (String)  Config file comment char(s) e.g. # ! ...
   * @param keepEmptyLines (boolean) <i>true</i> keep empty lines when reading the file,
   *                                 otherwise empty lines are ignored.
   * @param maxLines       (int)     With the number lines parameter you can define the
   *                                 maximum lines to read from the file or with 0 the 
   *                                 complete file.
   * @param initialCapacity(int)     Initial capacity value (e.g., 50).
   * @return vector. Each file line = one vector element 
   */
  public static Vector<String> read(File file, String commentChars, 
                                    boolean keepEmptyLines, int maxLines, int initialCapacity)
  {
    // No increment is passed, so this Vector grows by doubling.
    Vector<String> vector = new Vector<String>(initialCapacity);
    int readLines     = 0;
    BufferedReader reader = null;
    try
    {
      reader = new BufferedReader(new FileReader(file));
      String line;
      while ((line = reader.readLine()) != null)
      {
        // maxLines counts kept lines only, so skipped comments and empty lines do not use up the
        // limit. 0 means no limit.
        if (maxLines != 0 && readLines == maxLines)
          break;  
        
        // Test Comment/ Empty Line
        if ((commentChars == null || !checkComment(line, commentChars))
            && (keepEmptyLines || line.length() != 0))
        {
          vector.addElement(line);
          readLines++;
        }  
      }
      reader.close();
    }
    catch (IOException ioe)
    {
      // On any read error, including a missing file, null is returned rather than a partial list.
      vector = null;
      XLogger.toLog(SOURCE, Level.SEVERE, ioe.getMessage()); 
    }
    finally
    {
      // Also closes on the error path. A second close of an already closed BufferedReader is
      // harmless, and its exception is dropped.
      if (reader != null)
      {  
        try 
        { reader.close(); }
        catch (IOException ioe) { }
      }   
    }        
    return vector;
  }


  
  
  /**
   * Method to write a string vector to a file. 
   * @param file    (File) reference to write the data
   * @param vector  (Vector<String>) A vector object with string elementes
   * @param append  (boolean)  <i>true</i> append new lines to the file
   * @return (writing success) true -> successful otherwise unsuccessful
   */
  public static boolean write(File file, Vector<String> vector, boolean append)
  {
    // Failure is reported only through the return value and the log.
    boolean retval = true;
    PrintWriter pw = null; 
    try 
    {
      pw = new PrintWriter(new BufferedWriter(new FileWriter(file, append)));
      for (String string : vector) 
      {
        pw.println(string.toString());
      }
      // PrintWriter swallows IOExceptions, so checkError is the only way to see a failed write. It
      // flushes before checking.
      if (pw.checkError())
        throw new IOException("Error writing file " + file);
    } 
    catch (IOException ioe) 
    { 
      XLogger.toLog(SOURCE, Level.SEVERE, ioe.getMessage());
      retval = false;
    }
    finally
    {
      if (pw != null)
        pw.close();
    }
    return retval;
  }
    
  

  
  /**
   * Method to read a complete ASCII file into a Vector object. 
   * @param file           (File) Filehandle for reading the file 
   * @return vector. Each file line = one vector element 
   */
  public Vector<String> readVector(File file) 
  { return readVector(file, "!#", false, 0); }
  
  
  
  /**
   * Method to read a complete ASCII file into a Vector object. 
   * @param file           (File)    Filehandle
   * @param commentChars   (String)  Config file comment char(s) e.g. # ! ...
   * @return vector. Each file line = one vector element 
   */
  public Vector<String> readVector(File file, String commentChars) 
  { return readVector(file, commentChars, false, 0); }
  
  
  
  /**
   * Method to read a complete ASCII file into a Vector object. 
   * @param file           (File)    Filehandle
   * @param commentChars   (String)  Config file comment char(s) e.g. # ! ...
   * @param keepEmptyLines (boolean) to keep empty lines when read the file or ingore them.
   * @return vector. Each file line = one vector element 
   */
  public Vector<String> readVector(File file, String commentChars, 
                                   boolean keepEmptyLines)
  { return readVector(file, commentChars, keepEmptyLines, 0); }

  
  
  
  /**
   * Method to read a complete ASCII file into a Vector object. 
   * @param file           (File)    Filehandle
   * @param commentChars   (String)  Config file comment char(s) e.g. # ! ...
   * @param keepEmptyLines (boolean) <i>true</i> keep empty lines when reading the file,
   *                                 otherwise empty lines are ignored.
   * @param maxLines       (int)     With the number lines parameter you can define the
   *                                 maximum lines to read from the file or with 0 the 
   *                                 complete file.
   * @return vector. Each file line = one vector element 
   */
  public Vector<String> readVector(File file, String commentChars, 
                                   boolean keepEmptyLines, int maxLines)
  {
    
    Vector<String> vector = new Vector<String>(initialCapacity, capacityIncrement);
    // Fresh state per call, so readLines and exception describe only this read.
    readLines     = 0;
    exception     = null;
    BufferedReader reader = null;
    try
    {
      reader = new BufferedReader(new FileReader(file));
      String line;
      while ((line = reader.readLine()) != null)
      {
        if (maxLines != 0 && readLines == maxLines)
          break;  
        // Test Comment/Empty Line
        if ((commentChars == null || !checkComment(line, commentChars))
            && (keepEmptyLines || line.length() != 0))
        {
          vector.addElement(line);
          readLines++;
        }
      }
      reader.close();
    }
    catch (IOException ioe)
    {
      exception = ioe;
      // Null on failure; getMessage then gives the cause.
      vector = null;
      XLogger.toLog(SOURCE, Level.SEVERE, ioe.getMessage()); 
    }
    finally
    {
      if (reader != null)
        try 
        { reader.close(); }
        catch (IOException ioe) { }
    }        
    return vector;
  }


  
  /**
   * Method to check comment lines.
   * @param line           (String) Current file line.
   * @param commentChars   (String) Comment identifier e.g. #, !, ...
   * @return  <i>true</i>  the current line is a comment line
   *          <i>false</i> the current line isn't a comment
   */
  private static boolean checkComment(String line, String commentChars)
  {
    // Only the first character is tested. "  #x" with leading blanks is kept, while "#x" is
    // dropped when '#' is in commentChars. Empty lines never count as comments; the empty-line
    // rule handles them.
    boolean retVal = false;
    if (line.length() != 0)
    {  
      // check the first char of every line ...
      for (int i=0; i < commentChars.length(); i++)
      {
        if (line.charAt(0) == commentChars.charAt(i))
          retVal = true;
      }
    }
    return retVal;
  }

  
  
  
  /**
   * Writes a string vector to a file, replacing its content.
   * @param file
   * @param vector
   * @return true -> successful otherwise unsuccessful
   */
  public boolean writeVector(File file, Vector<String> vector)
  { return writeVector(file, vector, false); }
  
  
  
  
  /**
   * Method to write a string vector to a file. 
   * @param file    (File) reference to write the data
   * @param vector  (Vector<String>) A vector object with string elementes
   * @param append  (boolean)  <i>true</i> append new lines to the file
   * @return (writing success) true -> successful otherwise unsuccessful
   */
  public boolean writeVector(File file, Vector<String> vector, boolean append)
  {
    boolean retval = true;
    exception = null;
    PrintWriter pw = null; 
    try 
    {
      // With append false an existing file is truncated when opened, so a later failure leaves it
      // shortened or empty.
      pw = new PrintWriter(new BufferedWriter(new FileWriter(file, append)));
      for (String string : vector) 
      {
        pw.println(string.toString());
      }
      if (pw.checkError())
        throw new IOException("Error writing file " + file);
    } 
    catch (IOException ioe) 
    { 
      exception = ioe;
      XLogger.toLog(SOURCE, Level.SEVERE, ioe.getMessage());
      retval = false;
    }
    finally
    {
      if (pw != null)
        pw.close();
    }
    return retval;
  }



  /**
   * Method to read a saved object.
   * @param file (File) Filehandle
   * @return object
   */
  public Object readObject(File file) 
  {
    
    // Null covers a missing or corrupt file and a class not on the classpath. isError tells a
    // failure apart from a stored null.
    Object obj = null;
    exception = null;
    ObjectInputStream ois = null;
    try 
    {
      ois = new ObjectInputStream (new FileInputStream(file));
       obj = ois.readObject();
    } 
    catch (IOException ioe)
    {
      obj = null;
      exception = ioe;
      XLogger.toLog(SOURCE, Level.SEVERE, ioe.getMessage());
    }
    catch (ClassNotFoundException clnfe)
    {
      obj = null;
      exception = clnfe;      
      XLogger.toLog(SOURCE, Level.SEVERE, clnfe.getMessage());
    }  
    finally
    {
      if (ois != null)
      {
        try 
        { ois.close();  }
        catch (IOException ioe)
        { }
      }  
    }
    return obj;
  }



  /**
   * Method to write an object to file.
   * @param file (File) Filehandle
   * @param obj  (Object)  Object to be saved.
   * @return write sucsess
   *         <i>true</i> successfuly<br>
   *         <i>false</i> unsuccessful              
   */
  public boolean writeObject(File file, Object obj) 
  {
    // obj and everything it references must be Serializable, else NotSerializableException lands
    // in the IOException branch.
    ObjectOutputStream  os = null;      
    exception = null;
    try
    {                
      os = 
        new ObjectOutputStream(new FileOutputStream(file));
      os.writeObject(obj);
      os.flush();
    } 
    catch (IOException ioe)
    {
      exception = ioe;
      XLogger.toLog(SOURCE, Level.SEVERE, ioe.getMessage());
      // Returning from catch still runs finally, so the stream is closed on failure too.
      return false;
    }
    finally
    {
      if (os != null)
      {
        try 
        { os.close();  }
        catch (IOException ioe)
        { }
      } 
    }  
    return true;
  }

  
}
