/*
 * A modal, always-on-top prompt for the local password. It writes the answer into the shared
 * Server.generalSettingManager and then saves it. The window close control does nothing, so OK is
 * the only way to close the dialog. Because it is modal and shown at the end of the constructor,
 * construction does not return until OK is pressed.
 */
package slash.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import slash.util.Server;

public class PasswordDialog extends JDialog {
	private final JPanel contentPanel = new JPanel();
	private JTextField txtPassword;
	private JCheckBox chckbxRememberPassword;

	/**
	 * Create the dialog.
	 */
	public PasswordDialog(String password) {
		setAlwaysOnTop(true);
		setModal(true);
		setResizable(false);
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setTitle("Enter password");
		setBounds(100, 100, 329, 192);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(dim.width/2-this.getSize().width/2, dim.height/2-this.getSize().height/2);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		txtPassword = new JTextField();
		txtPassword.setToolTipText("You probably should NOT use your bank password here since anyone could easily see it when you are not here.");
		txtPassword.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		txtPassword.setBounds(50, 49, 223, 35);
		contentPanel.add(txtPassword);
		txtPassword.setColumns(10);
		
		JLabel lblPleaseEnterA = new JLabel("Please enter your password");
		lblPleaseEnterA.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		lblPleaseEnterA.setBounds(50, 10, 223, 33);
		contentPanel.add(lblPleaseEnterA);
		
		chckbxRememberPassword = new JCheckBox("Remember password");
		chckbxRememberPassword.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		chckbxRememberPassword.setBounds(50, 90, 223, 23);
		contentPanel.add(chckbxRememberPassword);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("OK");
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent arg0) {
						// Whatever is typed, even an empty string, becomes the local password. The
						// check box decides only whether it is also stored.
						Server.generalSettingManager.localPassword = txtPassword.getText();
						// An unticked box clears any previously stored password, so the saved
						// state matches the box.
						if(chckbxRememberPassword.isSelected())
							Server.generalSettingManager.storedLocalPassword = txtPassword.getText();
						else
							Server.generalSettingManager.storedLocalPassword = null;
						// Saves only after both fields are set, so the written stored password
						// reflects this choice.
						Server.save();
						dispose();
					}
				});
				okButton.setFont(new Font("Times New Roman", Font.PLAIN, 20));
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				getRootPane().setDefaultButton(okButton);
			}
		}
		// A non-null argument pre-fills the field and ticks Remember, so pressing OK unchanged
		// stores the same password again. A null argument leaves the field empty and the box
		// unticked.
		if(password!=null)
		{
			txtPassword.setText(password);
			chckbxRememberPassword.setSelected(true);
		}

		setVisible(true);
	}
}
