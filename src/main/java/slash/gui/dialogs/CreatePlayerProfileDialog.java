/*
 * Dialog that asks for a name, adds a new Player under it to the frame's manager and refreshes the
 * frame's player list. An empty or already known name is refused with a message.
 */
package slash.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import slash.elements.entities.Player;
import slash.gui.frames.PlayerSelectionFrame;

/**
 * Creates a player profile in the frame's manager; the frame keeps one instance and shows it on
 * each Create, so the constructor does not show it.
 */
public class CreatePlayerProfileDialog extends BaseDialog {

	private JTextField txtName;
	private PlayerSelectionFrame frame;

	public CreatePlayerProfileDialog(PlayerSelectionFrame playerSelectionFrame) {
		super("Create player profile", 300, 130);
		this.frame = playerSelectionFrame;
		place(new JLabel("Name:"), 10, 10, 70, 30);
		txtName = place(new JTextField(), 85, 10, 199, 30);

		addButton("Create", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String name = txtName.getText();
				// Only the empty string is refused; a name made of spaces passes.
				if (name.equals("")) {
					JOptionPane.showMessageDialog(CreatePlayerProfileDialog.this, "Please enter the wanted name.");
				} else if (frame.manager.getPlayer(name) != null) {
					JOptionPane.showMessageDialog(CreatePlayerProfileDialog.this, "This profile already exists.");
				} else {
					frame.manager.players.put(name, new Player(name));
					frame.newPlayerList();
					// Cleared because the same instance is shown again on the next Create.
					txtName.setText("");
					setVisible(false);
				}
			}
		});
		addButton("Cancel", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
	}
}
