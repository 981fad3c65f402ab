// Stand-in for the host (FML): the load controller handed to a mod container.
package cpw.mods.fml.common;

public class LoadController {
}
