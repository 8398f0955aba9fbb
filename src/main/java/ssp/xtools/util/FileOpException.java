/*
 * A checked exception that carries only a message string and is thrown by FileOp's copy and move
 * methods.
 */
package ssp.xtools.util;

/**
 * Class FileOpException.
 */
public class FileOpException extends Exception
{
    private static final long serialVersionUID = -4638223777155416323L;

    /**
     * Class constructor.
     * 
     * @param message
     */
    public FileOpException(String message)
    {
        super(message);
    }
}
