/*
 * A non-modal Swing dialog that shows the values held in a GeneralSettingManager, lets the user
 * edit them, and writes them back into that same manager when OK is pressed. The constructor
 * builds a fixed, absolutely positioned layout, copies the manager's current values into the
 * controls through updateStats, and then makes the dialog visible. Further buttons open
 * sub-dialogs on the manager's buy, sell, bounty, entity-limit and mod collections. On OK, if
 * isRemote is true, the whole manager is also sent to the server in an UpdateSettingPacket.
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import slash.mod.SlashModContainer;
import slash.network.packet.server.UpdateSettingPacket;
import slash.util.GeneralSettingManager;

public class GeneralSettingDialog extends JDialog {
	private final JPanel contentPanel = new JPanel();
	private JTextField textFieldTaskPerTick;
	private JTextField textFieldDefaultGroup;
	private JTextField textFieldWhereIsAccuracy;
	/**
	 * The settings object being edited. OK writes into it in place, and the sub-dialog buttons
	 * hand over its own collections with no copy made here.
	 */
	private GeneralSettingManager manager;
	private JCheckBox chckbxAllowSubcharacters;
	private JCheckBox chckbxUseSlashPermission;
	private JCheckBox chckbxUseSlashLogin;

	/**
	 * This flag is read only inside the OK handler. The dialog is not modal, so the constructor
	 * returns as soon as it is shown, and a caller can still set this flag after construction and
	 * before OK is pressed.
	 */
	public boolean isRemote = false;
	/**
	 * Create the dialog.
	 */
	public GeneralSettingDialog(GeneralSettingManager GSManager) {
		this.manager = GSManager;
		setTitle("General Settings");
		setResizable(false);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 309, 483);
		// setBounds fixes the size at 309 by 483, and the location is then recomputed to centre
		// the dialog on the screen. On a 1920 by 1080 screen, integer halves give x = 960 - 154 =
		// 806 and y = 540 - 241 = 299.
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(dim.width/2-this.getSize().width/2, dim.height/2-this.getSize().height/2);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout, every component below is placed only by its own setBounds call.
		// Resizing is turned off above, so those fixed positions hold.
		contentPanel.setLayout(null);
		
		JLabel lblTaskPerTick = new JLabel("Task per tick:");
		lblTaskPerTick.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		lblTaskPerTick.setToolTipText("the number of blocks slash will edit every server tick, if you feel laggy while editing blocks, lower this number.");
		lblTaskPerTick.setBounds(20, 38, 133, 29);
		contentPanel.add(lblTaskPerTick);
		
		textFieldTaskPerTick = new JTextField();
		textFieldTaskPerTick.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		// These hard-coded starting values are placeholders: 50 here, Players and 200 below, and
		// the ticked sub-character box. updateStats overwrites all of them with the manager's
		// values before the dialog becomes visible.
		textFieldTaskPerTick.setText("50");
		textFieldTaskPerTick.setBounds(144, 41, 47, 21);
		contentPanel.add(textFieldTaskPerTick);
		textFieldTaskPerTick.setColumns(10);
		
		JLabel lblDefaultPlayerGroup = new JLabel("Default player group:");
		lblDefaultPlayerGroup.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		lblDefaultPlayerGroup.setToolTipText("This is the group which new player will be put in by default");
		lblDefaultPlayerGroup.setBounds(20, 10, 169, 29);
		contentPanel.add(lblDefaultPlayerGroup);
		
		textFieldDefaultGroup = new JTextField();
		textFieldDefaultGroup.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		textFieldDefaultGroup.setText("Players");
		textFieldDefaultGroup.setBounds(199, 13, 80, 21);
		contentPanel.add(textFieldDefaultGroup);
		textFieldDefaultGroup.setColumns(10);
		
		JLabel lblWhereIsAccurcy = new JLabel("Where is accuracy:");
		lblWhereIsAccurcy.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		lblWhereIsAccurcy.setToolTipText("related to /whereis command");
		lblWhereIsAccurcy.setBounds(20, 72, 152, 20);
		contentPanel.add(lblWhereIsAccurcy);
		
		textFieldWhereIsAccuracy = new JTextField();
		textFieldWhereIsAccuracy.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		textFieldWhereIsAccuracy.setText("200");
		textFieldWhereIsAccuracy.setBounds(185, 71, 66, 21);
		contentPanel.add(textFieldWhereIsAccuracy);
		textFieldWhereIsAccuracy.setColumns(10);
		
		chckbxAllowSubcharacters = new JCheckBox("Allow sub-characters");
		
		chckbxAllowSubcharacters.setSelected(true);
		chckbxAllowSubcharacters.setToolTipText("when unchecked, server will refuse registration from already registered ip. this only works when slash login is enabled.");
		chckbxAllowSubcharacters.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		chckbxAllowSubcharacters.setBounds(20, 116, 197, 23);
		contentPanel.add(chckbxAllowSubcharacters);
		
		chckbxUseSlashLogin = new JCheckBox("Use Slash login authorization");
		chckbxUseSlashLogin.setToolTipText("enable slash login authorzation system.");
		chckbxUseSlashLogin.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		chckbxUseSlashLogin.setBounds(20, 141, 259, 23);
		contentPanel.add(chckbxUseSlashLogin);
		
		JButton btnEditBuyingPrice = new JButton("Edit buying price");
		btnEditBuyingPrice.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Passes the manager's own buy collection; no copy is made here.
				new EditPriceListDialog(manager.buy);
			}
		});
		btnEditBuyingPrice.setToolTipText("related to /buy command");
		btnEditBuyingPrice.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnEditBuyingPrice.setBounds(54, 170, 197, 39);
		contentPanel.add(btnEditBuyingPrice);
		
		JButton btnEditSellingProfit = new JButton("Edit Selling profit");
		btnEditSellingProfit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new EditPriceListDialog(manager.sell);
			}
		});
		btnEditSellingProfit.setToolTipText("related to /sell command");
		btnEditSellingProfit.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnEditSellingProfit.setBounds(54, 219, 197, 39);
		contentPanel.add(btnEditSellingProfit);
		
		// Must run after textFieldTaskPerTick, textFieldDefaultGroup, textFieldWhereIsAccuracy and both check boxes are
		// created; moving it earlier would dereference null fields.
		updateStats();
		
		JButton btnEditBounty = new JButton("Edit bounty");
		btnEditBounty.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new EditBountyListDialog(manager.bounty);
			}
		});
		btnEditBounty.setToolTipText("works both on monster and player");
		btnEditBounty.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnEditBounty.setBounds(54, 268, 197, 39);
		contentPanel.add(btnEditBounty);
		
		JButton btnSpawnLimit = new JButton("Spawn Limit");
		btnSpawnLimit.setToolTipText("Limit how many entity each type can spawn.");
		btnSpawnLimit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new EntityLimitListDialog(manager.entityLimits);
			}
		});
		btnSpawnLimit.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnSpawnLimit.setBounds(54, 314, 197, 39);
		contentPanel.add(btnSpawnLimit);
		
		JButton btnModCheck = new JButton("Mod Check");
		btnModCheck.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// ModCheckDialog is modal, so its constructor returns only after its OK button
				// closes it, and the flag read here is the confirmed choice. Its Add and Remove
				// act directly on manager.mods, so those edits stay even if this dialog is
				// cancelled afterwards.
				manager.isWhiteList = new ModCheckDialog(manager.mods,manager.isWhiteList).isWhiteList;
			}
		});
		btnModCheck.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnModCheck.setBounds(54, 363, 197, 39);
		contentPanel.add(btnModCheck);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("OK");
				okButton.setFont(new Font("Times New Roman", Font.PLAIN, 15));
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent arg0) {
						try {
							// Both numbers are parsed before any manager field is assigned. A
							// NumberFormatException from either one therefore leaves the manager
							// wholly unchanged and the dialog open. For example, entering abc as
							// the accuracy shows the message and keeps the old taskPerTick as
							// well. Input with surrounding spaces, such as " 50", also fails to
							// parse.
							int tpt = Integer.parseInt(textFieldTaskPerTick.getText());
							int wia = Integer.parseInt(textFieldWhereIsAccuracy.getText());
							
							manager.taskPerTick = tpt;
							manager.whereIsAccrucy = wia;
							String dg = textFieldDefaultGroup.getText();
							// A blank group name keeps the previous default group instead of
							// storing an empty one.
							if(dg!=null&&!dg.equals(""))
								manager.defaultGroup = dg;
							manager.allowSub = chckbxAllowSubcharacters.isSelected();
							manager.useLogin = chckbxUseSlashLogin.isSelected();
							// The whole manager is sent under the key generalSettingManager only
							// when isRemote is set. Otherwise the changes live only in the local
							// object.
							if(isRemote)
								SlashModContainer.channel.sendToServer(new UpdateSettingPacket("generalSettingManager", manager));
							dispose();
						} catch (NumberFormatException e) {
							JOptionPane.showMessageDialog(GeneralSettingDialog.this, "Please enter valid numbers");
						}
					}
				});
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				// Makes the Enter key trigger OK, which runs the same validation.
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton("Cancel");
				cancelButton.setFont(new Font("Times New Roman", Font.PLAIN, 15));
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Cancel discards only the text-field and check-box edits in this dialog.
						// The mod-check result and mod list changes, already written into the
						// manager, remain.
						dispose();
					}
				});
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
		}
		// Because the dialog is shown from the constructor, creating it opens it. Being non-modal,
		// this call returns at once.
		setVisible(true);
	}
	
	/**
	 * refresh display
	 */
	private void updateStats()
	{
		// Numbers are turned into text by string concatenation, so a taskPerTick of 50 shows as
		// "50". These are the same fields the OK handler writes back, so pressing OK with no edits
		// stores the same values again.
		textFieldTaskPerTick.setText(manager.taskPerTick+"");
		textFieldDefaultGroup.setText(manager.defaultGroup);
		textFieldWhereIsAccuracy.setText(manager.whereIsAccrucy+"");
		chckbxAllowSubcharacters.setSelected(manager.allowSub);
		chckbxUseSlashLogin.setSelected(manager.useLogin);
	}
}
