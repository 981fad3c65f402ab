/*
 * Lets the user view and change a CommonSetting through a modal form of three number fields and
 * three check boxes. The constructor takes the given setting, or a new one when it is null. It
 * lays out absolute-positioned components, copies the setting's values into them with
 * updateStates, then shows the dialog and blocks until it is closed. Done parses the fields and
 * writes all six values into that same object, so the caller reads the result from the public
 * setting field. Cancel and the window close button dispose without writing anything.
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
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import slash.io.serializable.CommonSetting;

public class EditCommonSettingDialog extends JDialog {

    private final JPanel contentPanel = new JPanel();
    private JTextField claimLimit;
    private JTextField combatStatusLength;
    private JCheckBox chckbxOverruleClaimedArea;
    private JCheckBox chckbxTeleportWithoutRequesting;
    /**
     * Public so the caller can read the edited object after the blocking constructor returns. It
     * is never null once the constructor has run.
     */
    public CommonSetting setting;
    private JCheckBox chckbxbackToDeath;
    private JTextField itemDropChance;

    /**
     * Create the dialog.
     */
    public EditCommonSettingDialog(CommonSetting setting) {
        this.setResizable(false);
        // Closing the window acts like Cancel: the dialog is disposed and setting keeps its
        // earlier values.
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.setting = setting;
        if (this.setting == null) this.setting = new CommonSetting();
        setTitle("Common Settings");
        // Because the dialog is modal, setVisible at the end of the constructor blocks until the
        // dialog is disposed.
        setModal(true);
        this.setBounds(100, 100, 370, 298);
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres using the size from setBounds; on a 1920x1080 screen the corner is at 960 - 185
        // = 775 and 540 - 149 = 391.
        this.setLocation(dim.width / 2 - this.getSize().width / 2, dim.height / 2 - this.getSize().height / 2);
        getContentPane().setLayout(new BorderLayout());
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        contentPanel.setLayout(null);

        JLabel lblClaimLimit = new JLabel("Claim limit:");
        lblClaimLimit.setFont(new Font("Times New Roman", Font.PLAIN, 20));
        lblClaimLimit.setBounds(23, 21, 157, 15);
        contentPanel.add(lblClaimLimit);

        JLabel lblCombatStateLength = new JLabel("Combat status length:");
        lblCombatStateLength.setToolTipText("player will enter combat for this length, while in combat, player can not use teleport commands from slash.");
        lblCombatStateLength.setFont(new Font("Times New Roman", Font.PLAIN, 20));
        lblCombatStateLength.setBounds(23, 48, 181, 15);
        contentPanel.add(lblCombatStateLength);

        chckbxTeleportWithoutRequesting = new JCheckBox("Teleport without requesting");
        chckbxTeleportWithoutRequesting.setFont(new Font("Times New Roman", Font.PLAIN, 20));
        chckbxTeleportWithoutRequesting.setHorizontalAlignment(SwingConstants.LEFT);
        chckbxTeleportWithoutRequesting.setBounds(23, 123, 317, 23);
        contentPanel.add(chckbxTeleportWithoutRequesting);

        chckbxOverruleClaimedArea = new JCheckBox("Overrule claimed area");
        chckbxOverruleClaimedArea.setFont(new Font("Times New Roman", Font.PLAIN, 20));
        chckbxOverruleClaimedArea.setBounds(23, 148, 317, 23);
        contentPanel.add(chckbxOverruleClaimedArea);

        claimLimit = new JTextField();
        claimLimit.setFont(new Font("Times New Roman", Font.PLAIN, 20));
        claimLimit.setBounds(200, 15, 66, 21);
        contentPanel.add(claimLimit);
        claimLimit.setColumns(10);

        combatStatusLength = new JTextField();
        combatStatusLength.setFont(new Font("Times New Roman", Font.PLAIN, 20));
        combatStatusLength.setBounds(200, 42, 66, 21);
        contentPanel.add(combatStatusLength);
        combatStatusLength.setColumns(10);

        JLabel lblBlocks = new JLabel("blocks");
        lblBlocks.setFont(new Font("Times New Roman", Font.PLAIN, 20));
        lblBlocks.setBounds(276, 18, 54, 15);
        contentPanel.add(lblBlocks);

        JLabel lblSeconds = new JLabel("seconds");
        lblSeconds.setFont(new Font("Times New Roman", Font.PLAIN, 20));
        lblSeconds.setBounds(276, 45, 66, 15);
        contentPanel.add(lblSeconds);

        chckbxbackToDeath = new JCheckBox("/back to death Location");
        chckbxbackToDeath.setFont(new Font("Times New Roman", Font.PLAIN, 20));
        chckbxbackToDeath.setBounds(23, 173, 209, 23);
        contentPanel.add(chckbxbackToDeath);

        JLabel lblItemDropChance = new JLabel("Item Drop Chance:");
        lblItemDropChance.setToolTipText("Chance for each item to drop when a player dies, you should set game rule \"keepInventory\" to true when using this. PS: doesn't work on custom inventories");
        lblItemDropChance.setFont(new Font("Times New Roman", Font.PLAIN, 20));
        lblItemDropChance.setBounds(23, 73, 157, 15);
        contentPanel.add(lblItemDropChance);

        itemDropChance = new JTextField();
        itemDropChance.setFont(new Font("Times New Roman", Font.PLAIN, 20));
        // This starting text is overwritten by updateStates before the dialog is shown.
        itemDropChance.setText("0");
        itemDropChance.setBounds(200, 72, 66, 21);
        contentPanel.add(itemDropChance);
        itemDropChance.setColumns(10);

        JLabel lblPercent = new JLabel("%");
        lblPercent.setFont(new Font("Times New Roman", Font.PLAIN, 20));
        lblPercent.setBounds(276, 75, 54, 15);
        contentPanel.add(lblPercent);


        JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
        {
            JButton okButton = new JButton("Done");
            okButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // All three fields are parsed before any value is assigned. One bad entry
                    // therefore leaves setting entirely unchanged, and the catch keeps the dialog
                    // open so the entry can be corrected.
                    try {
                        int cl = Integer.parseInt(claimLimit.getText());
                        // Integer.parseInt accepts only an optional sign and digits. Blank text,
                        // surrounding spaces such as " 5", or decimals like 2.5 all throw
                        // NumberFormatException.
                        int csl = Integer.parseInt(combatStatusLength.getText());
                        int ddc = Integer.parseInt(itemDropChance.getText());
                        // The percent is clamped to 0..100 and stored as a fraction: 150 becomes
                        // 100 and then 1.0, -5 becomes 0 and then 0.0, and 29 becomes 0.29.
                        if (ddc > 100) ddc = 100;
                        else if (ddc < 0) ddc = 0;
                        EditCommonSettingDialog.this.setting.dropChanceOnDeath = ddc/100d;
                        // Claim limit and combat length are stored as entered; any int, including
                        // a negative one, is accepted.
                        EditCommonSettingDialog.this.setting.claimLimit = cl;
                        EditCommonSettingDialog.this.setting.combatStatusLength = csl;
                        EditCommonSettingDialog.this.setting.overruleClaimedArea = chckbxOverruleClaimedArea.isSelected();
                        EditCommonSettingDialog.this.setting.teleportWithoutRequesting = chckbxTeleportWithoutRequesting.isSelected();
                        EditCommonSettingDialog.this.setting.deathBack = chckbxbackToDeath.isSelected();
                        // Disposal happens only after every assignment above has run.
                        dispose();
                    } catch (NumberFormatException exception) {
                        JOptionPane.showMessageDialog(EditCommonSettingDialog.this, "Please enter valid numbers.");
                    }
                }
            });
            okButton.setFont(new Font("Times New Roman", Font.PLAIN, 20));
            okButton.setActionCommand("OK");
            buttonPane.add(okButton);
            // Pressing Enter in the dialog triggers Done.
            getRootPane().setDefaultButton(okButton);
        }
        {
            JButton btnCancel = new JButton("Cancel");
            btnCancel.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Leaves setting untouched, so the caller still sees its earlier values, or
                    // the defaults of a newly created CommonSetting.
                    dispose();
                }
            });
            btnCancel.setFont(new Font("Times New Roman", Font.PLAIN, 20));
            buttonPane.add(btnCancel);
        }
        // Must run after every field and check box exists and before setVisible, because
        // setVisible blocks for a modal dialog.
        updateStates();
        this.setVisible(true);
    }

    /**
     * Copies the stored values into the form, the reverse of what the Done handler does. Numbers
     * are turned into text by string concatenation.
     */
    private void updateStates() {
        claimLimit.setText(setting.claimLimit + "");
        combatStatusLength.setText(setting.combatStatusLength + "");
        chckbxOverruleClaimedArea.setSelected(setting.overruleClaimedArea);
        chckbxTeleportWithoutRequesting.setSelected(setting.teleportWithoutRequesting);
        chckbxbackToDeath.setSelected(setting.deathBack);
        // Converts the stored fraction back to the nearest whole percent, e.g. 0.29 shows as 29.
        itemDropChance.setText(Math.round(setting.dropChanceOnDeath*100) + "");
    }
}
