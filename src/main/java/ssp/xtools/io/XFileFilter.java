package ssp.xtools.io;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * This class acts as a filter for displaying a specific set of 
 * files.<br>
 * 
 * The following code snippet illustrates how this class is used:<br>
 * <br>
 * <pre>
 * JFileChooser chooser = new JFileChooser();
 *
 * XFileFilter filter_Exp = new XFileFilter("exp", "Exports ");
 * chooser.addChoosableFileFilter(filter_Exp);
 *
 * XFileFilter filter_Imp = new XFileFilter("imp", "Imports ");
 * chooser.addChoosableFileFilter(filter_Imp);
 *
 * int returnVal = chooser.showOpenDialog(this);
 * if ( returnVal == JFileChooser.APPROVE_OPTION)
 * {
 *   System.out.println("You chose to open this file: " +
 *        chooser.getSelectedFile().getName());
 * }
 * </pre>
 */
public class XFileFilter extends FileFilter 
                         implements java.io.FileFilter
{
  /**
   * Lowercase extensions without the dot. The class implements both the Swing and the java.io
   * FileFilter, so one instance serves JFileChooser and File.listFiles.
   */
  private Vector<String> extensionList;
  private String  description         = null;
  private String  fullDescription     = null;
  private boolean useExtensionsInDescription = true;

  /**
   * Default constructor -> no file extension, no description 
   */
  public XFileFilter()
  { this("", "");  }

  /**
   * Constructor -> set file extensions, default description 
   * @param filterExtensions
   */
  public XFileFilter(String filterExtensions)
  { this(filterExtensions, ""); }
  
  /**
   * Constructor -> set file extensions and description
   * @param filterExtensions  extensions separated by blanks or commas
   * @param description
   */
  public XFileFilter(String filterExtensions, String description) 
  {
    // Blanks and commas both separate, so "exp, imp" yields exp and imp with no empty tokens.
    StringTokenizer tokenizer = new StringTokenizer(filterExtensions," ,");
    extensionList = new Vector<String>(5);
    this.description = description;
    // Without any extension the description stays as given, with no bracketed list.
    fullDescription = this.description;
    while (tokenizer.hasMoreTokens())
    {
      addExtension(tokenizer.nextToken());
    }  
  }
  

  public XFileFilter(String[] filter)
  { this(filter, ""); }
  
  
  public XFileFilter(String[] filter, String description) 
  {
    extensionList = new Vector<String>(5);
    this.description = description;
    fullDescription = this.description;
    for (int i = 0; i < filter.length; i++)
    {
      addExtension(filter[i]);
    }
  
  }
  
  public void addExtension(String filterExtension) 
  {
    if (filterExtension != null && filterExtension.length()>0) 
    {
      // Stored lowercase. getExtension lowercases too, so matching ignores case.
      extensionList.addElement(filterExtension.toLowerCase());
      generateFullDescription();
    }
  }



  public String getExtension(File file)
  {
    String extension = null;
    if (file != null)
    {
      String filename = file.getName();
      // Gives null for names without a dot or ending in one. ".profile" gives "profile".
      int i = filename.lastIndexOf('.');      
      if (i>=0 && i<filename.length()-1)
        extension = filename.substring(i+1).toLowerCase();
    }
    return extension ;
  }
  
  



  public void setDescription(String description)
  {
    this.description = description;
    generateFullDescription();
  }


  @Override
  public String getDescription()
  { return fullDescription; }


  /**
   * For description "Data" and extensions exp, imp this gives "Data (exp, imp)".
   */
  private void generateFullDescription()
  {
    fullDescription = description;
    if (isExtensionListInDescription())
    {  	
      fullDescription += " (";
      for (int i = 0; i < extensionList.size(); i++) 
      {
        fullDescription += extensionList.elementAt(i);
        if (i < extensionList.size() - 1) 
          fullDescription += ", ";
      }
      fullDescription += ")";
    }
  
  }


  public boolean accept(File file) 
  {
    boolean accept = false;
    if (file != null) 
    {
      // Directories always pass, so the chooser can still navigate into them.
      if (file.isDirectory()) 
      {
        accept = true;
      }
      else // no directory -> check filename extension
      {  
        String extension = getExtension(file);
        if (extension != null && extensionList.contains(extension))
        {
          accept = true;
        }  
        else if (extension == null && extensionList.contains("*"))
        {
          // The "*" entry matches only files without any extension, not every file.
          accept = true;
        }  
      }
    }
    return accept;
  }


  public void setExtensionListInDescription(boolean bool) 
  {
    useExtensionsInDescription = bool;
    generateFullDescription();
  }


  public boolean isExtensionListInDescription() 
  { return useExtensionsInDescription; }

}
