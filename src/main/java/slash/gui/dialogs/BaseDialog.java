package slash.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * The set-up the small dialogs share: a modal window of fixed size in the middle of the screen,
 * its components placed by hand in contentPanel and its buttons in a row below.
 */
public abstract class BaseDialog extends JDialog {

	protected final JPanel contentPanel = new JPanel();
	private final JPanel buttonPane = new JPanel();

	protected BaseDialog(String title, int width, int height) {
		setTitle(title);
		setModal(true);
		setResizable(false);
		setBounds(100, 100, width, height);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(dim.width / 2 - this.getSize().width / 2, dim.height / 2 - this.getSize().height / 2);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * Adds the component to contentPanel at the given bounds, in the dialogs' font.
	 */
	protected <T extends JComponent> T place(T component, int x, int y, int width, int height) {
		component.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		component.setBounds(x, y, width, height);
		contentPanel.add(component);
		return component;
	}

	/**
	 * Adds a button to the row below; the first one added is the default button.
	 */
	protected void addButton(String text, ActionListener action) {
		JButton button = new JButton(text);
		button.addActionListener(action);
		button.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		if (buttonPane.getComponentCount() == 0) {
			getRootPane().setDefaultButton(button);
		}
		buttonPane.add(button);
	}
}
