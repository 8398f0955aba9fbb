/*
 * Carries an integer command code and an optional payload from a source object to CommandListener
 * receivers.
 */
package ssp.xtools.event;

import java.util.EventObject;

public class CommandEvent extends EventObject
{
  private static final long serialVersionUID = 1;
  
  private int command;
  private Object data;
  
  
  public CommandEvent(Object eventSource, int command, Object data)
  {
    super(eventSource);
    this.command  = command;
    this.data     = data; 
  }
  

  public int getCommand() 
  { return command; }
  
  public Object getData()
  { return data;  }
  
  
  public String toString()
  {
    // Formats as source,command and appends ,data only when a payload exists, e.g. command 3
    // without data gives source,3.
    String retVal = super.getSource()+","+command;
    if (data != null)
      retVal += ","+data.toString();
    return retVal;
  }
  
  
}
