/*
 * Draws each list entry using one reused opaque label. The label shows the entry's toString text
 * in the control panel's list font and an optional icon loaded once from the icon directory. A
 * selected entry is drawn in blue on light grey; other entries use the list's own colours.
 */
import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class KYR_ListCellRenderer  extends JLabel implements ListCellRenderer
{
    public static String ID    = "@(#) $Header: /aimcvs/root/kyr/KYR_ListCellRenderer.java,v 1.3 2004/12/18 02:30:08 devuser Exp $";
    public static String MAINT = "@(#) 132399";

    private String iconName;
    private ImageIcon icon;
    private KYR_ControlPanel controlPanel;
    private KYR_RemoteControl_Frame centralControlFrame;

    /**
    * constructor
    */
    public KYR_ListCellRenderer(String iconName, KYR_ControlPanel controlPanel, KYR_RemoteControl_Frame centralControlFrame)
    {
        this.controlPanel = controlPanel;
        this.centralControlFrame = centralControlFrame;
        this.iconName = iconName;

        // The string "NULL" means no icon, and in that case icon stays null. A null iconName would
        // throw NullPointerException here.
        if(!this.iconName.equals("NULL"))
        {
            icon = new ImageIcon(new StringBuffer(String.valueOf(KYR_CentralControlConstants.ICONDIRECTORY))
                                                .append(File.separator)
                                                .append(this.iconName)
                                                .toString());
        }

        // A JLabel is not opaque by default, so this call is needed for the background colours set
        // below to be painted.
        setOpaque(true);

    } /* end of constructor() */

    
    public Component getListCellRendererComponent(JList list,Object value, int index,
                                           		  boolean isSelected, boolean cellHasFocus)
    {
        if(!iconName.equals("NULL"))
            setIcon(icon);
        setText(value.toString());
        setFont(controlPanel.getListFont());

        if(isSelected)
        {
			setBackground(Color.lightGray);
			setForeground(Color.blue);
		}
		else
        {
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}
        
        // The same label instance is returned for every cell, so every property that can differ
        // between cells must be set again on each call.
        return this;

    } /* end of getListCellRendererComponent() */


    /**
     * null out all object references
     */
    public void nullifyObjects()
    {
        this.icon = null;
        this.controlPanel = null;
        this.centralControlFrame = null;

    } /* end of nullifyObjects() */


} /* end of KYR_ListCellRenderer */
