/*
 * Main menu window that opens the player, group and general settings editors and can force a save.
 * Every button branches on isRemote: remote mode only sends a RequestSettingPacket naming the
 * setting and opens nothing here, while local mode works on the static Server managers directly.
 * Local player and group frames are created on the first click and reused afterwards.
 */
package slash.gui.frames;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import slash.gui.dialogs.GeneralSettingDialog;
import slash.mod.SlashModContainer;
import slash.network.packet.server.RequestSettingPacket;
import slash.util.PlayerManager;
import slash.util.Server;

public class MainMenuFrame extends JFrame {

	private JPanel contentPane;
	private PlayerSelectionFrame playerSelectionFrame = null;
	private GroupSelectionFrame groupSelectionFrame = null;
	/**
	 * Copied from the constructor's remote argument; true means the settings are reached by
	 * sending packets to the server.
	 */
	private boolean isRemote = false;

	/**
	 * Create the frame.
	 */
	public MainMenuFrame(boolean remote) {
		this.isRemote = remote;
		setResizable(false);
		this.setTitle("Slash");
		setBounds(100, 100, 234, 328);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(dim.width / 2 - this.getSize().width / 2, dim.height / 2 - this.getSize().height / 2);
		// Unlike the editor frames, closing this window simply disposes it.
		this.setDefaultCloseOperation(MainMenuFrame.DISPOSE_ON_CLOSE);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		
		JButton btnPlayers = new JButton("Players");
		btnPlayers.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnPlayers.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (isRemote) {
					SlashModContainer.channel.sendToServer(new RequestSettingPacket("playerManager"));
					// Returns right after sending the request; no frame is built in remote mode.
					return;
				} else {
					PlayerManager manager = Server.playerManager;
					// Built once and kept, so later clicks show the same frame with whatever state
					// it holds, still bound to the manager it was first given.
					if (playerSelectionFrame == null) {
						playerSelectionFrame = new PlayerSelectionFrame(manager);
					}
					playerSelectionFrame.setVisible(true);
					playerSelectionFrame.requestFocus();
				}
			}
		});
		btnPlayers.setBounds(34, 22, 163, 45);
		contentPane.add(btnPlayers);
		
		JButton btnGroups = new JButton("Groups");
		btnGroups.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnGroups.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (isRemote) {
					SlashModContainer.channel.sendToServer(new RequestSettingPacket("groupManager"));
				} else {
					if (groupSelectionFrame == null) {
						// Same one-time creation as the player frame; isRemote is never set on it
						// here, so closing it sends nothing.
						groupSelectionFrame = new GroupSelectionFrame(Server.groupManager);
					}
					groupSelectionFrame.setVisible(true);
					groupSelectionFrame.requestFocus();
				}
			}
		});
		btnGroups.setBounds(34, 96, 163, 45);
		contentPane.add(btnGroups);
		
		JButton btnGeneralSetting = new JButton("General Setting");
		btnGeneralSetting.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnGeneralSetting.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (isRemote) {
					SlashModContainer.channel.sendToServer(new RequestSettingPacket("generalSettingManager"));
				} else {
					// A new dialog is built on every click; no instance is kept.
					new GeneralSettingDialog(Server.generalSettingManager);
				}
			}
		});
		btnGeneralSetting.setBounds(34, 168, 163, 45);
		contentPane.add(btnGeneralSetting);
		
		JButton btnSaveSlashSettings = new JButton("Force Save");
		btnSaveSlashSettings.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (isRemote) {
					SlashModContainer.channel.sendToServer(new RequestSettingPacket("save"));
				} else {
					Server.save();
				}
				// Shown on both paths; in remote mode it appears right after the request is sent,
				// without waiting for a reply.
				JOptionPane.showMessageDialog(MainMenuFrame.this, "Data saved to disk.");
			}
		});
		btnSaveSlashSettings.setToolTipText("Normally after you edit the setting here, it will be in the memory, but if you force save it, it will be write to your disk.");
		btnSaveSlashSettings.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnSaveSlashSettings.setBounds(34, 233, 163, 45);
		contentPane.add(btnSaveSlashSettings);
		// The constructor shows the menu itself, so callers only construct it.
		this.setVisible(true);
	}

}
