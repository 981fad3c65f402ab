/*
 * Converts EasySerialize objects to and from byte arrays with Java object streams.
 */
package slash.io.serializable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import slash.io.EasySerialize;

public class SerializeHelper {
	/**
	 * Returns null if writing fails.
	 */
	public static byte[] serialize(EasySerialize obj) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ObjectOutputStream os = new ObjectOutputStream(out);
			os.writeObject(obj);
			return out.toByteArray();
		} catch (IOException ex) {
			return null;
		}
	}

	/**
	 * Returns null on I/O failure or an unknown class. readResolve has already run assignDefault,
	 * and here it runs a second time on the result.
	 */
	public static EasySerialize deserialize(byte[] data) {
		try {
			ByteArrayInputStream in = new ByteArrayInputStream(data);
			ObjectInputStream is = new ObjectInputStream(in);
			EasySerialize obj = (EasySerialize) is.readObject();
			if (obj != null) obj.assignDefault();
			return obj;
		} catch (IOException ex) {
			return null;
		} catch (ClassNotFoundException ex) {
			return null;
		}
	}
}
