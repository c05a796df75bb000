/*
 * Builds an AWT panel of four checkboxes whose states are loaded from the settings object's
 * confirm properties. A box starts checked only when its property, trimmed, equals "Yes" exactly;
 * any other text leaves it unchecked. The boxes sit in one bordered sub-panel, and nullifyObjects
 * releases the language string and the checkboxes.
 */
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

/**
 *<p>
 *  This file builds the check boxes for the confirm options
 *  and defines those confirm options.
 *<p>
 */
class KYR_ServerConfirmSettings extends Panel
{
    /**
     * This ID attribute refers to the ID returned by CVS.
     */
    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ServerConfirmSettings.java,v 1.3 2004/12/18 02:30:02 devuser Exp $";

    /**
     * This MAINT attribute refers to the maintanance number.
     */
    public static String MAINT = "@(#) 132399";
    /**
     * Read only in the constructor to set the initial checkbox states.
     */
    private KYR_ETESettings settings;
    private String default_Language;
    Checkbox deleteConfirm;
    Checkbox sendProfileConfirm;
    Checkbox changeModeConfirm;
    Checkbox sendRequestConfirm;

    public KYR_ServerConfirmSettings(KYR_ETESettings settings, 
                                       String default_Language)
    {
         this.settings = settings;
         this.default_Language = default_Language;

         deleteConfirm = new Checkbox(KYR_Resource.getString("KYRSF_TITLE1", 
                                                            default_Language));
         sendProfileConfirm = new Checkbox(KYR_Resource.getString("KYRSF_TITLE2",
                                                               default_Language));
         changeModeConfirm = new Checkbox(KYR_Resource.getString("KYRSF_TITLE3", 
                                                             default_Language));
         sendRequestConfirm = new Checkbox(KYR_Resource.getString("KYRSF_TITLE4", 
                                                             default_Language));

         setFont(new Font("Serif", Font.PLAIN, 12));
         // The match is case-sensitive, so "yes" or "YES" leaves the box unchecked. The property
         // value must not be null, or trim fails.
         if (settings.getProperty("DeleteConfirm").trim().equals("Yes"))
             deleteConfirm.setState(true);
         else
             deleteConfirm.setState(false);
         if (settings.getProperty("SendProfileConfirm").trim().equals("Yes"))
             sendProfileConfirm.setState(true);
         else
             sendProfileConfirm.setState(false);
         if (settings.getProperty("SendRequestConfirm").trim().equals("Yes"))
             sendRequestConfirm.setState(true);
         else
             sendRequestConfirm.setState(false);
         if (settings.getProperty("ChangeModeConfirm").trim().equals("Yes"))
             changeModeConfirm.setState(true);
         else
             changeModeConfirm.setState(false);

         GridBagLayout gbLayoutObj = new GridBagLayout();

         setLayout(gbLayoutObj);

         GridBagConstraints gbConstraintsObj = new GridBagConstraints();

         // Zero weights keep the bordered sub-panel at its preferred size.
         gbConstraintsObj.weightx = 0.0;
         gbConstraintsObj.weighty = 0.0;

         GridBagLayout gb = new GridBagLayout();
         Container p = new KYR_BorderPanel(KYR_Resource.getString("KYRSF_TITLE_BORDER1",
                                                               default_Language));

         p.setLayout(gb);

         GridBagConstraints c = new GridBagConstraints();

         // Every checkbox gets the same 10-pixel vertical and 40-pixel horizontal margin, since
         // the constraints object is reused.
         c.insets = new Insets(10, 40, 10, 40);
         c.anchor = GridBagConstraints.WEST;
         c.gridx = 0;
         c.gridy = 0;
         gb.setConstraints(deleteConfirm, c);
         p.add(deleteConfirm);
         c.gridx = 0;
         c.gridy = 1;
         gb.setConstraints(sendProfileConfirm, c);
         p.add(sendProfileConfirm);
         c.gridx = 0;
         // Row 2 is left empty; GridBagLayout gives an empty row no height, so the four boxes
         // still stack evenly.
         c.gridy = 3;
         gb.setConstraints(changeModeConfirm, c);
         p.add(changeModeConfirm);
         c.gridx = 0;
         c.gridy = 4;
         gb.setConstraints(sendRequestConfirm, c);
         p.add(sendRequestConfirm);
         gbConstraintsObj.fill = GridBagConstraints.BOTH;
         // A width of 0 is GridBagConstraints.REMAINDER, so the sub-panel spans the rest of the
         // first row, two rows tall, and fills both directions.
         add(p, gbLayoutObj, gbConstraintsObj, 0, 0, 0, 2);
    }

    /**
     * Sets the grid cell and span on the shared constraints and then adds the component to this
     * panel.
     */
    private void add(Component comp, GridBagLayout gbLayoutObj, 
                     GridBagConstraints gbConstraintsObj, int xpos, int ypos, 
                     int width, int height)
    {
         gbConstraintsObj.gridx = xpos;
         gbConstraintsObj.gridy = ypos;
         gbConstraintsObj.gridwidth = width;
         gbConstraintsObj.gridheight = height;
         gbLayoutObj.setConstraints(comp, gbConstraintsObj);
         add(comp);
    }

    public void nullifyObjects()
    {
    	default_Language = null;
    	deleteConfirm = null ;
    	sendProfileConfirm = null ;
    	changeModeConfirm = null ;
    	sendRequestConfirm = null ;
    }
}
