/*
 * Builds an AWT settings panel with two titled border frames: one holding a single checkbox, the
 * other four labelled five-column text fields and a Defaults button. Captions come from the
 * resource bundle in the given language. The panel listens to its own Defaults button and, when it
 * is pressed, rewrites the four fields with the same values the constructor puts in them.
 * Components are created in the constructor, then laid out, then given defaults, and
 * nullifyObjects clears both frames before dropping every reference.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KYR_CollectorDebugSettingsPanel extends Panel implements ActionListener
{
   public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_CollectorDebugSettingsPanel.java,v 1.3 2004/12/18 02:30:01 cvsuser Exp $";
   public static String MAINT = "@(#) 132399";

   private String default_Language = null;

   GridBagLayout DialogLayout = null;
   GridBagConstraints constraints = null;

   GridBagLayout DebugLayout = null;
   GridBagConstraints DebugConst = null;

   KYR_BorderPanel DebugPanel = null;
   Checkbox CKB_LogFromStatBar = null;

   GridBagLayout SLayout = null;
   GridBagConstraints SConst = null;

   KYR_BorderPanel SPanel = null;
   Label L1 = null;
   Label L2 = null;
   Label L3 = null;
   Label L4 = null;

   TextField TXF_UpdateSymp = null;
   TextField TXF_UserInputSymp  = null;
   TextField TXF_SizeSymp = null;
   TextField TXF_WinFocusSymp  = null;

   Button BTN_Defaults = null;


  public KYR_CollectorDebugSettingsPanel(String default_Language)
  {
     this.default_Language = default_Language;

     DialogLayout = new GridBagLayout();
     constraints  = new GridBagConstraints();

     DebugLayout = new GridBagLayout();
     DebugConst  = new GridBagConstraints();

     DebugPanel = new KYR_BorderPanel(
                  KYR_Resource.getString("KYRCE_IDC_STATIC_DIAGLOG",this.default_Language));
     CKB_LogFromStatBar  = new Checkbox (
                  KYR_Resource.getString("KYRCE_IDC_CHECK_STATUS_LOG",this.default_Language));

     SLayout = new GridBagLayout();
     SConst  = new GridBagConstraints();

     SPanel = new KYR_BorderPanel(
                  KYR_Resource.getString("KYRCE_IDC_STATIC_SYMPATHY_FRAME",this.default_Language));
     L1 = new Label(KYR_Resource.getString("KYRCE_IDC_STATIC_FREQ_UPDATE_TIME",this.default_Language));
     L2 = new Label(KYR_Resource.getString("KYRCE_IDC_STATIC_USER_INPUT_SYMPATHY_TIME",this.default_Language));
     L3 = new Label(KYR_Resource.getString("KYRCE_IDC_STATIC_SIZE_SYMPATHY_TIME",this.default_Language));
     L4 = new Label(KYR_Resource.getString("KYRCE_IDC_STATIC_WIN_FOCUS_SYMPATHY_TIME",this.default_Language));

     TXF_UpdateSymp = new TextField(5);
     TXF_UserInputSymp  = new TextField(5);
     TXF_SizeSymp = new TextField(5);
     TXF_WinFocusSymp  = new TextField(5);

     BTN_Defaults = new Button(KYR_Resource.getString("KYRCE_IDC_DEFAULTS",this.default_Language));

     // Layout comes first because it also registers this panel as the Defaults button's listener;
     // setDefaults then fills the fields already placed.
     setDialogScreen();
     setDefaults();
  }

  /**
   * actionPerformed()
   *
   * action handler
   * calls the correct handler based buttons pressed
   *
   */
  public void actionPerformed(ActionEvent event)
  {
    // An AWT Button with no explicit action command reports its label, so comparing against the
    // same resource string used for BTN_Defaults' label matches that button; any other command is
    // ignored.
    if (event.getActionCommand().equals(KYR_Resource.getString("KYRCE_IDC_DEFAULTS",
                                                               default_Language)))
    {
      setDefaults();
    }
  }

  /**
   * nullifyObjects()
   *
   * null all obj in the object
   *
   */
  public void nullifyObjects()
  {
     // Each border frame gets its own nullifyObjects call before its reference is dropped; the
     // null checks let this run more than once.
     if (DebugPanel != null) DebugPanel.nullifyObjects();
     if (SPanel != null) SPanel.nullifyObjects();

     default_Language = null;

     DialogLayout = null;
     constraints   = null;

     DebugLayout = null;
     DebugConst  = null;

     DebugPanel = null;
     CKB_LogFromStatBar  = null;

     SLayout = null;
     SConst = null;

     SPanel = null;
     L1 = null;
     L2 = null;
     L3 = null;
     L4 = null;

     TXF_UpdateSymp = null;
     TXF_UserInputSymp  = null;
     TXF_SizeSymp = null;
     TXF_WinFocusSymp  = null;

     BTN_Defaults = null;

  }

  /**
   * setDebugDlg
   *
   * append the objects to the panel
   *
   */
   private void setDebugDlg()
   {
      DebugPanel.setLayout(DebugLayout);

      DebugConst.anchor = GridBagConstraints.NORTHWEST;
      // The checkbox sits inside a plain Panel, whose default FlowLayout keeps it at its preferred
      // size, and the wrapper is what receives the grid constraints.
      Panel p = new Panel();
      p.add(CKB_LogFromStatBar);
      DebugLayout.setConstraints(p, DebugConst);
      DebugPanel.add(p);

   }

  /**
   * setDefaults()
   *
   * put the default values in the input fields
   *
   */
  private void setDefaults()
  {
    // The same four values are written on construction and on every Defaults press, so a press
    // replaces whatever the user typed.
    TXF_UpdateSymp.setText("50");
    TXF_UserInputSymp.setText("10");
    TXF_SizeSymp.setText("1000");
    TXF_WinFocusSymp.setText("0");
  }

  /**
   * setDialogScreen
   *
   * fill the screen with controls
   *
   */
   private void setDialogScreen()
   {

     setLayout(DialogLayout);

     setDebugDlg();

     // Fills SPanel with rows of label and field placed directly in its grid, with the Defaults
     // button on the last row.
     setSympDlgXXX();

     BTN_Defaults.addActionListener(this);

     // One constraints object serves both frames; GridBagLayout copies it at each setConstraints
     // call, so the changes made for SPanel below do not move DebugPanel.
     constraints.anchor = GridBagConstraints.NORTHWEST;
     constraints.fill   = GridBagConstraints.HORIZONTAL;
     constraints.gridwidth = GridBagConstraints.REMAINDER;

     constraints.insets = new Insets(20,0,0,0);
     constraints.weightx = 1.0;
     constraints.weighty = 20.0;
     DialogLayout.setConstraints(DebugPanel, constraints);
     add(DebugPanel);

     // With weights 20 and 30 the two rows share spare height about 2 to 3; for example 100 extra
     // pixels give roughly 40 to the debug frame and 60 to the second frame.
     constraints.weighty = 30.0;
     // Row 1 puts the second frame below the first, which was added with the default relative row.
     constraints.gridy = 1;
     DialogLayout.setConstraints(SPanel, constraints);
     add(SPanel);

   }


  /**
   * setSympDlg
   *
   * append the objects to the panel
   *
   */
   private void setSympDlg()
   {
      SPanel.setLayout(SLayout);


      SConst.anchor = GridBagConstraints.NORTHWEST;
      Panel p = new Panel();
      p.add(L1);
      p.add(TXF_UpdateSymp);
      SPanel.add(p);

      Panel p2 = new Panel();
      p2.add(L2);
      p2.add(TXF_UserInputSymp);
      SConst.gridy = 1;
      SLayout.setConstraints(p2, SConst);
      SPanel.add(p2);

      Panel p3 = new Panel();
      p3.add(L3);
      p3.add(TXF_SizeSymp);
      SConst.gridy = 2;
      SLayout.setConstraints(p3, SConst);
      SPanel.add(p3);

      Panel p4 = new Panel();
      p4.add(L4);
      p4.add(TXF_WinFocusSymp);
      SConst.gridy = 3;
      SLayout.setConstraints(p4, SConst);
      SPanel.add(p4);

      SConst.anchor = GridBagConstraints.CENTER;
      SConst.gridy = 4;
      SLayout.setConstraints(BTN_Defaults, SConst);
      SPanel.add(BTN_Defaults);
   }

  /**
   * setSympDlgXXX
   *
   * append the objects to the panel
   *
   */
  private void setSympDlgXXX ()
  {
    SPanel.setLayout(SLayout);

    SConst.anchor = GridBagConstraints.NORTHWEST;

    // Label and field share the same constraints, so each pair sits side by side on one row, the
    // first pair using the default relative row.
    SLayout.setConstraints(L1, SConst);
    SLayout.setConstraints(TXF_UpdateSymp, SConst);
    SPanel.add(L1);
    SPanel.add(TXF_UpdateSymp);

    SConst.gridy = 1;
    SLayout.setConstraints(L2, SConst);
    SLayout.setConstraints(TXF_UserInputSymp, SConst);
    SPanel.add(L2);
    SPanel.add(TXF_UserInputSymp);

    SConst.gridy = 2;
    SLayout.setConstraints(L3, SConst);
    SLayout.setConstraints(TXF_SizeSymp, SConst);
    SPanel.add(L3);
    SPanel.add(TXF_SizeSymp);

    SConst.gridy = 3;
    SLayout.setConstraints(L4, SConst);
    SLayout.setConstraints(TXF_WinFocusSymp, SConst);
    SPanel.add(L4);
    SPanel.add(TXF_WinFocusSymp);

    // The button row is centred; anchor stays CENTER afterwards, so any later use of SConst
    // inherits it.
    SConst.anchor = GridBagConstraints.CENTER;
    SConst.gridy = 4;
    SLayout.setConstraints(BTN_Defaults, SConst);
    SPanel.add(BTN_Defaults);
  }


}
