/*
 * A fixed-layout Swing row that shows and edits a permission's result through a combo box, with
 * the current cooldown text beside it. Each selection change writes the result and cooldown back
 * to the permission, if one is attached, and then calls updateStats to refresh both widgets from
 * it. Picking the cooldown entry first opens a dialog to build the cooldown. When no permission is
 * given, the panel only tracks the selection locally.
 */
package slash.gui.panels;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import slash.elements.permission.Cooldown;
import slash.elements.permission.interfaces.IPermission;
import slash.gui.dialogs.CreateCoolDownDialog;

public class ResultPanel extends JPanel {

	private Cooldown cd;

	private JComboBox				comboBox;
	private JLabel					lblCooldown;

	private IPermission				permission;

	public ResultPanel(IPermission perm) {
		permission = perm;
		setSize(365, 29);
		setLayout(null);

		JLabel lblResult = new JLabel("Result: ");
		lblResult.setBounds(0, 0, 93, 29);
		add(lblResult);
		lblResult.setFont(new Font("Times New Roman", Font.PLAIN, 20));

		lblCooldown = new JLabel("");
		lblCooldown.setBounds(194, 0, 171, 29);
		add(lblCooldown);
		lblCooldown.setHorizontalAlignment(SwingConstants.CENTER);
		lblCooldown.setFont(new Font("Times New Roman", Font.PLAIN, 20));

		comboBox = new JComboBox();
		// Each entry's position minus one is the result value: deny -1, default 0, allow 1,
		// cooldown 2.
		comboBox.setModel(new DefaultComboBoxModel(new String[] { "deny", "default", "allow", "cooldown" }));
		comboBox.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		// This runs before the listener is attached, so showing the stored result does not write
		// it back to the permission.
		if (permission != null) updateStats();
		comboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (comboBox.getSelectedIndex() == 3) {
					// The dialog's cd is read as soon as the constructor returns, so a null means
					// no cooldown was built.
					cd = new CreateCoolDownDialog().cd;

					if (cd != null) {
						if (permission != null) {
							permission.setResult(getResult());
							permission.setCooldown(cd);
						}
						updateStats();
					} else {
						// With no cooldown built, the permission falls back to default (0) with
						// its cooldown cleared, and updateStats moves the box back to match.
						if (permission != null) {
							permission.setResult(0);
							permission.setCooldown(null);
						}
						updateStats();
					}
				} else {
					if (permission != null) {
						permission.setResult(getResult());
						permission.setCooldown(null);
					}
					updateStats();
				}
			}
		});
		comboBox.setBounds(59, 0, 125, 29);
		add(comboBox);

		if (permission == null || permission.getResult() == 0) comboBox.setSelectedIndex(1);
	}

	/**
	 * Mirrors the permission into the widgets: a result of 2 selects index 3 (cooldown), and the
	 * label shows the cooldown's text or is blank.
	 */
	public void updateStats() {
		if (permission != null) {
			comboBox.setSelectedIndex(permission.getResult() + 1);

			Cooldown cooldown = permission.getCooldown();
			if (cooldown != null) {
				lblCooldown.setText(cooldown.toString());
			} else {
				lblCooldown.setText("");
			}

		} else {
			comboBox.setSelectedIndex(1);
			lblCooldown.setText("");
		}
	}

	/**
	 * Reverses the entry mapping. For example, index 2 ("allow") gives 1.
	 */
	public int getResult() {
		return comboBox.getSelectedIndex() - 1;
	}
}
