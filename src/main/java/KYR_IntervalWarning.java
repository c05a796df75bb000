/*
 * Builds and shows a modal dialog of fixed size: an image in the first column, five text lines for
 * the frame's default language in the second, and a single OK button across the bottom. The
 * constructor does all the work. It loads the strings, then setScreen lays out the content with
 * GridBagLayout through the add helper, centres the dialog on the screen and makes it visible. The
 * dialog closes only through the OK button, whose action disposes it.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

class KYR_IntervalWarning extends JDialog implements ActionListener
{
    public static String ID    = "@(#) $Header: /aimcvs/root/kyr/KYR_IntervalWarning.java,v 1.3 2004/12/18 02:30:06 devuser Exp $";
    public static String MAINT = "@(#) 132399";


    /**
     * These two values set the fixed dialog size and are also used to centre it.
     * setResizable(false) keeps that size.
     */
    private static final int    WIDTH       = 380,
                                HEIGHT      = 200;

    /**
     * The image path is resources, then the platform separator, then the file name. Because it is
     * relative, it resolves against the process working directory.
     */
    private static final String RESOURCE_DIR = "resources";
    private static final String IMAGE_FILE = "stoptrans.gif";

    private String      default_Language;
    private Container   container;
    private JButton     ok;
    private JLabel      MyLabel;
    private JLabel      MyLabel1;
    private JLabel      MyLabel2;
    private JLabel      MyLabel3;
    private JLabel      MyLabel4;

    private KYR_RemoteControl_Frame centralControlFrame;
    private KYR_ControlPanel        controlPanel;


    /**
    * constructor
    */
    public KYR_IntervalWarning(KYR_ControlPanel controlPanel)
    {
        // Because the dialog is modal, the setVisible(true) call at the end of setScreen blocks,
        // so this constructor returns only after the dialog has been closed.
        super(controlPanel,true); // modal dialog
        this.controlPanel = controlPanel;
        this.centralControlFrame = controlPanel.getRemoteControlFrameObj();
        this.default_Language = centralControlFrame.getDefaultLanguage();

        // The button's action command defaults to its label text, which is what actionPerformed
        // compares against to recognise the OK press.
        this.ok = new JButton(KYR_Resource.getString("KYR_OK",default_Language));
        MyLabel = new JLabel(KYR_Resource.getString("KYRIW_LABEL",default_Language));
        MyLabel1 = new JLabel(KYR_Resource.getString("KYRIW_LABEL1",default_Language));
        MyLabel2 = new JLabel(KYR_Resource.getString("KYRIW_LABEL2",default_Language));
        MyLabel3 = new JLabel(KYR_Resource.getString("KYRIW_LABEL3",default_Language));
        MyLabel4 = new JLabel(KYR_Resource.getString("KYRIW_LABEL4",default_Language));
        setFont(new Font("SansSerif",Font.BOLD,12));
        setScreen();

    } /* end of constructor() */

    
    /**
    * implementation of interface ActionListener
    */
    public void actionPerformed(ActionEvent ae)
    {
        // The command is matched by looking up the same localized string again. This works because
        // default_Language does not change after construction and the button's command was never
        // set to anything else.
        if(ae.getActionCommand().equals(KYR_Resource.getString("KYR_OK",default_Language)))
        {
            this.dispose();
        }

    } /* end of actionPerformed() */


    /**
    * setting up the GUI components
    */
    private void add(Component component, GridBagLayout layout,
                     GridBagConstraints constraints,
                     int x, int y, int width, int height)
    {
        // The one constraints object is reused for every component. GridBagLayout.setConstraints
        // stores its own copy, so later changes to the shared object do not affect components
        // already placed.
        constraints.gridx = x;
        constraints.gridy = y;
        constraints.gridwidth = width;
        constraints.gridheight = height;

        layout.setConstraints(component,constraints);
        // container must already be set. setScreen assigns it at its start, before the first call
        // to this helper.
        container.add(component);

    } /* end of add() */


    /**
     * null out all object references
     */
    public void nullifyObjects()
    {
        // This only clears the references. It neither disposes nor hides the dialog.
        this.default_Language = null;
        this.container = null;
        this.ok        = null;
        this.MyLabel   = null;
        this.MyLabel1  = null;
        this.MyLabel2  = null;
        this.MyLabel3  = null;
        this.MyLabel4  = null;
        this.controlPanel = null;
        this.centralControlFrame = null;

    } /* end of nullifyObjects() */


    /**
    * Setting up the GUI
    */
    private void setScreen()
    {

        container = getContentPane();
        ok.addActionListener(this);
        Image image = this.getToolkit().getImage(new StringBuffer(RESOURCE_DIR)
                                                 .append(File.separator)
                                                 .append(IMAGE_FILE)
                                                 .toString());
        KYR_ImageLabel myImageLabel = new KYR_ImageLabel(image);
        GridBagLayout layout = new GridBagLayout();
        container.setLayout(layout);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.insets = new Insets(5,0,0,0);
        // The image takes column 0 of row 0. The five labels take column 1 of rows 0 to 4.
        add(myImageLabel,layout,constraints,0,0,1,1);
        add(MyLabel,layout,constraints,1,0,1,1);
        add(MyLabel1,layout,constraints,1,1,1,1);
        add(MyLabel2,layout,constraints,1,2,1,1);
        add(MyLabel3,layout,constraints,1,3,1,1);
        add(MyLabel4,layout,constraints,1,4,1,1);

        Container buttonPanel = new Panel();
        buttonPanel.setLayout(new GridLayout(1,2,30,0));
        buttonPanel.add(ok);
        // The button panel spans both columns in row 5. With insets of 100 on the left and right,
        // the OK button fills only the middle of that row.
        constraints.insets = new Insets(10,100,10,100);
        add(buttonPanel,layout,constraints,0,5,2,1);

        this.setBackground(Color.white);
        setResizable(false);
        this.setSize(WIDTH,HEIGHT);
        this.setTitle(KYR_Resource.getString("KYR_CENTRALCONTROL",default_Language));
        // Centring example: on a 1024 by 768 screen the dialog is placed at x = (1024 - 380) / 2 =
        // 322 and y = (768 - 200) / 2 = 284.
        this.setLocation((this.getToolkit().getScreenSize().width-WIDTH)/2,
                         (this.getToolkit().getScreenSize().height-HEIGHT)/2);
        setVisible(true);

    } /* end of setScreen() */


} /* End of KYR_IntervalWarning */
