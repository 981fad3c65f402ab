/*
 * Fixed set of action categories: combat, block, item and command use.
 */
package slash.elements.geomatric;

public enum ClaimedAreaPermissions
{
   PVP,
   PVE,
   BREAK_BLOCK,
   USE_BLOCK,
   USE_ITEM,
   USE_COMMAND
}
