/*
 * Lists player profiles by name from a PlayerManager and lets the user open, create or delete
 * them. The names are the keys of manager.players, and the Open and Delete handlers use the
 * selected name to look the player up, so each row doubles as its map key. Open shows a
 * PlayerInfoFrame for that player; Delete removes the entry and rebuilds the list; Create shows
 * one CreatePlayerProfileDialog that is given this frame. On close, when isRemote is set, the
 * whole manager is sent to the server before the frame is disposed.
 */
package slash.gui.frames;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

import slash.elements.entities.Player;
import slash.gui.dialogs.CreatePlayerProfileDialog;
import slash.mod.SlashModContainer;
import slash.network.packet.server.UpdateSettingPacket;
import slash.util.PlayerManager;

public class PlayerSelectionFrame extends JFrame
{

	public PlayerManager manager = null;
	private JPanel contentPane;
	JList<String> playerList;
	private PlayerInfoFrame playerInfo;
	private JScrollPane scrollPane;
	private CreatePlayerProfileDialog createPlayerProfile;
	/**
	 * Lets the anonymous listeners pass this frame to the create dialog; it is assigned after
	 * init, which works because the listener reads it only when clicked.
	 */
	private PlayerSelectionFrame instance;
	public String newPlayerName = null;
	public boolean isRemote = false;
	
	
	/**
	 * Create the frame.
	 */
	public PlayerSelectionFrame(PlayerManager playerManager)
	{
		manager = playerManager;
		init();
		instance = this;
		this.addWindowListener(new WindowAdapter() 
		{
			public void windowClosing(WindowEvent event)
			{
				// The manager is sent only here, so changes made while the frame is open reach the
				// server only once it closes.
				if (isRemote)
					SlashModContainer.channel.sendToServer(new UpdateSettingPacket("playerManager", manager));
				dispose();
			}
		});
	}
	
	public void init() 
	{
		setTitle("Player Selection");
		setResizable(false);
		getContentPane().setLayout(null);
		this.setSize(350, 300);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		this.setLocation(dim.width / 2 - this.getSize().width / 2, dim.height / 2 - this.getSize().height / 2);
		// Leaves closing to the window listener so the packet can be sent before dispose.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		newPlayerList();
		
		{
			JButton btnOpen = new JButton("Open");
			btnOpen.setFont(new Font("Times New Roman", Font.PLAIN, 20));
			btnOpen.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent event)
				{
					String playerName = playerList.getSelectedValue();
					Player player = manager.players.get(playerName);

					// Nothing opens when the selected name finds no player in the map.
					if (player == null)
						return;
					// Each click builds a new frame; the field keeps only the latest one.
					playerInfo = new PlayerInfoFrame(player);
					playerInfo.setVisible(true);
					playerInfo.requestFocus();
				}
			});
			btnOpen.setBounds(227, 25, 93, 51);
			getContentPane().add(btnOpen);
		}
		{
			JButton btnDelete = new JButton("Delete");
			btnDelete.setFont(new Font("Times New Roman", Font.PLAIN, 20));
			btnDelete.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					String playerName = playerList.getSelectedValue();
					Player player = manager.players.get(playerName);

					if (player == null)
						return;
					int result = JOptionPane.showConfirmDialog(null, "Do you really want to delete this pofile?", "Confirmation", JOptionPane.YES_NO_OPTION);
					if (result == JOptionPane.OK_OPTION)
					{
						// Drops the profile from the manager by name; newPlayerList then rebuilds
						// the rows from the remaining keys.
						manager.players.remove(playerName);
						newPlayerList();
					}
				}
			});
			btnDelete.setBounds(227, 187, 93, 51);
			getContentPane().add(btnDelete);
		}
		{
			JButton btnCreate = new JButton("Create");
			btnCreate.setFont(new Font("Times New Roman", Font.PLAIN, 20));
			btnCreate.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Built on first use and kept, so the same dialog instance is shown on every
					// later click.
					if (createPlayerProfile == null)
						createPlayerProfile = new CreatePlayerProfileDialog(instance);
					createPlayerProfile.setVisible(true);
				}
			});
			btnCreate.setBounds(227, 105, 93, 51);
			getContentPane().add(btnCreate);
		}
		
	}
	
	public void newPlayerList()
	{
		// JFrame.remove forwards to the content pane, so the old list leaves before the new one is
		// added at the same bounds.
		if (scrollPane != null)
			this.remove(scrollPane);
		
		scrollPane = new JScrollPane();
		scrollPane.setBounds(6, 10, 211, 252);
		getContentPane().add(scrollPane);
		playerList = new JList<String>();
		playerList.setFont(new Font("Times New Roman", Font.PLAIN, 15));
		scrollPane.setViewportView(playerList);
		
		playerList.setModel(new AbstractListModel() 
		{

			// Copies the keys once when the model is built, so later map changes show only after
			// newPlayerList runs again; row order follows the map's key order.
			String[] values = manager.players.keySet().toArray(new String[0]);
			public int getSize()
			{
				return values.length;
			}
			public Object getElementAt(int index)
			{
				return values[index];
			}
		});
		
		playerList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		playerList.setBorder(new CompoundBorder(new LineBorder(
				new Color(0, 0, 0)), null));
		// Lays out and redraws the new pane, for when the frame is already showing.
		getContentPane().validate();
		getContentPane().repaint();


		
	}
	
}
