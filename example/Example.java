import java.io.File;

import ssp.xtools.io.ConsoleIO;
import ssp.xtools.io.ZipIO;
import ssp.xtools.logging.XLogger;

/**
 * Packs a folder into a ZIP archive beside it, lists the archive
 * and unpacks it into a new folder.
 * Run after the build: java -cp target/classes example/Example.java FOLDER
 */
public class Example
{
  // created before anything logs; the field keeps it alive
  private static final XLogger LOGGER = new XLogger(XLogger.LOGGER_NAME);

  public static void main(String[] args)
  {
    // Exactly one argument, the folder, is required; anything else prints usage and exits with
    // status 1.
    if (args.length != 1)
    {
      System.out.println("Usage: java -cp target/classes example/Example.java FOLDER");
      System.exit(1);
    }
    LOGGER.enableToConsole();
    File folder = new File(args[0]).getAbsoluteFile();
    // Archive and unpack folder are siblings of the folder: "/x/docs" gives "/x/docs.zip" and
    // "/x/docs-unpacked".
    File zip = new File(folder.getPath() + ".zip");
    File target = new File(folder.getPath() + "-unpacked");

    if (!ZipIO.pack(zip, folder))
    {
      System.out.println("Packing " + folder + " failed.");
      System.exit(1);
    }
    System.out.println("Packed " + folder + " into " + zip);
    // Packing has succeeded here, so the archive exists and the entry list is not null.
    ConsoleIO.print(zip.getName(), ZipIO.getEntryList(zip), 20);
    if (!ZipIO.unpack(zip, target))
    {
      System.out.println("Unpacking " + zip + " failed.");
      System.exit(1);
    }
    System.out.println("Unpacked " + zip + " into " + target);
  }
}
