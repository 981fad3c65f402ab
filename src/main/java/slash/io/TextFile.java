/*
 * Holds a .txt file's contents as a list of lines. read replaces the list with the file's lines,
 * write replaces the file with the list, and the writeToEnd methods append without touching the
 * list. Each method creates the file first if it is missing, prints I/O errors rather than
 * throwing, and closes what it opened.
 */
package slash.io;

import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Scanner;

public class TextFile extends DataFile {

	public LinkedList<String> list = null;

	public TextFile(String subDir, String name) {
		super(subDir, name, ".txt");
	}

	public void read() {
		// A new list is made on every read, so if reading fails midway it holds only the lines
		// read before the error.
		list = new LinkedList<String>();
		Scanner scan = null;
		try {
			scan = new Scanner(getFile());
			while (scan.hasNextLine()) {
				list.add(scan.nextLine());
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (scan != null) scan.close();
		}

	}

	/**
	 * Truncates the file and writes list, which must already be set by read or by the caller.
	 */
	public void write() {
		if (!exists()) {
			create();
		}
		FileWriter fw = null;
		try {
			fw = new FileWriter(getFile(), false);

			for (String line : list) {
				fw.write(line + System.lineSeparator());
				// Each line is flushed as it is written, so the lines written before an error stay
				// in the file.
				fw.flush();
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			try {
				if (fw != null) fw.close();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Opens in append mode and adds one line with the platform line separator.
	 */
	public void writeToEnd(String line) {
		if (!exists()) {
			create();
		}
		FileWriter fw = null;
		try {
			fw = new FileWriter(getFile(), true); // append
			fw.write(line + System.lineSeparator());
			fw.flush();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			try {
				if (fw != null) fw.close();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same as the single-line append, but it keeps one writer open for all the given lines.
	 */
	public void writeToEnd(List<String> lines) {
		if (!exists()) {
			create();
		}
		FileWriter fw = null;
		try {
			fw = new FileWriter(getFile(), true); // append
			for (String line : lines) {
				fw.write(line + System.lineSeparator());
				fw.flush();
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			try {
				if (fw != null) fw.close();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
