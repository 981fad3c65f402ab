/*
 * Shows a modal Swing dialog that asks for a cooldown length in minutes and seconds plus a group
 * name, and builds a Cooldown from them into the public cd field. Because the dialog is modal, the
 * constructor returns only after OK or Cancel disposes it, so the caller reads cd afterwards; cd
 * stays null on Cancel. Group names are offered from the shared CoolDownManager.cooldownGroups
 * list, and new names are added to it.
 */
package slash.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import slash.elements.permission.Cooldown;
import slash.util.CoolDownManager;
import slash.util.Helper;

public class CreateCoolDownDialog extends JDialog{

	private final JPanel contentPanel = new JPanel();
	private JTextField txtMinutes;
	private JTextField txtSeconds;
	
	public static LinkedList<String> cdGroups = new LinkedList<String>();
	public Cooldown cd;
	private JComboBox comboBox;

	public CreateCoolDownDialog() {
		// The window's close button does nothing, so only OK and Cancel end the dialog.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setTitle("Create a cooldown");
		setModal(true);

		setBounds(100, 100, 300, 179);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the dialog using the size from setBounds: on a 1920x1080 screen this gives
		// 1920/2 - 300/2 = 810 and 1080/2 - 179/2 = 451, with integer division.
		setLocation(dim.width / 2 - this.getSize().width / 2,
				dim.height / 2 - this.getSize().height / 2);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout, every child is placed by its own setBounds rectangle.
		contentPanel.setLayout(null);
		
		JLabel lblCooldownTime = new JLabel("Cooldown time:");
		lblCooldownTime.setFont(new Font("Times New Roman", Font.PLAIN, 18));
		lblCooldownTime.setBounds(10, 25, 127, 25);
		contentPanel.add(lblCooldownTime);
		
		JLabel lblCooldownGroup = new JLabel("Cooldown group:");
		lblCooldownGroup.setFont(new Font("Times New Roman", Font.PLAIN, 18));
		lblCooldownGroup.setBounds(10, 60, 162, 22);
		contentPanel.add(lblCooldownGroup);
		
		txtMinutes = new JTextField();
		txtMinutes.setHorizontalAlignment(SwingConstants.RIGHT);
		txtMinutes.setToolTipText("Minute till cool down");
		txtMinutes.setFont(new Font("Times New Roman", Font.PLAIN, 12));
		txtMinutes.setBounds(129, 27, 43, 21);
		contentPanel.add(txtMinutes);
		txtMinutes.setColumns(10);
		
		txtSeconds = new JTextField();
		txtSeconds.setHorizontalAlignment(SwingConstants.RIGHT);
		txtSeconds.setToolTipText("Seconds till cool down");
		txtSeconds.setFont(new Font("Times New Roman", Font.PLAIN, 12));
		txtSeconds.setBounds(197, 27, 43, 21);
		contentPanel.add(txtSeconds);
		txtSeconds.setColumns(10);
		
		JLabel lblMin = new JLabel("Min");
		lblMin.setBounds(174, 30, 30, 15);
		contentPanel.add(lblMin);
		
		JLabel lblSec = new JLabel("Sec");
		lblSec.setBounds(244, 30, 30, 15);
		contentPanel.add(lblSec);
		
		comboBox = new JComboBox();
		comboBox.setToolTipText("You may create a new cooldown group by entering a new name.");
		// The choices are a snapshot of the shared list when the dialog is built; because the box
		// is editable, any name can also be typed in.
		comboBox.setModel(new DefaultComboBoxModel<String>(CoolDownManager.cooldownGroups.toArray(new String[0])));
		comboBox.setEditable(true);
		comboBox.setFont(new Font("Times New Roman", Font.PLAIN, 18));
		comboBox.setBounds(149, 62, 91, 21);
		contentPanel.add(comboBox);

		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);

		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				String min = txtMinutes.getText();
				String sec = txtSeconds.getText();
				String cdGroup = (String) comboBox.getSelectedItem();
				int m,s;
				// Both fields must parse as ints. An empty field or "1.5" shows the message and
				// keeps the dialog open. Minutes "2" and seconds "30" give Helper.getTime(0, 0, 2,
				// 30).
				try {
					m = Integer.parseInt(min);
					s = Integer.parseInt(sec);
				} catch (NumberFormatException ex) {
					JOptionPane.showMessageDialog(CreateCoolDownDialog.this,
							"Please enter valid numbers");
					return;
				}
				cd = new Cooldown(Helper.getTime(0,0,m,s));
				// A null or empty group leaves cd.cooldownGroup as Cooldown sets it. A new name is
				// appended to the shared list only once, so later dialogs offer it.
				if(cdGroup != null && !cdGroup.equals("")) {
					cd.cooldownGroup = cdGroup;
					if (!CoolDownManager.cooldownGroups.contains(cdGroup)) {
						CoolDownManager.cooldownGroups.add(cdGroup);
					}
				}
				
				CreateCoolDownDialog.this.dispose();
			}
		});
		okButton.setActionCommand("OK");
		buttonPane.add(okButton);
		getRootPane().setDefaultButton(okButton);

		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				CreateCoolDownDialog.this.dispose();
			}
		});
		cancelButton.setActionCommand("Cancel");
		buttonPane.add(cancelButton);

		// The constructor blocks here until dispose, because setModal(true) ran before this call.
		setVisible(true);
	}
	
	public long getCoolDown() {
		return 0;
	}

}
