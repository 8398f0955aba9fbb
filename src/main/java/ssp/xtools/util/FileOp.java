package ssp.xtools.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Vector;

import ssp.xtools.io.XFileFilter;

/**
 * Class FileOp.
 */
public class FileOp
{
    /**
     * Method getURL looks up a resource, preferring the most locale-specific name.
     * 
     * @param name File name.
     * @param locale Locale for selecting the right resource.
     * @param baseClass Class to read from JAR files.
     * @param extension File extension (without dot, e.g. 'txt').
     */
    public static URL getURL(String name, Locale locale, Class<?> baseClass, String extension)
    {
        // Null locale and extension fall back to the JVM default locale and "properties".
        if (locale == null)
        {
            locale = Locale.getDefault();
        }
        if (extension == null)
        {
            extension = "properties";
        }
        // Candidates, most specific first: name "msg" with locale de_DE tries
        // "msg_de_DE.properties", then "msg_de.properties", then "msg.properties".
        String localeName = name + "_" + locale.getLanguage() + "_" + locale.getCountry() + "." + extension;
        String languageName = name + "_" + locale.getLanguage() + "." + extension;
        String fileName = name + "." + extension;
        URL url = null;
        if (baseClass != null)
        { // first, read from JAR file
            // The leading slash resolves against the classpath root, not the package of baseClass.
            url = baseClass.getResource("/" + localeName);
            if (url == null)
            {
                url = baseClass.getResource("/" + languageName);
            }
            if (url == null)
            {
                url = baseClass.getResource("/" + fileName);
            }
        }
        if (url == null)
        { // as emergency, read from file system
            // Relative names resolve against the working directory. Null is returned when no
            // candidate exists anywhere.
            File file = new File(localeName);
            if (!file.exists())
            {
                file = new File(languageName);
            }
            if (!file.exists())
            {
                file = new File(fileName);
            }
            if (file.exists())
            {
                try
                {
                    url = file.toURI().toURL();
                }
                catch (MalformedURLException e)
                {
                    url = null;
                }
            }
        }
        return url;
    }

    /**
     * Method searchFilename searches sub-folders of given directory for file with given name.
     * 
     * @param dir Top-level directory in which file search is started.
     * @param filename File name to search for.
     * @return boolean True if file was found.
     */
    public static boolean searchFilename(File dir, String filename)
    {
        boolean found = false;
        // listFiles returns null for a plain file or an unreadable directory; such a dir yields
        // false, even when its own name matches.
        if (dir.exists())
        {
            File[] files = dir.listFiles();
            for (int i = 0; ((files != null) && (i < files.length) && !found); i++)
            {
                if (!files[i].isDirectory())
                {
                    if (files[i].getName().equals(filename))
                    {
                        found = true;
                    }
                }
                else
                {
                    // Depth-first; the loop condition stops at the first hit anywhere in the tree.
                    // Names are compared exactly, case included.
                    found = found || searchFilename(files[i], filename);
                }
            }
        }
        return found;
    }

    /**
     * Method searchFilename searches sub-folders of given directory for first file with given name.
     * 
     * @param dir Directory in which file search is started.
     * @param filename File name to search for.
     * @param ext File extension (e.g. ".txt") or null for all extensionns.
     * @param prefixMatch If true, prefix match will be done, otherwise a full match is necessary.
     * @param recurse If true, all sub-folders will be searched.
     * @return File File was found. If no file was found, the File object is null.
     */
    public static File searchFilename(File dir, String filename, String ext, boolean prefixMatch, boolean recurse)
    {
        File file = null;
        if (dir.exists())
        {
            File[] files = dir.listFiles();
            if (files != null)
            {
                for (int i = 0; ((i < files.length) && (file == null)); i++)
                {
                    if (!files[i].isDirectory())
                    {
                        String name = files[i].getName();
                        // ext is matched with endsWith, so include the dot: ".txt" matches
                        // "a.txt", while "txt" would also match "atxt".
                        if ((ext == null) || ((ext != null) && name.endsWith(ext)))
                        {
                            // Prefix example: filename "rep" with ext ".txt" finds "report.txt".
                            if (prefixMatch && name.startsWith(filename))
                            {
                                file = files[i];
                                break;
                            }
                            else if (!prefixMatch && name.equals(filename))
                            {
                                file = files[i];
                                break;
                            }
                        }
                    }
                    else if ((file == null) && recurse)
                    {
                        // Subfolders are searched as they are met in the listing, so a match in an
                        // earlier folder wins over a file later in this folder. listFiles gives no
                        // guaranteed order.
                        file = searchFilename(files[i], filename, ext, prefixMatch, recurse);
                    }
                }
            }
        }
        return file;
    }

    /**
     * Method addExtension.
     * 
     * @param path String File path.
     * @param extension File extension (without dot, e.g. 'txt').
     * @param force Force extension even if another one is already present.
     * @return String Filename with appended extension.
     */
    public static String addExtension(String path, String extension, boolean force)
    {
        File file = new File(path);
        if (extension != null)
        {
            String name = file.getName();
            // Only the last path element is inspected, so a dot in a parent folder name does not
            // count as an extension.
            int pos = name.lastIndexOf('.');
            if (pos == -1)
            {
                // For example ("data", "txt") gives "data.txt"; an existing extension stays unless
                // force is set.
                path = path + "." + extension;
            }
            else if (force)
            {
                String parent = "";
                if (file.getParent() != null)
                {
                    parent = file.getParent() + File.separator;
                }
                // Replaces only the part after the last dot: "arc.tar.gz" forced to "zip" becomes
                // "arc.tar.zip". The path is rebuilt from getParent, so separators come out in
                // platform form.
                path = parent + name.substring(0, pos + 1) + extension;
            }
        }
        return path;
    }

    /**
     * Method addExtension of File. <br>
     * The same as addExtension, except for File which is returned.
     * 
     * @param file
     * @param extension
     * @param force
     * @return File
     */
    public static File addExtension(File file, String extension, boolean force)
    {
        return new File(addExtension(file.toString(), extension, force));
    }

    /**
     * Method path.
     * 
     * @param file File
     * @return String
     */
    public static String getPath(File file)
    {
        return file.getPath();
    }

    /**
     * Method parent.
     * 
     * @param file File
     * @return String
     */
    public static String getParent(File file)
    {
        return file.getParent();
    }

    /**
     * Method name.
     * 
     * @param file File
     * @return String
     */
    public static String getName(File file)
    {
        return file.getName();
    }

    /**
     * Method filename.
     * 
     * @param file File
     * @return String
     */
    public static String getFilename(File file)
    {
        return getBasename(file);
    }

    /**
     * Method basename.
     * 
     * @param file File
     * @return String
     */
    public static String getBasename(File file)
    {
        // Strips from the last dot on: "a.tar.gz" gives "a.tar".
        String name = getName(file);
        int pos = name.lastIndexOf('.');
        if (pos != -1)
        {
            return name.substring(0, pos);
        }
        return name;
    }

    /**
     * Method extension.
     * 
     * @param file File
     * @return String
     */
    public static String getExtension(File file)
    {
        if (file != null)
        {
            String name = getName(file);
            int pos = name.lastIndexOf('.');
            if (pos != -1)
            {
                // Lowercased and without the dot: "Photo.JPG" gives "jpg". A null file or a name
                // without a dot gives an empty string.
                return name.substring(pos + 1).toLowerCase();
            }
        }
        return "";
    }

    /**
     * Method drive.
     * 
     * @param file File
     * @return String
     */
    public static String getDrive(File file)
    {
        String path = file.toString();
        int pos = path.indexOf(':');
        if (pos != -1)
        {
            // Keeps the colon and the character after it, lowercased: "C:\Dir\x" gives "c:\".
            return path.substring(0, pos + 2).toLowerCase();
        }
        return "";
    }

    /**
     * Method relativePath.
     * 
     * @param file File
     * @return String
     */
    public static String getRelativePath(File file)
    {
        String path = getPath(file);
        // isFile is false for missing paths, so those keep their full path instead of their
        // parent.
        if (file.isFile())
        {
            path = (getParent(file) != null) ? getParent(file) : "";
        }
        String result = path;
        int pos = path.indexOf(':');
        if (pos != -1)
        {
            // Drops drive letter, colon and the following separator, then appends a separator:
            // "C:\Data" gives "data\". Paths without a colon get no separator appended.
            result = path.substring(pos + 2) + File.separator;
        }
        return result.toLowerCase();
    }

    /**
     * Method deleteDirectory recursively deletes a directory.
     * 
     * @param dir The directory to be deleted.
     * @return boolean True if directory has been deleted.
     */
    public static boolean deleteDirectory(File dir)
    {
        if (dir.exists())
        {
            // Children go first because delete fails on a non-empty directory; their results are
            // ignored and only the final delete decides the return value. A plain file is deleted
            // directly, since listFiles returns null for it.
            File[] files = dir.listFiles();
            for (int i = 0; (files != null) && (i < files.length); i++)
            {
                if (files[i].isDirectory())
                {
                    deleteDirectory(files[i]);
                }
                files[i].delete();
            }
        }
        return dir.delete();
    }

    /**
     * Method copyFile. Both files must have absolute paths!
     * 
     * @param sourceFile
     * @param destinationFile
     * @param bufferSize
     * @return boolean
     * @throws FileOpException
     */
    public static boolean copyFile(File sourceFile, File destinationFile, int bufferSize) throws FileOpException
    {
        try
        {
            FileInputStream fis = new FileInputStream(sourceFile);
            FileOutputStream fos = new FileOutputStream(destinationFile);
            BufferedInputStream bis = new BufferedInputStream(fis);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            if (bufferSize < 1)
            {
                // A size below 1 falls back to 32000 bytes.
                bufferSize = 32000;
            }
            // For example 70000 bytes with 32000: two full-buffer writes, then 6000 remaining
            // bytes.
            int writeCount = (int) (sourceFile.length() / bufferSize);
            int restBytes = (int) (sourceFile.length() % bufferSize);
            byte buffer[] = new byte[bufferSize];
            for (int i = 0; i < writeCount; i++)
            {
                bos.write(buffer, 0, bis.read(buffer));
            }
            buffer = new byte[restBytes];
            while (bis.available() > 0)
            {
                bos.write(buffer, 0, bis.read(buffer));
            }
            bis.close();
            bos.close();
            // Returns true or throws, never false. An existing destination is overwritten.
            return true;
        }
        catch (FileNotFoundException e)
        {
            throw new FileOpException(e.toString());
        }
        catch (IOException e)
        {
            throw new FileOpException(e.toString());
        }
    }

    /**
     * Method moveFile.
     * 
     * @param sourceFile Source file. Must have an absolute path!
     * @param destinationFile Destination file. Must have an absolute path!
     * @param overwrite Overwrite destination file if it already exists.
     * @return boolean True if operation was successful.
     * @throws FileOpException
     */
    public static boolean moveFile(File sourceFile, File destinationFile, boolean overwrite) throws FileOpException
    {
        // getParentFile is null for a bare file name, hence the absolute-path requirement.
        if (!destinationFile.getParentFile().exists())
        {
            if (!destinationFile.getParentFile().mkdirs())
            {
                throw new FileOpException("Destination folders can not be created!");
            }
        }
        if (!overwrite && destinationFile.exists())
        {
            throw new FileOpException("Destination file already exists!");
        }
        if (!copyFile(sourceFile, destinationFile, 0))
        {
            throw new FileOpException("File can not be copied!");
        }
        // The source is deleted only after the copy exists with the same length; if that delete
        // fails, false is returned and both files remain.
        if (destinationFile.exists() && (destinationFile.length() == sourceFile.length()))
        {
            return sourceFile.delete();
        }
        else
        {
            throw new FileOpException("File can not be moved!");
        }
    }

    /**
     * Method listFiles.
     * 
     * @param dir File
     * @param files Vector<File>
     * @param filter XFileFilter
     * @see public static void listFiles(File dir, Vector<File> files, XFileFilter filter, boolean recurse)
     */
    public static void listFiles(File dir, Vector<File> files, XFileFilter filter)
    {
        listFiles(dir, files, filter, true);
    }

    /**
     * Method listFiles.
     * 
     * @param dir File
     * @param files Vector<File>
     * @param filter XFileFilter
     * @param recurse boolean If true, sub-folders are searched as well.
     */
    public static void listFiles(File dir, Vector<File> files, XFileFilter filter, boolean recurse)
    {
        // The filter also applies to directories, so a folder it rejects is not descended into.
        File[] entries = dir.listFiles(filter);
        if (entries != null)
        {
            for (int i = 0; i < entries.length; i++)
            {
                // All files of a folder are appended before any subfolder, and entries go into the
                // caller's vector without clearing it.
                if (!entries[i].isDirectory())
                {
                    files.addElement(entries[i]);
                }
            }
            if (recurse)
            {
                for (int i = 0; i < entries.length; i++)
                {
                    if (entries[i].isDirectory())
                    {
                        listFiles(entries[i], files, filter, recurse);
                    }
                }
            }
        }
    }

    /**
     * Method listFolders.
     * 
     * @param dir Start directory.
     * @param folders Vector to add found directories.
     * @param recursive True to scan sub-level folders.
     */
    public static void listFolders(File dir, Vector<File> folders, boolean recursive)
    {
        File[] files = dir.listFiles();
        if (files != null)
        {
            for (int i = 0; i < files.length; i++)
            {
                if (files[i].isDirectory())
                {
                    // Pre-order: each folder precedes its own subfolders.
                    folders.addElement(files[i]);
                    if (recursive)
                    {
                        listFolders(files[i], folders, recursive);
                    }
                }
            }
        }
    }
}
