package ssp.xtools.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import ssp.xtools.logging.XLogger;

/**
 * With this class you are able to pack and unpack folder/files
 * to a ZIP archive. The compression level if fixed to "best".
 */
public class ZipIO 
{
  private static final String SOURCE = ZipIO.class.getSimpleName();
  /**
   * Shared by every call and must be above 0, because a zero-length read returns 0 and never ends
   * the copy loops.
   */
  public static int bufferSize = 1024;
  

  /**
   * Method to read a entry list from a ZIP-File.
   * @param file
   * @return list
   */
  public static Vector<String> getEntryList(File file) 
  {
    Vector<String> list = new Vector<String>();
    ZipInputStream ziStream = null;
    try
    {
      ziStream = new ZipInputStream(new FileInputStream(file));
      ZipEntry zipEntry = ziStream.getNextEntry();
      while (zipEntry != null) 
      {
        list.addElement(zipEntry.getName());
        ziStream.closeEntry();
        zipEntry = ziStream.getNextEntry();
      }
    }
    catch(Exception e)
    {
      // Null, not a partial list, when the archive cannot be opened or read.
      list = null;
      XLogger.toLog(SOURCE, Level.SEVERE, e.getMessage());
    }
    finally
    {
      if (ziStream != null)
      {
        try 
        { ziStream.close(); }
        catch (IOException ioe) { }
      }  
    }  
    return list;
  }

  
  /**
   * Method returns the entry description as readable string:
   * name of entry and the compression ratio in percent.
   * @param zipEntry (ZipEntry) entry object
   * @return entry info (String)
   */
  public static String getEntryInfo(ZipEntry zipEntry)
  {
    StringBuilder sb = new StringBuilder();
    sb.append("Entry: " + zipEntry.getName());
    if (zipEntry.getMethod() == ZipEntry.DEFLATED) 
    {
      // getSize is -1 when the entry header carries no size, which falls into the 0% branch.
      long size  = zipEntry.getSize();
      if (size > 0) 
      {
        long compressedSize = zipEntry.getCompressedSize();
        // Integer percent, truncated: size 1000 with compressed size 250 gives 75.
        long ratio = (100 * (size - compressedSize)) / size;
        sb.append(" (deflated "+ ratio+ "%)");
      } 
      else 
      {
        sb.append(" (deflated 0%)");
      }
    } 
    else 
    {
      sb.append(" (stored 0%)");
    }
    return sb.toString();
  }
  
  
  
  public static boolean unpack(File zipFilename, File unpack_dir) 
  { return unpack(zipFilename, unpack_dir, null); }
  
  
  
  /**
   * Method to unpack a ZIP-File. 
   * @param zipFilename (File) Name of the ZIP-Archive
   * @param unpack_dir (File) Name of the sub-dir for unpacking.
   * @param uncompress entries to unpack, null for all entries
   * @return true -> successful otherwise unsuccessful
   */
  public static boolean unpack(File zipFilename, File unpack_dir, 
                               Vector<File> uncompress)
  {
    boolean success = false;
    int count = 0;
    String name;
    ZipInputStream   zis = null; 
    BufferedOutputStream bos = null;
    try 
    {
      byte buffer[] = new byte[bufferSize];
      zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFilename)));
      // The trailing separator keeps a sibling like "out2" from passing a prefix check against
      // "out".
      String basePath = unpack_dir.getCanonicalPath() + File.separator;
      ZipEntry zipEntry = zis.getNextEntry();
      while (zipEntry != null) 
      { 
        name = zipEntry.getName();
        // Matching uses File.equals on the raw entry name, so the list must hold relative names
        // such as new File("dir/a.txt").
        if (uncompress == null || (uncompress != null && uncompress.contains(new File(name))))
        {  
          /* Creat new file entry */
          File zipEntryfile = new File(unpack_dir.getPath() + File.separator + name);  
          // skip entries that would be written outside the target directory
          if (!(zipEntryfile.getCanonicalPath() + File.separator).startsWith(basePath))
          {
            // Entries resolving outside the target, e.g. "../x", are skipped while the rest still
            // unpacks.
            XLogger.toLog(SOURCE, Level.WARNING, "Entry outside target directory skipped: "+name);
          }
          /* create directorys if it's not existing */
          else if (name.endsWith("/")) 
          {
            // Names ending in "/" are directory entries and carry no data.
            zipEntryfile.mkdirs();
          }
          else 
          {
            // Parents are created here because archives need not contain separate directory
            // entries.
            File parent = zipEntryfile.getParentFile();
            if (parent != null) 
              parent.mkdirs();
            // Copies until read returns -1, which marks the end of the current entry, not of the
            // archive.
            bos = new BufferedOutputStream(new FileOutputStream(zipEntryfile));
            // Zieh die Daten aus dem Stream
            while ((count = zis.read(buffer, 0, bufferSize)) > -1)
              bos.write(buffer, 0, count);
            bos.close();
          }
        }  
        // close current zipentry and start with next zipentry
        zis.closeEntry();
        zipEntry = zis.getNextEntry();
      } // end: while
      // Reached only when every entry was handled. On failure, files written so far stay on disk.
      success = true;
    } 
    catch (FileNotFoundException fnfe)
    {
      XLogger.toLog(SOURCE, Level.SEVERE, fnfe.getMessage());
      success = false;
    } 
    catch (IOException ioe)
    {  
      XLogger.toLog(SOURCE, Level.SEVERE, ioe.getMessage());
      success = false;
    }
    catch (IllegalArgumentException iae)
    {  
      // ZipInputStream raises this for entry names it cannot decode.
      XLogger.toLog(SOURCE, Level.SEVERE, "Special chars in filename: "+iae.getMessage());
      success = false;
    }    
    finally
    {
      if (zis != null)
      {  
        try 
        { zis.close();  }
        catch (IOException ioe) { }
      }
    }  
    return success;
  } // end: unpack
  
  
  
  /**
  * Method to pack a folder and all subfolders into a zip file.
  * @param zipFilename (File) (Dateipfad fuer das Zip Archive)
  * @param pack_dir    (File) Directory fuer den Inhalt des Zip-Archives.
  * @return true -> successful otherwise unsuccessful
  */
  public static boolean pack(File zipFilename, File pack_dir) 
  {
    boolean success = false;
    ZipOutputStream zos = null;
    try
    {
      zos = new ZipOutputStream(new FileOutputStream(zipFilename));
      zos.setMethod(ZipOutputStream.DEFLATED);
      
      // value range 0 = Deflater.NO_COMPRESSION up to 
      //             9 = Deflater.BEST_COMPRESSION
      zos.setLevel(Deflater.BEST_COMPRESSION);
      packFolder(zos, zipFilename, pack_dir, pack_dir, true);
      // Closing writes the central directory, so success is set only after it. The close in
      // finally covers the failure paths.
      zos.close();
      success = true;
    }
    catch (FileNotFoundException fnfe)
    {
      XLogger.toLog(SOURCE, Level.SEVERE, fnfe.getMessage());
      success = false;
    } 
    catch (IOException ioe)
    {  
      XLogger.toLog(SOURCE, Level.SEVERE, ioe.getMessage());
      success = false;
    }
    catch (Exception e)
    {
      // Catches the NullPointerException raised when pack_dir is not a readable directory.
      XLogger.toLog(SOURCE, Level.SEVERE, e.getMessage());      
      success = false;
    }
    finally
    {
      if (zos != null)
      {  
        try 
        { zos.close();  }
        catch (IOException ioe) { }
      }   
    }  
    return success;
  }


  
  
  /**
   * Methode zum Archivieren von Files. <br>
   * Each file is stored with its path relative to the base folder.
   * @param zos          target zip stream
   * @param zipFilename  zip archive file
   * @param pack_dir     current directory with the files to archive
   * @param baseFolder   directory removed from the entry names
   * @param recurseFiles soll auch die Unterverzeichnisse gezippt werden
   * @return true
   */
  private static boolean packFolder(ZipOutputStream zos, File zipFilename,
                                File pack_dir, File baseFolder, 
                                boolean recurseFiles)
                                throws Exception
  { 
    byte[] buffer = new byte[bufferSize];
    int bytesIn;
    // listFiles returns null for a non-directory or an I/O error. The loop then throws, and pack
    // reports false.
    File fileList[] = pack_dir.listFiles();
    // Depth-first walk. Only files become entries, so empty directories are not stored.
    for (int i = 0; i < fileList.length; i++) 
    {
      // Ist der Eintrag ein Verzeichnis
      if (fileList[i].isDirectory()) 
      {
        // und werden Unterverzeichnisse gezippt
        if (recurseFiles) 
          packFolder(zos, zipFilename, fileList[i], baseFolder, recurseFiles);
      } 
      else 
      {
        String baseString = baseFolder.toString();
        String zipPathString  = fileList[i].toString();
        // Base "/tmp/src" and file "/tmp/src/a/b.txt" give "a/b.txt". The +1 drops the separator,
        // and '/' is the separator ZIP entry names use.
        String filename = zipPathString.substring(baseString.length() + 1).replace(File.separatorChar, '/');
        ZipEntry z_entry = new ZipEntry(filename);
        FileInputStream fis = new FileInputStream(fileList[i]);
        zos.putNextEntry(z_entry);
        while ((bytesIn = fis.read(buffer, 0, bufferSize)) != -1) 
        {
          zos.write(buffer, 0, bytesIn);
        }
        fis.close();
        zos.closeEntry();
      }  
    }  
    return true;
  }
  

}
