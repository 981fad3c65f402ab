/*
 * Shows a modal editor for the ordered list of permission nodes held by one CommandPermission. The
 * constructor builds an absolute-positioned layout, then shows the dialog and blocks until Ok or
 * Cancel disposes it. Callers then read getPermission. Add, Remove and Edit change the node list
 * in place through getNodes, then call updateList so the list shows the change. The hasResult flag
 * is set only by Ok and decides whether getPermission returns the edited object or null.
 */
package slash.gui.dialogs;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

import slash.elements.permission.CommandPermission;
import slash.elements.permission.interfaces.IPermissionNode;
import slash.gui.panels.ResultPanel;

public class EditCommandPermissionDialog extends JDialog {

    private JPanel contentPane = new JPanel();
    /**
     * The object being edited. It is replaced by a new CommandPermission when the constructor gets
     * null, and set to null by Cancel.
     */
    CommandPermission permission;
    /**
     * Set only by Ok; getPermission returns null while it stays false.
     */
    boolean hasResult = false;
    private JList list;

    /**
     * Create the dialog.
     */
    public EditCommandPermissionDialog(CommandPermission commandPermission) {
        this.permission = commandPermission;
        setResizable(false);
        setTitle("Command Permission");
        // The window close button does nothing, so only Ok, or Cancel when it is enabled, can
        // close the dialog.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setBounds(100, 100, 401, 424);
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the dialog using the size fixed by setBounds: on a 1920x1080 screen the corner
        // lands at 960 - 200 = 760 and 540 - 212 = 328.
        setLocation(dim.width / 2 - this.getSize().width / 2, dim.height / 2 - this.getSize().height / 2);

        contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
        setContentPane(contentPane);
        contentPane.setLayout(null);



        JButton btnCancel = new JButton("Cancel");
        btnCancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Drops the reference as well, while hasResult stays false, so getPermission hands
                // back null.
                permission = null;
                dispose();
            }
        });
        btnCancel.setFont(new Font("Times New Roman", Font.PLAIN, 20));
        btnCancel.setBounds(236, 329, 139, 46);
        contentPane.add(btnCancel);
        // Cancel is enabled only when a new permission is being created; an existing one can be
        // left only through Ok. The fresh object must be created here, before updateList and
        // ResultPanel read permission.
        if (permission != null) {
            btnCancel.setEnabled(false);
        } else {
            permission = new CommandPermission();
        }

        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setBounds(10, 20, 216, 246);
        contentPane.add(scrollPane);
        this.list = new JList();
        this.updateList();
        list.setFont(new Font("Times New Roman", Font.PLAIN, 20));
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setToolTipText("A list of permission nodes.");
        scrollPane.setViewportView(list);

        JButton btnAdd = new JButton("Add");
        btnAdd.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Opens a node selector with no starting node and appends its result; a null
                // result leaves the list unchanged.
                IPermissionNode node = new SelectPermissionNodeDialog(null).node;
                if (node != null) {
                    permission.getNodes().add(node);
                    updateList();
                }
            }
        });
        btnAdd.setFont(new Font("Times New Roman", Font.PLAIN, 20));
        btnAdd.setBounds(236, 20, 139, 46);
        contentPane.add(btnAdd);

        JButton btnRemove = new JButton("Remove");
        btnRemove.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // getSelectedIndex gives -1 when nothing is selected, so the guard skips removal
                // in that case.
                int index = EditCommandPermissionDialog.this.list.getSelectedIndex();
                if (index >= 0) {
                    permission.getNodes().remove(index);
                    updateList();
                }
            }
        });
        btnRemove.setFont(new Font("Times New Roman", Font.PLAIN, 20));
        btnRemove.setBounds(236, 97, 139, 46);
        contentPane.add(btnRemove);

        JButton btnEdit = new JButton("Edit");
        btnEdit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int index = EditCommandPermissionDialog.this.list.getSelectedIndex();
                if (index >= 0) {
                    // The selected node is passed in as the starting point. When the selector
                    // returns a node, it replaces the old one at the same index, so the order of
                    // the list is kept.
                    IPermissionNode node = permission.getNodes().get(index);
                    node = new SelectPermissionNodeDialog(node).node;
                    if (node != null) {
                        permission.getNodes().set(index, node);
                        updateList();
                    }
                    updateList();
                }
            }
        });
        btnEdit.setFont(new Font("Times New Roman", Font.PLAIN, 20));
        btnEdit.setBounds(236, 178, 139, 46);
        contentPane.add(btnEdit);

        ResultPanel panel = new ResultPanel(this.permission);
        panel.setLocation(9, 281);
        contentPane.add(panel);

        JButton btnOk = new JButton("Ok");
        btnOk.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                hasResult = true;
                dispose();
            }
        });
        btnOk.setFont(new Font("Times New Roman", Font.PLAIN, 20));
        btnOk.setBounds(20, 330, 139, 45);
        contentPane.add(btnOk);
        // Modal is set before setVisible, so setVisible blocks the constructor until dispose. Any
        // code after it runs only once the dialog is closed.
        this.setModal(true);
        this.setVisible(true);
    }

    private void updateList() {
        // A new model is installed on every change instead of firing list events. Its getSize and
        // getElementAt read the nodes field each time they are called.
        list.setModel(new AbstractListModel() {
            @Override
            public int getSize() {
                return permission.nodes.size();
            }

            @Override
            public Object getElementAt(int index) {
                return permission.nodes.get(index);
            }
        });
    }

    /**
     * Returns the edited object only after Ok; after Cancel it yields null.
     */
    public CommandPermission getPermission() {
        if (hasResult) {
            return permission;
        } else {
            return null;
        }
    }
}
