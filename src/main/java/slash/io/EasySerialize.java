/*
 * Base for serialized settings: after deserialization, readResolve calls assignDefault so each
 * subclass can fill any fields that arrived null.
 */
package slash.io;

import java.io.ObjectStreamException;
import java.io.Serializable;

public abstract class EasySerialize implements Serializable {
	static final long	serialVersionUID	= 1L;

	public abstract void assignDefault();

	protected Object readResolve() throws ObjectStreamException {
		assignDefault();
		return this;
	}
}
