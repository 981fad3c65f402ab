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

import slash.elements.permission.nodes.NumricRangeNode;

/**
 * Modal editor for the bounds of a NumricRangeNode; after Cancel node is null.
 */
public class EditNumricRangeNodeDialog extends JDialog {

	private final JPanel contentPanel = new JPanel();
	public NumricRangeNode node;
	private JTextField txtMin;
	private JTextField txtMax;

	public EditNumricRangeNodeDialog(NumricRangeNode numricRangeNode) {
		this.node = numricRangeNode;
		setTitle("Numeric Range Node");
		setModal(true);
		setResizable(false);
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setBounds(100, 100, 250, 160);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(dim.width / 2 - this.getSize().width / 2, dim.height / 2 - this.getSize().height / 2);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);

		JLabel lblMin = new JLabel("Min:");
		lblMin.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		lblMin.setBounds(10, 10, 60, 25);
		contentPanel.add(lblMin);

		JLabel lblMax = new JLabel("Max:");
		lblMax.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		lblMax.setBounds(10, 45, 60, 25);
		contentPanel.add(lblMax);

		txtMin = new JTextField(node == null ? "0" : node.min + "");
		txtMin.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		txtMin.setBounds(75, 10, 150, 25);
		contentPanel.add(txtMin);

		txtMax = new JTextField(node == null ? "0" : node.max + "");
		txtMax.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		txtMax.setBounds(75, 45, 150, 25);
		contentPanel.add(txtMax);

		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		{
			JButton okButton = new JButton("OK");
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					double min, max;
					try {
						min = Double.parseDouble(txtMin.getText());
						max = Double.parseDouble(txtMax.getText());
					} catch (NumberFormatException ex) {
						JOptionPane.showMessageDialog(EditNumricRangeNodeDialog.this, "Please enter valid numbers");
						return;
					}
					if (node == null) {
						node = new NumricRangeNode();
					}
					node.min = min;
					node.max = max;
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
					node = null;
					dispose();
				}
			});
			cancelButton.setFont(new Font("Times New Roman", Font.PLAIN, 20));
			buttonPane.add(cancelButton);
		}
		setVisible(true);
	}
}
