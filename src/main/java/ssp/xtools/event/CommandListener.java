/*
 * Callback through which receivers get each CommandEvent.
 */
package ssp.xtools.event;

import java.util.EventListener;

public interface CommandListener extends EventListener 
{
  public void commandPerformed(CommandEvent e);
}
