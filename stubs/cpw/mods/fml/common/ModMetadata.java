// Stand-in for the host (FML): a mod's metadata.
package cpw.mods.fml.common;

public class ModMetadata {
	public String modId;
	public String name;
	public String version;
}
