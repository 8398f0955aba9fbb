/*
 * Opens a JAR archive once and answers name lookups, streams and image decoding against its
 * entries. getInstance is the only way to obtain a reader, and it returns null when the file is
 * missing or cannot be opened as a JAR, so callers must check before use. Each read method first
 * confirms the name with a linear scan of all entries, then fetches it through the shared JarFile.
 * Failures are logged through XLogger and turned into null or empty results instead of exceptions.
 * close releases the archive and belongs after the last read.
 */
package ssp.xtools.io;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import ssp.xtools.logging.XLogger;

/**
 * Class /method to read entries embedded in a JAR file.
 */
public class JarReader 
{
  private static final String SOURCE = JarReader.class.getSimpleName();
 
  /**
   * Stays null when opening fails; getInstance uses that to reject the reader.
   */
  private JarFile jarFile = null;
  
  
  private JarReader(File file)
  {
    try 
    {
      jarFile = new JarFile(file);
    } 
    catch (IOException ioe)
    {
      XLogger.toLog(SOURCE, Level.SEVERE, ioe.getMessage()); 
    }
  }



  public static JarReader getInstance(File file)
  {
    JarReader jarReader = null;
    if (file.exists())
    {
      jarReader = new JarReader(file);
      // The constructor swallows the IOException, so a null jarFile is the only sign that the
      // archive could not be opened.
      if (jarReader.jarFile == null)
        jarReader = null;
    }
    return jarReader;
  }



  public Vector<JarEntry> getEntries() 
  {
    Vector<JarEntry> jarEntries = new Vector<JarEntry>();
    Enumeration<JarEntry> entryList = jarFile.entries();
    while (entryList.hasMoreElements()) 
    {
      jarEntries.add(entryList.nextElement());
    }
    return jarEntries;
  }



  public Enumeration<JarEntry> getFiles()
  {
    return jarFile.entries();
  }

  
  
  public boolean existsEntry(String entryName)
  {
    boolean exists = false;
    Vector<JarEntry> jarEntries = getEntries();
    // Names are compared exactly, including any directory prefix, and the loop keeps scanning
    // after a match.
    for (JarEntry jarEntry : jarEntries)
    {
      if (jarEntry.getName().equals(entryName))
        exists = true;
    }
    return exists;
    
  }
  
  
  

  public boolean existsFile(String fileName) 
  {
    boolean exists = false;
    Enumeration<JarEntry> entries = getFiles(); 
    while (entries.hasMoreElements()) 
    {
      if (entries.nextElement().getName().equals(fileName))
      {
        exists = true;
      }
    }
    return exists;
  }

  
  
  public InputStream getInputStream(String entryName) 
  {
    InputStream inputStream = null;
    // The returned stream belongs to the caller; it is null when the name is absent or opening
    // fails.
    if (existsEntry(entryName))
    {
      JarEntry jarEntry = jarFile.getJarEntry(entryName);        
      try 
      {
        inputStream = jarFile.getInputStream(jarEntry);
      } 
      catch (IOException ioe)
      {
        XLogger.toLog(SOURCE, Level.SEVERE, ioe.getMessage());
      }
    }
    else
    {
      XLogger.toLog(SOURCE, Level.SEVERE, 
                    "File "+entryName+" doesn't exists in JAR-Archive!");
    }  
    return inputStream;
  }
  
  
  
  public BufferedImage readImage(String entryName)
  {
    BufferedImage bufferedImage = null;
    try
    {
      if (existsEntry(entryName))
      {
        JarEntry jarEntry = jarFile.getJarEntry(entryName);        
        // ImageIO.read gives null for data it cannot decode, so a non-image entry also yields
        // null.
        bufferedImage = ImageIO.read(jarFile.getInputStream(jarEntry));
      } 
    } 
    catch (IOException ioe)
    {
      XLogger.toLog(SOURCE, Level.SEVERE, ioe.getMessage());
    }
    return bufferedImage;
  }


  
  public ImageIcon[] createImageIcons(String[] entrys)
  {
    ImageIcon[] imageIcons = new ImageIcon[entrys.length];
    for (int index = 0, length = entrys.length; index < length; index++)
    {
      if (existsEntry(entrys[index]))
      {  
        imageIcons[index] = new ImageIcon(readImage(entrys[index]));
      }  
      else
      {
        // A missing name still gets an icon built from empty bytes, keeping the result array
        // index-aligned with the input names.
        byte[] buf = {};
        imageIcons[index] = new ImageIcon(buf);
      }
    }
    return imageIcons;
  }
  
  
  
  
  public Vector<ImageIcon> getImageIcons(List<String> entrys) 
  {
    Vector<ImageIcon> imageIcons = new Vector<ImageIcon>();
    for (String entry : entrys)
    {
      if (existsEntry(entry))
      {  
        imageIcons.add(new ImageIcon(readImage(entry)));
      }  
      else
      {
        // Unlike createImageIcons, missing names are dropped here, so result positions may not
        // match the input list.
        XLogger.toLog(SOURCE, Level.WARNING, "Can not create image for entryname: "+entry);
      }  
    }  
    return imageIcons;
  }  
  
  
  
  public void close()
  {
    try 
    {
      jarFile.close();
    } 
    catch (IOException ioe)
    {
      XLogger.toLog(SOURCE, Level.SEVERE, ioe.getMessage());
    }
  }
  
  
  
}
