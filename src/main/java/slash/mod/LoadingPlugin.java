/*
 * Coremod entry point for the Forge loader: it names the class transformer and the mod container
 * class for the loader to create, and keeps the two values the loader hands over in static fields.
 */
package slash.mod;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.io.File;
import java.util.Map;

public class LoadingPlugin implements IFMLLoadingPlugin
{
	public static boolean isObfuscated = false;
	public static File jarLocation = null;

	@Override
	public String[] getASMTransformerClass()
	{
		return new String[]{"slash.patch.ClassTransformer"};
	}

	@Override
	public String getModContainerClass()
	{
		return "slash.mod.SlashModContainer";
	}

	@Override
	public String getSetupClass()
	{
		return null;
	}

	/**
	 * The loader calls this with its data map; until then both fields keep their defaults.
	 */
	@Override
	public void injectData(Map<String, Object> data)
	{
		isObfuscated = (Boolean) data.get("runtimeDeobfuscationEnabled");
		jarLocation = (File) data.get("coremodLocation");
	}

	@Override
	public String getAccessTransformerClass()
	{
		return null;
	}
}
