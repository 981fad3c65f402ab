/*
 * Wraps one file under ./slash/, whose path is built by joining subDir, name and extension with
 * nothing in between. The File and each stream are created on first request and reused until close
 * releases the streams. Creation makes any missing parent directories first and reports failures
 * to stderr instead of throwing.
 */
package slash.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DataFile {
	protected String		name;
	protected String		subDir;
	protected String		extension;

	protected File			file		= null;

	protected FileInputStream	fi			= null;
	protected FileOutputStream	fo			= null;

	protected DataFile() {
	}

	public DataFile(String subDir, String name, String extension) {
		this.name = name;
		this.subDir = subDir;
		this.extension = extension;
	}

	@Override
	public String toString() {
		// No separator is added, so subDir must end with one: "players/", "data" and ".txt" give
		// ./slash/players/data.txt.
		return "./slash/" + subDir + name + extension;
	}

	public File getFile() {
		// The File is cached on first call, so a later setExtension does not change what this
		// returns.
		if (file == null) {
			file = new File("./slash/" + subDir + name + extension);
		}

		return file;
	}

	public boolean exists() {
		return getFile().exists();
	}

	public void create() {
		File dir = new File("./slash/" + subDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		try {
			getFile().createNewFile();
		} catch (IOException e) {
			System.err.println("Failed to create file: " + toString());
			e.printStackTrace();
		}
	}

	public void delete() {

		getFile().delete();
	}

	public FileOutputStream getOutputStream() throws FileNotFoundException {
		// The same stream is returned on every call until close, which lets several writers share
		// one open file.
		if (fo == null) fo = new FileOutputStream(getFile());
		return fo;
	}

	public FileInputStream getInputStream() throws FileNotFoundException {
		if (fi == null) fi = new FileInputStream(getFile());
		return fi;
	}

	/**
	 * Each stream is nulled after closing, so the next get call opens a fresh one.
	 */
	public void close() {
		if (fi != null) {
			try {
				fi.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			fi = null;
		}

		if (fo != null) {
			try {
				fo.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			fo = null;
		}
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
}
