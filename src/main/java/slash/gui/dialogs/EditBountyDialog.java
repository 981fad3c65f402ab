/*
 * Shows a modal Swing dialog that edits a bounty Price as a name and an integer amount. A null
 * argument is replaced with a new Price. The fields are then filled from the price, and OK writes
 * the name as a single TextNode and the amount back into that same object. Cancel sets the price
 * field to null, so a caller reading price after the constructor returns sees null for a cancelled
 * edit.
 */
package slash.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import slash.elements.permission.nodes.TextNode;
import slash.io.serializable.Price;

public class EditBountyDialog extends JDialog {

	private final JPanel contentPanel = new JPanel();
	public Price price;
	private JTextField txtName;
	private JTextField txtAmount;

	public EditBountyDialog(Price bountyPrice) {
		this.price = bountyPrice;
		// A supplied Price is edited in place, so the caller's object changes on OK even if the
		// caller never reads this field.
		if (this.price == null) {
			this.price = new Price();
		}

		setTitle("bounty");
		this.setModal(true);
		this.setResizable(false);
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		setBounds(100, 100, 230, 149);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(dim.width / 2 - this.getSize().width / 2,
				dim.height / 2 - this.getSize().height / 2);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);

		JLabel lblAmount = new JLabel("Amount: $");
		lblAmount.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		lblAmount.setBounds(10, 44, 82, 15);
		contentPanel.add(lblAmount);

		JLabel lblName = new JLabel("Name:");
		lblName.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		lblName.setBounds(10, 13, 54, 15);
		contentPanel.add(lblName);

		txtName = new JTextField();
		txtName.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		// These are preset texts; updateStats below always overwrites the amount, and overwrites
		// the name only when the price has nodes.
		txtName.setText("Zombie");
		txtName.setBounds(99, 10, 110, 21);
		contentPanel.add(txtName);
		txtName.setColumns(10);

		txtAmount = new JTextField();
		txtAmount.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		txtAmount.setText("20");
		txtAmount.setBounds(99, 41, 110, 21);
		contentPanel.add(txtAmount);
		txtAmount.setColumns(10);
		
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		{
			JButton okButton = new JButton("OK");
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String name = txtName.getText();
					if (name != null) {
						// An empty or null name falls out of these ifs and reaches the name
						// message below.
						if (!name.equals("")) {
							try {
								// A non-numeric amount keeps the dialog open and the price as
								// it was.
								int amount = Integer.parseInt(txtAmount.getText());
								// Nodes are replaced, not appended: a price with nodes [A, B] and
								// input "Zombie", "20" ends with nodes [TextNode("Zombie")] and
								// amount 20.
								price.nodes = new ArrayList<>();
								price.nodes.add(new TextNode(name));
								price.amount = amount;
								EditBountyDialog.this.dispose();
							} catch (NumberFormatException ex) {
								JOptionPane.showMessageDialog(EditBountyDialog.this, "Please enter valid numbers");
								return;
							}
							// Returning after a successful save keeps the name warning below from
							// showing.
							return;
						}
					} 
					JOptionPane.showMessageDialog(EditBountyDialog.this, "Please enter the wanted name.");
					return;
				}
				
			});
			okButton.setFont(new Font("Times New Roman", Font.PLAIN, 20));
			okButton.setActionCommand("OK");
			buttonPane.add(okButton);
			getRootPane().setDefaultButton(okButton);
		}
		{
			JButton cancelButton = new JButton("Cancel");
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Only the field is cleared; a Price passed in keeps its old values.
					price = null;
					EditBountyDialog.this.dispose();
				}
			});
			cancelButton.setFont(new Font("Times New Roman", Font.PLAIN, 20));
			cancelButton.setActionCommand("Cancel");
			buttonPane.add(cancelButton);
		}

		// Runs after every field exists, because it writes into txtName and txtAmount.
		updateStats();

		// Blocks until OK or Cancel disposes the dialog, since the dialog was made modal above.
		setVisible(true);
	}

	/**
	 * The first node's toString becomes the name, and the amount is shown as its decimal string; a
	 * price with no nodes keeps the preset name.
	 */
	private void updateStats() {
		if (price != null) {
			if (price.nodes.size() > 0) {
				txtName.setText(price.nodes.get(0).toString());
			}
			txtAmount.setText(price.amount +"");
		}
	}
}
