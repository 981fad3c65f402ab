package slash.mod;

import java.io.IOException;
import java.nio.file.Files;

import slash.io.DataFile;
import slash.io.serializable.SerializeHelper;
import slash.util.GeneralSettingManager;

/**
 * Read before the game loads: the login check box of the saved general settings decides whether
 * the login patch is applied.
 */
public class ModuleSwitch
{
	public static ModuleSwitch instance = new ModuleSwitch();
	public boolean useLogin = false;

	public static void load()
	{
		DataFile file = new DataFile("", "generalSettingManager", ".dat");
		try
		{
			GeneralSettingManager manager = (GeneralSettingManager) SerializeHelper.deserialize(Files.readAllBytes(file.getFile().toPath()));
			if(manager != null)
				instance.useLogin = manager.useLogin;
		}
		catch(IOException e) {}
	}
}
