package slash.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives the windows a test opens: a driver thread finds them by title, fills their fields and
 * clicks their buttons while the test thread waits in a modal constructor.
 */
public class Ui {
	private static volatile Throwable failure;

	/** Starts the driver; check() rethrows what it failed with. */
	public static void drive(final Runnable driver) {
		failure = null;
		Thread thread = new Thread(() -> {
			try {
				driver.run();
			} catch (Throwable e) {
				failure = e;
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	public static void check() throws Throwable {
		if (failure != null) throw failure;
	}

	/** Waits for a showing window with this title. */
	public static Window window(String title) {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				String t = w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : null;
				if (w.isShowing() && title.equals(t)) return w;
			}
			sleep(50);
		}
		throw new AssertionError("no window " + title);
	}

	/** The n-th component of this type, depth first. */
	public static <T extends Component> T find(Container c, Class<T> type, int n) {
		int[] left = { n };
		T found = find(c, type, left);
		if (found == null) throw new AssertionError("no " + type.getSimpleName() + " " + n);
		return found;
	}

	private static <T extends Component> T find(Container c, Class<T> type, int[] left) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && left[0]-- == 0) return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type, left);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Clicks the button with this text (later on the event thread, as it may open a modal dialog). */
	public static void click(Container c, String text) {
		for (int i = 0;; i++) {
			final AbstractButton b = find(c, AbstractButton.class, i);
			if (text.equals(b.getText())) {
				SwingUtilities.invokeLater(() -> b.doClick(0));
				return;
			}
		}
	}

	/** Clicks the button and waits for the window to close. */
	public static void close(Window w, String text) {
		click(w, text);
		for (int i = 0; i < 200 && w.isShowing(); i++)
			sleep(50);
		if (w.isShowing()) throw new AssertionError("still open: " + text);
	}

	public static void edt(Runnable r) {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void type(Container c, int n, final String text) {
		final JTextField field = find(c, JTextField.class, n);
		edt(() -> field.setText(text));
	}

	/** Answers the next EnterTextDialog. */
	public static void enterText(String text) {
		Window w = window("Enter text");
		type(w, 0, text);
		close(w, "OK");
	}

	/** Dismisses the next message box. */
	public static void dismissMessage() {
		close(window("Message"), "OK");
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
