/*
 * Checks that a lambda CommandListener receives each CommandEvent as passed, and that an event's
 * text joins source, command number and data with commas.
 */
package ssp.xtools.event;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CommandEventTest
{
  @Test
  public void listenerReceivesEventsWhoseTextShowsDataOnlyWhenSet()
  {
    final List<CommandEvent> heard = new ArrayList<CommandEvent>();
    CommandListener listener = e -> heard.add(e);
    listener.commandPerformed(new CommandEvent("menu", 7, "open"));
    listener.commandPerformed(new CommandEvent("menu", 8, null));
    assertEquals(7, heard.get(0).getCommand());
    assertEquals("menu,7,open", heard.get(0).toString());
    // With null data the text ends after the command number, with no trailing comma.
    assertEquals("menu,8", heard.get(1).toString());
  }
}
