/*
 * Builds an AWT settings panel of five checkboxes. Each box is ticked from a KYR_ETESettings
 * property: ITODetail, ITOSummary, ITOAlert, ITOEba or ITORoma. Each box's label is looked up by
 * resource key in the given language. The boxes sit in a titled KYR_BorderPanel with its own
 * GridBagLayout, and that bordered panel fills this panel's outer GridBagLayout. The boxes are
 * public fields, the panel registers itself as their item listener, and nullifyObjects drops every
 * reference the panel holds.
 */
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class  KYR_EmbSettings  extends Panel  implements  ItemListener
{
    public static String ID     = "@(#) $Header: /aimcvs/root/kyr/KYR_EmbSettings.java,v 1.3 2004/12/18 02:30:09 cvsuser Exp $";
    public static String MAINT  = "@(#) 132399";

    private String default_Language;

    public Checkbox itoboxDetail;
    public Checkbox itoboxSumm;
    public Checkbox itoboxAlert;
    public Checkbox itoboxEba;
    public Checkbox itoboxRoma;

    private KYR_ETESettings  settings;

    public KYR_EmbSettings (KYR_ETESettings s, String default_Language)
    {
        settings  =  s;
        this.default_Language  =  default_Language;

        itoboxDetail  =  new Checkbox (KYR_Resource.getString ("KYREM_SERVER_ITO_SEND_DETAIL", this.default_Language));
        itoboxSumm    =  new Checkbox (KYR_Resource.getString ("KYREM_SERVER_ITO_SEND_SUMMARY", this.default_Language));
        itoboxAlert   =  new Checkbox (KYR_Resource.getString ("KYREM_SERVER_ITO_SEND_ALERT", this.default_Language));
        itoboxEba     =  new Checkbox (KYR_Resource.getString ("KYREM_SERVER_ITO_SEND_EBA", this.default_Language));
        itoboxRoma    =  new Checkbox (KYR_Resource.getString ("KYREM_SERVER_ITO_SEND_ROMA", this.default_Language));
      
        setFont (new Font("Serif", Font.PLAIN, 12));
        // A box is ticked only when the property equals exactly "Yes". A missing property falls
        // back to "No", and any other spelling such as "yes" or "YES" leaves the box unticked.
        if (s.getProperty ("ITODetail", "No").equals ("Yes"))
            itoboxDetail.setState (true);
        else
            itoboxDetail.setState (false);

        if (s.getProperty ("ITOSummary", "No").equals ("Yes"))
            itoboxSumm.setState (true);
        else
            itoboxSumm.setState (false);

        if (s.getProperty ("ITOAlert", "No").equals ("Yes"))
            itoboxAlert.setState (true);
        else
            itoboxAlert.setState (false);

        if (s.getProperty ("ITOEba", "No").equals ("Yes"))
            itoboxEba.setState (true);
        else
            itoboxEba.setState (false);

        if (s.getProperty ("ITORoma", "No").equals ("Yes"))
            itoboxRoma.setState (true);
        else
            itoboxRoma.setState (false);

        itoboxDetail.setEnabled (true);
        itoboxSumm.setEnabled (true);
        itoboxAlert.setEnabled (true);
        itoboxEba.setEnabled (true);
        itoboxRoma.setEnabled (true);

        GridBagLayout   gridBag      = new GridBagLayout();
        setLayout (gridBag);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.weightx  = 0.0;
        gbc.weighty  = 0.0;

        GridBagLayout   gridAttr = new GridBagLayout();
        Container panelA  =  new KYR_BorderPanel (KYR_Resource.getString ("KYREM_SERVER_ITO_SETTINGS", this.default_Language));
        panelA.setLayout (gridAttr);
        GridBagConstraints gbca  = new GridBagConstraints();

        // The same constraints object is reused for all five boxes. The 10-pixel top and bottom
        // insets space the rows, and WEST anchors each box at the left of its cell.
        gbca.insets  = new Insets(10, 40, 10, 40);
        gbca.anchor  = GridBagConstraints.WEST;

        gbca.gridx = 0;
        gbca.gridy = 0;
        gridAttr.setConstraints (itoboxDetail, gbca);
        panelA.add (itoboxDetail);

        gbca.gridx = 0;
        gbca.gridy = 1;
        gridAttr.setConstraints (itoboxSumm, gbca);
        panelA.add (itoboxSumm);

        gbca.gridx = 0;
        // Rows 2, 4 and 6 hold no component, and GridBagLayout gives an empty row no height, so
        // the boxes still stack at gaps set by the insets alone.
        gbca.gridy = 3;
        gridAttr.setConstraints (itoboxAlert, gbca);
        panelA.add (itoboxAlert);

        gbca.gridx = 0;
        gbca.gridy = 5;
        gridAttr.setConstraints (itoboxEba, gbca);
        panelA.add (itoboxEba);

        gbca.gridx = 0;
        gbca.gridy = 7;
        gridAttr.setConstraints (itoboxRoma, gbca);
        panelA.add (itoboxRoma);

        gbc.fill     = GridBagConstraints.BOTH;
        // A width of 0 equals GridBagConstraints.REMAINDER, which makes the bordered panel the
        // last cell of its row. The BOTH fill lets it grow with this panel.
        add (panelA, gridBag, gbc, 0, 0, 0, 2);

        itoboxAlert.addItemListener (this);
        itoboxDetail.addItemListener (this);
        itoboxSumm.addItemListener (this);
        itoboxEba.addItemListener (this);
        itoboxRoma.addItemListener (this);
    }

    /**
     * Writes position and span into the caller's constraints object, so those values stay in it
     * after the call. The component is then handed to Container.add, and the layout places it by
     * those constraints.
     */
    private void add (Component component, GridBagLayout gbl, GridBagConstraints gbc, int x, int    y, int    w,int    h)
    {
        gbc.gridx      = x;
        gbc.gridy      = y;
        gbc.gridwidth  = w;
        gbc.gridheight = h;
        gbl.setConstraints (component, gbc);
        add (component);
    }

    public void   itemStateChanged (ItemEvent ie)
    {
    }

    public void nullifyObjects ()
    {
        default_Language = null;
        itoboxDetail     = null;
        itoboxSumm       = null;
        itoboxAlert      = null;
        itoboxEba        = null;
        itoboxRoma       = null;
        settings         = null;
    }
}
