/*
 * Abstract callback that holds a raw argument list and is run later against a Player by a
 * subclass.
 */
package slash.commands.templates;

import java.util.ArrayList;

import slash.elements.entities.Player;

public abstract class RunCode
{
   public ArrayList args = new ArrayList();
   
   public RunCode(final ArrayList args)
   {
      this.args = args;
   }
   public abstract void run(Player player);

}
