/*
 * Builds an AWT panel holding one titled border frame with two labelled five-column text fields,
 * their captions looked up from the resource bundle in the given language. The constructor creates
 * every component first, then lays them out, then fills in default text, so the fields exist
 * before setDialogScreen and setDefaults touch them.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class KYR_CollectorCitrixSettingsPanel extends Panel
{
   public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_CollectorCitrixSettingsPanel.java,v 1.3 2004/12/18 02:30:07 cvsuser Exp $";
   public static String MAINT = "@(#) 132399";

   private String default_Language = null;

   GridBagLayout DialogLayout = null;
   GridBagConstraints constraints = null;

   GridBagLayout CLayout = null;
   GridBagConstraints CConst = null;

   KYR_BorderPanel CPanel = null;
   Label L1 = null;
   Label L2 = null;
   TextField TXF_TransPer = null;
   TextField TXF_Msgsize  = null;


  public KYR_CollectorCitrixSettingsPanel(String default_Language)
  {
     this.default_Language = default_Language;

     DialogLayout = new GridBagLayout();
     constraints  = new GridBagConstraints();

     CLayout = new GridBagLayout();
     CConst  = new GridBagConstraints();

     // The frame title, like both label captions, comes from KYR_Resource using the language
     // passed in.
     CPanel = new KYR_BorderPanel(
                  KYR_Resource.getString("KYRCC_IDC_STATIC_CITRIX_FRAME",this.default_Language));
     L1 = new Label(KYR_Resource.getString("KYRCC_IDC_STATIC_CITRIX_TRANS_PER",this.default_Language));
     L2 = new Label(KYR_Resource.getString("KYRCC_IDC_STATIC_CITRIX_MSGSIZE",this.default_Language));

     TXF_TransPer = new TextField(5);
     TXF_Msgsize  = new TextField(5);

     // Layout must follow component creation, since setDialogScreen adds the frame and its
     // children to this panel.
     setDialogScreen();
     setDefaults();
  }

  /**
   * nullifyObjects()
   *
   * null all obj in the object
   *
   */
  public void nullifyObjects()
  {
     // The border frame gets its own nullifyObjects call while the reference is still held; the
     // null check lets this run more than once.
     if (CPanel != null) CPanel.nullifyObjects();

     default_Language = null;

     DialogLayout = null;
     constraints   = null;

     CLayout = null;
     CConst  = null;

     CPanel = null;
     L1 = null;
     L2 = null;

     TXF_TransPer = null;
     TXF_Msgsize  = null;

  }

  /**
   * setDefaults()
   *
   * put the default values in the input fields
   *
   */
  private void setDefaults()
  {
    TXF_TransPer.setText("1");
    TXF_Msgsize.setText("1024");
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

     // The frame is filled with its rows before it is added to this panel's grid.
     setTaskBarDlg();
     constraints.weightx = 1.0;
     constraints.weighty = 20.0;
     constraints.anchor  = GridBagConstraints.NORTHWEST;
     constraints.fill    = GridBagConstraints.HORIZONTAL;
     // The 20-pixel top inset leaves a gap above the frame, and the weights let its single row
     // take the spare width and height.
     constraints.insets  = new Insets(20,0,0,0);
     constraints.gridwidth = GridBagConstraints.REMAINDER;
     constraints.gridx = 0;
     constraints.gridy = 0;
     DialogLayout.setConstraints(CPanel, constraints);
     add(CPanel);

   }


  /**
   * setTaskBarDlg
   *
   * append the objects to the panel
   *
   */
  public void setTaskBarDlg ()
  {
    CPanel.setLayout(CLayout);

    CConst.anchor = GridBagConstraints.NORTHWEST;
    CConst.gridwidth = GridBagConstraints.RELATIVE;

    CLayout.setConstraints(L1, CConst);
    CLayout.setConstraints(TXF_TransPer, CConst);

    CPanel.add(L1);
    CPanel.add(TXF_TransPer);

    // Row 1 puts the second label and field below the first pair; GridBagLayout copies the
    // constraints at each setConstraints call, so changing CConst here leaves the first row's
    // placement as it was.
    CConst.gridy = 1;
    CLayout.setConstraints(L2, CConst);
    CLayout.setConstraints(TXF_Msgsize, CConst);

    CPanel.add(L2);
    CPanel.add(TXF_Msgsize);

  }

}
