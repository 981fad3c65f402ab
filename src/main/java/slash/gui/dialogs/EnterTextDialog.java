package slash.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JTextField;

/**
 * Modal text entry; after the constructor returns, text is what was entered, or null if cancelled.
 */
public class EnterTextDialog extends BaseDialog {

	public String text;
	private JTextField textField;

	public EnterTextDialog(String initialText) {
		super("Enter text", 300, 130);
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		textField = place(new JTextField(initialText), 10, 10, 274, 30);

		addButton("OK", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				text = textField.getText();
				dispose();
			}
		});
		addButton("Cancel", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				text = null;
				dispose();
			}
		});
		setVisible(true);
	}
}
