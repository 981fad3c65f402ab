// Stand-in for the host (FML): a lifecycle event posted on the mod container's bus.
package cpw.mods.fml.common.event;

public class FMLServerStoppingEvent {
}
