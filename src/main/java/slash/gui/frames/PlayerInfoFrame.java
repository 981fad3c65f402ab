/*
 * Lets the user view and edit one player's money, password, permissions and common settings. The
 * money field is written back to the player only when the window closes: the default close
 * operation does nothing, so the windowClosing listener decides whether the frame closes and keeps
 * it open while the text is not a valid int. The password and permission buttons change the Player
 * object passed in directly.
 */
package slash.gui.frames;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import slash.elements.entities.Player;
import slash.gui.dialogs.EditCommonSettingDialog;

public class PlayerInfoFrame extends JFrame
{
	private JPanel contentPane;
	public Player player;
	public JTextField txtMoney;
	private JButton btnClearPassword;
	
	
	/**
	 * Create the frame.
	 */
	public PlayerInfoFrame(Player thePlayer)
	{
		setResizable(false);
		player = thePlayer;
		setTitle(player.name);
		setBounds(100, 100, 333, 353);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		this.setLocation(dim.width / 2 - this.getSize().width / 2, dim.height / 2 - this.getSize().height / 2);
		// Without this the frame would close before the money text is checked.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		
		JLabel lblMoney = new JLabel("Money:  $");
		lblMoney.setToolTipText("How much money this player have");
		lblMoney.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		lblMoney.setBounds(45, 23, 115, 28);
		contentPane.add(lblMoney);
		
		txtMoney = new JTextField();
		txtMoney.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		txtMoney.setToolTipText("Enter the amount of money this player will have.");
		// Shows the current money; edits reach the player only on close.
		txtMoney.setText(""+player.money);
		txtMoney.setHorizontalAlignment(SwingConstants.LEFT);
		txtMoney.setBounds(130, 26, 148, 22);
		contentPane.add(txtMoney);
		txtMoney.setColumns(10);
		
		// Language and IP are read once here and are not refreshed later.
		JLabel lblLanguage = new JLabel("Language:  "+player.language);
		lblLanguage.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		lblLanguage.setBounds(35, 61, 274, 28);
		contentPane.add(lblLanguage);
		
		JLabel lblIp = new JLabel("IP:  "+player.ip);
		lblIp.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		lblIp.setBounds(45, 99, 251, 28);
		contentPane.add(lblIp);
		
		btnClearPassword = new JButton("Clear Password");
		btnClearPassword.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				
				int result = JOptionPane.showConfirmDialog(null, "Deleting password will allow everyone to register to this account, are you sure?", "Confirmation", JOptionPane.YES_NO_OPTION);
				// OK_OPTION and YES_OPTION share the value 0, so this branch runs when the user
				// picks Yes.
				if (result == JOptionPane.OK_OPTION)
				{
					player.password = null;
					// With the password gone there is nothing left to clear; the check below
					// disables the button the same way for a player who starts without one.
					btnClearPassword.setEnabled(false);
				}
			}
		});
		btnClearPassword.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnClearPassword.setBounds(73, 137, 199, 48);
		contentPane.add(btnClearPassword);
		
		
		if (player.password == null)
			btnClearPassword.setEnabled(false);
		
		JButton btnEditPermission = new JButton("Edit Permission");
		btnEditPermission.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// Hands over the player's own permission list, so edits in that dialog change the
				// player directly.
				new PermissionSelectionFrame(player.permissions).setVisible(true);
			}
		});
		btnEditPermission.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnEditPermission.setBounds(73, 256, 199, 48);
		contentPane.add(btnEditPermission);
		
		
		JButton btnCommonSettings = new JButton("Common Settings");
		btnCommonSettings.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			
				new EditCommonSettingDialog(player.getSetting());
			}
		});
		btnCommonSettings.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnCommonSettings.setBounds(73, 195, 199, 48);
		contentPane.add(btnCommonSettings);
		
		
		

		this.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				String money = txtMoney.getText();
				// An empty field, or the literal text "null", closes the frame and leaves money
				// unchanged.
				if (money == null || money.equals("null") || money.equals(""))
				{
					dispose();
					return;
				}
				try
				{
					// parseInt accepts "-50" but rejects "12.5", "1,000", " 5" or "3000000000"
					// (above 2147483647); those throw NumberFormatException, the message appears
					// and the frame stays open with money unchanged.
					player.money = Integer.parseInt(money);
					dispose();
				}
				catch (NumberFormatException e)
				{
					JOptionPane.showMessageDialog(PlayerInfoFrame.this, "Please enter valid numbers");
				}
			}
		});
		
	}

	
}
