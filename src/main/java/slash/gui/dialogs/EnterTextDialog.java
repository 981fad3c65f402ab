package slash.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Modal text entry; after the constructor returns, text is what was entered, or null if cancelled.
 */
public class EnterTextDialog extends JDialog {

	private final JPanel contentPanel = new JPanel();
	public String text;
	private JTextField textField;

	public EnterTextDialog(String initialText) {
		setTitle("Enter text");
		setModal(true);
		setResizable(false);
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setBounds(100, 100, 300, 130);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(dim.width / 2 - this.getSize().width / 2, dim.height / 2 - this.getSize().height / 2);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);

		textField = new JTextField(initialText);
		textField.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		textField.setBounds(10, 10, 274, 30);
		contentPanel.add(textField);

		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		{
			JButton okButton = new JButton("OK");
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					text = textField.getText();
					dispose();
				}
			});
			okButton.setFont(new Font("Times New Roman", Font.PLAIN, 20));
			buttonPane.add(okButton);
			getRootPane().setDefaultButton(okButton);
		}
		{
			JButton cancelButton = new JButton("Cancel");
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					text = null;
					dispose();
				}
			});
			cancelButton.setFont(new Font("Times New Roman", Font.PLAIN, 20));
			buttonPane.add(cancelButton);
		}
		setVisible(true);
	}
}
