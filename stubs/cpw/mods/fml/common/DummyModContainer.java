// Stand-in for the host (FML): a mod container without a mod class.
package cpw.mods.fml.common;

import com.google.common.eventbus.EventBus;

public class DummyModContainer {
	public DummyModContainer(ModMetadata md) {
	}

	public boolean registerBus(EventBus bus, LoadController controller) {
		return false;
	}
}
