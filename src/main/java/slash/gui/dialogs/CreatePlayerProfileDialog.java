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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import slash.elements.entities.Player;
import slash.gui.frames.PlayerSelectionFrame;

/**
 * Creates a player profile in the frame's manager; the frame keeps one instance and shows it on
 * each Create, so the constructor does not show it.
 */
public class CreatePlayerProfileDialog extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private JTextField txtName;
	private PlayerSelectionFrame frame;

	public CreatePlayerProfileDialog(PlayerSelectionFrame playerSelectionFrame) {
		this.frame = playerSelectionFrame;
		setTitle("Create player profile");
		setModal(true);
		setResizable(false);
		setBounds(100, 100, 300, 130);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(dim.width / 2 - this.getSize().width / 2, dim.height / 2 - this.getSize().height / 2);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);

		JLabel lblName = new JLabel("Name:");
		lblName.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		lblName.setBounds(10, 10, 70, 30);
		contentPanel.add(lblName);

		txtName = new JTextField();
		txtName.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		txtName.setBounds(85, 10, 199, 30);
		contentPanel.add(txtName);

		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		{
			JButton okButton = new JButton("Create");
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String name = txtName.getText();
					if (name.equals("")) {
						JOptionPane.showMessageDialog(CreatePlayerProfileDialog.this, "Please enter the wanted name.");
					} else if (frame.manager.getPlayer(name) != null) {
						JOptionPane.showMessageDialog(CreatePlayerProfileDialog.this, "This profile already exists.");
					} else {
						frame.manager.players.put(name, new Player(name));
						frame.newPlayerList();
						txtName.setText("");
						setVisible(false);
					}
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
					setVisible(false);
				}
			});
			cancelButton.setFont(new Font("Times New Roman", Font.PLAIN, 20));
			buttonPane.add(cancelButton);
		}
	}
}
