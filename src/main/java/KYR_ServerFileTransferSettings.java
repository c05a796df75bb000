/*
 * Builds an AWT panel for editing file transfer settings, with a send section (FTP or drop-file
 * method, FTP server, user, password and account, target directory, local server prefix, scramble
 * option) and a receive section (receive directory, check interval, check-at-startup box). The
 * constructor creates the localized labels and checkboxes, init then reads the current values from
 * KYR_ETESettings into fresh text fields and checkbox states, and setupPanels lays those fields
 * out in two bordered GridBag panes, so the three must run in that order. Selecting a transfer
 * method goes through itemStateChanged, which enables or disables the FTP inputs and reloads the
 * shared directory field. A SymKey adapter routes typed keys to the input checks for the prefix
 * and interval fields, and callers can gray out each section or drop all references through the
 * public methods.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class KYR_ServerFileTransferSettings extends Panel implements ItemListener
{
  public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ServerFileTransferSettings.java,v 1.3 2004/12/18 02:29:59 devuser Exp $";
  public static String MAINT = "@(#) 132399";

  /**
   * Raw property strings captured by init; they only steer the initial selection and enabling, and
   * mirrorSet and viaFTPDD may be null because they are read without a default.
   */
  String fViaDropData;
  String fViaFTP;
  String mirrorSet;
  String viaFTPDD;

  private String default_Language;

  
  /**
   * Source of every initial value; within this class the properties are only read, never written
   * back.
   */
  KYR_ETESettings settings;


  Label FileTransferMethodLabel, FTPServerLabel, FTPUserLabel, FTPPwdLabel,
      FTPAcctLabel, DirectoryLabel, PrefixLocalServerLabel;
  /**
   * Directory is a single field shared by both transfer methods: it shows the FTP send directory
   * or the drop-file send directory depending on the selected method.
   */
  TextField FTPServer, FTPUser, FTPPwd, FTPAcct, Directory, FTPSendDir, DDSendDir, PrefixLocalServer;
  CheckboxGroup FileTransferMethod;
  /**
   * ViaFTP and ViaDD share the FileTransferMethod group, so they act as radio buttons and
   * selecting one clears the other; FTPEncrypt and checkFile are independent.
   */
  Checkbox ViaFTP, ViaDD, FTPEncrypt, checkFile;
 
  
  Label RDirectoryLabel, CheckIntervalLabel;
  TextField ReceiveDir;
  KYR_IntegerTextField CheckInterval;


  /**
   * Labels and checkboxes must exist before init runs, because init sets checkbox states and
   * disables labels.
   */
  public KYR_ServerFileTransferSettings( KYR_ETESettings settingsTemp, String default_Language)
  {
    settings = settingsTemp;
    this.default_Language = default_Language;
    FileTransferMethodLabel = new Label (KYR_Resource.getString("KYRST_FILE_TRANSFER_METHODS",this.default_Language));
    FTPServerLabel = new Label (KYR_Resource.getString("KYRST_FTP_SERVER_NAME",this.default_Language));
    FTPUserLabel = new Label (KYR_Resource.getString("KYRST_FTP_USER_NAME",this.default_Language));
    FTPPwdLabel = new Label (KYR_Resource.getString("KYRST_FTP_PASSWORD",this.default_Language));
    FTPAcctLabel = new Label (KYR_Resource.getString("KYRST_FTP_ACCT_NUMBER",this.default_Language));
    DirectoryLabel = new Label (KYR_Resource.getString("KYRST_DIRECTORY",this.default_Language));
    PrefixLocalServerLabel = new Label (KYR_Resource.getString("KYRST_PREFIX_LOCAL_SERVER",this.default_Language));
    FTPServer = new TextField(30);
    FTPUser = new TextField(30);
    FTPPwd = new TextField(30);
    FTPAcct = new TextField(30);
    Directory = new TextField(30);
    FTPSendDir = new TextField();
    DDSendDir = new TextField();
    PrefixLocalServer = new TextField(3);
    FileTransferMethod = new CheckboxGroup();
    // FTP starts selected; init switches to drop-file only when the fViaDropData property is
    // "Yes".
    ViaFTP = new Checkbox(KYR_Resource.getString("KYRST_FTP",this.default_Language), FileTransferMethod, true);
    ViaDD = new Checkbox(KYR_Resource.getString("KYRST_DROP_FILE",this.default_Language), FileTransferMethod, false);
    FTPEncrypt = new Checkbox (KYR_Resource.getString("KYRST_FTP_SEND_SCRAMBLE_DATA",this.default_Language));
    checkFile = new Checkbox (KYR_Resource.getString("KYRST_CHECK_FILE_AT_STARTUP",this.default_Language));

    
    
    RDirectoryLabel = new Label (KYR_Resource.getString("KYRST_RECEIVE_DIR",this.default_Language));
    CheckIntervalLabel = new Label (KYR_Resource.getString("KYRST_CHECKS_INTERVAL_TIME",this.default_Language));
    
    // init replaces the text fields created above with ones holding the stored values, and
    // setupPanels adds whatever fields exist at that moment, so swapping these calls would lay out
    // the empty fields.
    init();
	setupPanels();
 	
    ViaFTP.addItemListener(this);
    ViaDD.addItemListener(this);
    
    // Registered after init because CheckInterval is first created there; one adapter serves both
    // fields and tells them apart by event source.
    SymKey aSymKey = new SymKey(this);
    PrefixLocalServer.addKeyListener(aSymKey);
    CheckInterval.addKeyListener(aSymKey);
  }
 
  /**
   * Mutates the caller's shared constraints, then stores them for c and calls
   * Container.add(Component); the seven-argument signature keeps this from calling itself.
   */
  private void add( Component c, GridBagLayout gb, GridBagConstraints gc, int x, int y, int w, int h)
  {
    gc.gridx = x;
    gc.gridy = y;
    gc.gridwidth = w;
    gc.gridheight = h;
    gb.setConstraints(c, gc);
    add(c);
  } 

  /**
   * Re-creates the five FTP/prefix fields, Directory, ReceiveDir and CheckInterval from the
   * settings and sets initial checkbox and enabled states.
   */
  public void init()
  {
    fViaFTP = settings.getProperty("fViaFTP", "No");
    fViaDropData = settings.getProperty("fViaDropData", "No");
    mirrorSet = settings.getProperty("Send2Server");
    viaFTPDD = settings.getProperty("FirstFTP");
    
    FTPServer = new TextField(settings.getProperty("FTPServer", ""), 30);
    FTPUser = new TextField(settings.getProperty("FTPUser", ""), 30);
    FTPPwd = new TextField(settings.getProperty("FTPPwd", ""), 30);
    FTPPwd.setEchoChar('*');
    // The account field defaults to a single space, not an empty string, when the property is
    // absent.
    FTPAcct = new TextField(settings.getProperty("FTPAcct", " "), 30);
    PrefixLocalServer = new TextField(settings.getProperty( "PrefixLocalServer",""), 3);


    // Only an exact, case-sensitive "Yes" counts. For example fViaFTP "No" loads DDSendDir, and if
    // both fViaFTP and fViaDropData are "Yes", Directory holds FTPSendDir while drop-file is
    // selected.
    if(fViaFTP.equals("Yes"))
    {
    	Directory = new TextField(settings.getProperty("FTPSendDir"), 30);
    }
    else
    {
         Directory = new TextField(settings.getProperty("DDSendDir"), 30);
    }
    if(fViaDropData.equals("Yes"))
    {
      ViaDD.setState(true);
      // The FTP inputs are disabled only when Send2Server and FirstFTP are both "Yes"; a plain
      // drop-file setting leaves them enabled. The constant-first equals keeps a missing property
      // from throwing.
      if("Yes".equals(mirrorSet) && "Yes".equals(viaFTPDD))
      {
        FTPServer.setEnabled(false);
        FTPServer.setEnabled(false);
        FTPServerLabel.setEnabled(false);
        FTPUser.setEnabled(false);
        FTPUserLabel.setEnabled(false);
        FTPPwd.setEnabled(false);
        FTPPwdLabel.setEnabled(false);
        FTPAcct.setEnabled(false);
        FTPAcctLabel.setEnabled(false);
      }
    }
    
    ReceiveDir = new TextField(settings.getProperty("ReceiveDir"),30);
    CheckInterval = new KYR_IntegerTextField( settings.getProperty("CheckInterval"), 30);

    // Compared ignoring case here, so "yes" or "YES" also tick the box, unlike FTPEncrypted below,
    // which needs an exact "Yes".
    if (settings.getProperty("CheckFileAtStartup","NO").equalsIgnoreCase("Yes"))
  	checkFile.setState(true);
    
    if (settings.getProperty("FTPEncrypted", "No").equals("Yes"))
      FTPEncrypt.setState(true);
  }
 
  // Rejects a zero typed as the first digit of the check interval
  public void integerField_KeyPress( KeyEvent e )
  {
      // Key-typed handler for CheckInterval, reached only through SymKey.
      char c;
      c = e.getKeyChar();
      if( Character.isDigit(c) && (Character.getNumericValue(c) == 0) )
      {
          // Only the caret position matters, so a zero is also refused in front of existing
          // digits: with "5" in the field and the caret at 0, typing 0 is dropped, while with the
          // caret at 1 it gives "50".
          if( CheckInterval.getCaretPosition() == 0 )
          {
              CheckInterval.setCaretPosition(0);
              // Consuming the event keeps the character from being inserted.
              e.consume();
          }
      }
  }


  public void itemStateChanged(ItemEvent e)
  {
      // For an AWT Checkbox the event item is its label string, so each branch matches by
      // comparing against the same resource key used to build the checkbox. Only SELECTED events
      // act; deselection is ignored.
      if(e.getItem().equals(KYR_Resource.getString("KYRST_DROP_FILE",default_Language)) && (e.getStateChange() == ItemEvent.SELECTED))
      {
          ViaDD.setState(true);
          FTPServer.setEnabled(false);
          FTPServerLabel.setEnabled(false);
          FTPUser.setEnabled(false);
          FTPUserLabel.setEnabled(false);
          FTPPwd.setEnabled(false);
          FTPPwdLabel.setEnabled(false);
          FTPAcct.setEnabled(false);
          FTPAcctLabel.setEnabled(false);
          // Overwrites the directory text with the stored drop-file value, so anything typed into
          // the field for the other method is discarded.
          Directory.setText(settings.getProperty("DDSendDir", ""));
      }
      else if(e.getItem().equals(KYR_Resource.getString("KYRST_FTP",default_Language)) && (e.getStateChange() == ItemEvent.SELECTED))
      {
          // Mirror of the branch above: re-enables the FTP inputs and their labels and reloads the
          // FTP send directory.
          ViaFTP.setState(true);
          FTPServer.setEnabled(true);
          FTPServerLabel.setEnabled(true);
          FTPUser.setEnabled(true);
          FTPUserLabel.setEnabled(true);
          FTPPwd.setEnabled(true);
          FTPPwdLabel.setEnabled(true);
          FTPAcct.setEnabled(true);
          FTPAcctLabel.setEnabled(true);
          Directory.setText(settings.getProperty("FTPSendDir", ""));
      }
  }
    /**
     * Clears every field. The components stay added to their panes and the listeners stay
     * registered, so the panel must not receive further calls or item events afterwards. Later
     * SymKey events only stop matching, since their source no longer equals the null fields.
     */
    public void nullifyObjects()
    {
      fViaDropData = null;
      fViaFTP = null;
      mirrorSet = null;
      viaFTPDD = null;
      default_Language = null;
      settings = null;
      FileTransferMethodLabel = null; 
      FTPServerLabel = null; 
      FTPUserLabel =  null; 
      FTPPwdLabel = null;
      FTPAcctLabel =  null;
      DirectoryLabel = null; 
      PrefixLocalServerLabel = null;
      FTPServer =  null; 
      FTPUser = null; 
      FTPPwd = null; 
      FTPAcct = null; 
      Directory = null; 
      FTPSendDir = null; 
      DDSendDir = null;
      PrefixLocalServer = null;
      FileTransferMethod = null;
      ViaFTP = null ;
      ViaDD = null; 
      FTPEncrypt = null; 
      checkFile = null; 
      RDirectoryLabel = null;
      CheckIntervalLabel = null; 
      ReceiveDir = null; 
      CheckInterval = null;
    }
    /**
     * Toggles only the receive inputs; their labels keep their current enabled state.
     */
    public void setReceiveEnabled(boolean set)
    {
        ReceiveDir.setEnabled(set);
        CheckInterval.setEnabled(set);
        checkFile.setEnabled(set);
    }
    public void setSendEnabled(boolean set)
    {
        // Drop-file wins over the argument: while ViaDD is selected the FTP inputs and labels are
        // disabled even when set is true.
        if(ViaDD.getState())
        {
            FTPServer.setEnabled(false);
            FTPServerLabel.setEnabled(false);
            FTPUser.setEnabled(false);
            FTPUserLabel.setEnabled(false);
            FTPPwd.setEnabled(false);
            FTPPwdLabel.setEnabled(false);
            FTPAcct.setEnabled(false);
            FTPAcctLabel.setEnabled(false);
        }
        else
        {
            // Only the FTP fields follow set here; their labels keep whatever state the last
            // method switch gave them.
            FTPServer.setEnabled(set);
            FTPUser.setEnabled(set);
            FTPPwd.setEnabled(set);
            FTPAcct.setEnabled(set);
        }

        // These controls follow set regardless of the selected method, including both method
        // checkboxes.
        Directory.setEnabled(set);
        PrefixLocalServer.setEnabled(set);
        FTPEncrypt.setEnabled(set);
        ViaDD.setEnabled(set);
        ViaFTP.setEnabled(set);
    }
   
    void setupPanels()
    {
        // The font is set on the panel before any children are added, so child components that
        // have no font of their own use it.
        this.setFont( new Font( "Serif", Font.PLAIN, 12 ) );
        int y = 0;
        GridBagLayout gridbag1 = new GridBagLayout();
        setLayout(gridbag1);
        GridBagConstraints gc1 = new GridBagConstraints();
        gc1.weightx = 0.0;
        gc1.weighty = 0.0; 
         
        { 
            GridBagLayout gridbag = new GridBagLayout();
            Container SendPane = new KYR_BorderPanel( KYR_Resource.getString("KYRST_FILE_TRNASFER_SETTINGS",
                                                                      default_Language)); 
            SendPane.setLayout(gridbag);
            
            GridBagConstraints gc = new GridBagConstraints();
            //Set spacing between sections
            Insets tmp = new Insets(2,0,0,0);
            
            // One constraints object is reused for every child; this works because
            // GridBagLayout.setConstraints stores a copy, so later changes do not affect
            // components already added.
            gc.insets = tmp;
            //FileTransferMethodLabel
            gc.gridx = 0;
            // The anchor is not set yet, so the method label and both method checkboxes use the
            // default CENTER anchor.
            gc.gridy = 0;
            gridbag.setConstraints(FileTransferMethodLabel, gc);
            SendPane.add(FileTransferMethodLabel);
            
            //ViaFTP
            gc.gridx = 0;
            gc.gridy = 1;
            gridbag.setConstraints(ViaFTP, gc);
            SendPane.add(ViaFTP);
            
            //ViaDD
            gc.gridx = 1;
            gc.gridy = 1;
            gridbag.setConstraints(ViaDD, gc);
            SendPane.add(ViaDD);
          
            //FTPServerLabel
            gc.anchor = GridBagConstraints.EAST;
            gc.gridx = 0;
            // Row 2 is left empty; GridBagLayout gives empty rows no height, so it adds no gap.
            gc.gridy = 3;
            gridbag.setConstraints(FTPServerLabel, gc);
            SendPane.add(FTPServerLabel);
            
            //FTPServer 
            gc.anchor = GridBagConstraints.WEST;
            gc.gridx = 1;
            gc.gridy = 3;
            gridbag.setConstraints(FTPServer, gc);
            SendPane.add(FTPServer);
          
            //FTPUserLabel 
            gc.anchor = GridBagConstraints.EAST;
            gc.gridx = 0;
            gc.gridy = 4;
            gridbag.setConstraints(FTPUserLabel, gc);
            SendPane.add(FTPUserLabel);
          
            //FTPUser 
            gc.anchor = GridBagConstraints.WEST;
            gc.gridx = 1;
            gc.gridy = 4;
            gridbag.setConstraints(FTPUser, gc);
            SendPane.add(FTPUser);
            
 
            //FTPPwdLabel 
            gc.anchor = GridBagConstraints.EAST;
            gc.gridx = 0;
            gc.gridy = 5;
            gridbag.setConstraints(FTPPwdLabel, gc);
            SendPane.add(FTPPwdLabel);
          
            //FTPPwd 
            gc.anchor = GridBagConstraints.WEST;
            gc.gridx = 1;
            gc.gridy = 5;
            gridbag.setConstraints(FTPPwd, gc);
            SendPane.add(FTPPwd);

            //FTPAcctLabel 
            gc.anchor = GridBagConstraints.EAST;
            gc.gridx = 0;
            gc.gridy = 6;
            gridbag.setConstraints(FTPAcctLabel, gc);
            SendPane.add(FTPAcctLabel);
          
            //FTPAcct 
            gc.anchor = GridBagConstraints.WEST;
            gc.gridx = 1;
            gc.gridy = 6;
            gridbag.setConstraints(FTPAcct, gc);
            SendPane.add(FTPAcct);
 
            //DirectoryLabel 
            gc.anchor = GridBagConstraints.EAST;
            gc.gridx = 0;
            gc.gridy = 7;
            gridbag.setConstraints(DirectoryLabel, gc);
            SendPane.add(DirectoryLabel);
          
            //Directory 
            gc.anchor = GridBagConstraints.WEST;
            gc.gridx = 1;
            gc.gridy = 7;
            gridbag.setConstraints(Directory, gc);
            SendPane.add(Directory);
 
            //PrefixLocalServerLabel 
            gc.anchor = GridBagConstraints.EAST;
            gc.gridx = 0;
            gc.gridy = 8;
            gridbag.setConstraints(PrefixLocalServerLabel, gc);
            SendPane.add(PrefixLocalServerLabel);
          
            //PrefixLocalServer 
            gc.anchor = GridBagConstraints.WEST;
            gc.gridx = 1;
            gc.gridy = 8;
            gridbag.setConstraints(PrefixLocalServer, gc);
            SendPane.add(PrefixLocalServer);
            
            //FTPEncrypt
            gc.anchor = GridBagConstraints.WEST;
            gc.gridx = 1;
            gc.gridy = 9;
            gridbag.setConstraints(FTPEncrypt, gc);
            SendPane.add(FTPEncrypt);

 
        
            gc1.fill = GridBagConstraints.BOTH;
            // A gridwidth of 0 equals GridBagConstraints.REMAINDER, making the send pane the last
            // cell in its row; fill BOTH stretches it over its cell.
            add(SendPane, gridbag1, gc1, 0, y, 0, 2);

        }

/*-------------------------------------------------------------------
          Receive Panel construction 
-------------------------------------------------------------------*/
        
        
        {
            GridBagLayout gridbag = new GridBagLayout();
            Container ReceivePane = new KYR_BorderPanel(KYR_Resource.getString("KYRST_RECEIVE_FILE_SETTINGS",
                                                         default_Language));
            ReceivePane.setLayout(gridbag);
            
            GridBagConstraints gc = new GridBagConstraints();

            //Set spacing between sections
            Insets tmp = new Insets(2,0,2,0);
            // The receive pane adds 2 pixels below each row as well as above, unlike the send
            // pane, which only pads above.
            gc.insets = tmp;
           //DirLabel
            gc.anchor = GridBagConstraints.EAST;
            gc.gridx = 0;
            gc.gridy = 0;
            gridbag.setConstraints(RDirectoryLabel, gc);
            ReceivePane.add(RDirectoryLabel);
            //ReceiveDir
            gc.anchor = GridBagConstraints.WEST;
            gc.gridx = 1;
            gc.gridy = 0;
            gridbag.setConstraints(ReceiveDir, gc);
            ReceivePane.add(ReceiveDir);
    
           //CheckIntervalLabel  
            gc.anchor = GridBagConstraints.EAST;
            gc.gridx = 0;
            gc.gridy = 1;
            gridbag.setConstraints(CheckIntervalLabel, gc);
            ReceivePane.add(CheckIntervalLabel);
            //CheckInterval
            gc.anchor = GridBagConstraints.WEST;
            gc.gridx = 1;
            gc.gridy = 1;
            gridbag.setConstraints(CheckInterval, gc);
            ReceivePane.add(CheckInterval);

            //CheckFile
            gc.gridx = 1;
            // No anchor is set, so the checkbox keeps the WEST anchor left from CheckInterval.
            gc.gridy = 2;
            gridbag.setConstraints(checkFile, gc);
            ReceivePane.add(checkFile);
            gc1.fill = GridBagConstraints.BOTH;
            // Rows 2 to 15 of the outer grid hold nothing and get no height, so row 16 places the
            // receive pane directly below the send pane.
            add(ReceivePane, gridbag1, gc1, 0, 16, 0, 2);

        }
    }  
  // Limits the local server prefix to four characters
 	public void textField_KeyTyped( KeyEvent e )
  {
		// Triggers only once the text is already longer than four characters. For example "ABCDEF"
		// becomes "ABCD" with a beep; a field holding four or fewer characters is left untouched.
		if( PrefixLocalServer.getText().length() > 4 ) {
			PrefixLocalServer.setText( PrefixLocalServer.getText().substring( 0, 4) );
			// Position 5 is past the end of the four-character text; TextComponent clamps it to
			// the text length, which puts the caret at the end.
			PrefixLocalServer.setCaretPosition(5); 
			Toolkit.getDefaultToolkit().beep();
		}
  }

    /**
     * Static nested adapter holding an explicit owner reference; it reads the owner's fields at
     * event time, so it always sees the fields created by init.
     */
    static class SymKey extends KeyAdapter 
    {
        private final KYR_ServerFileTransferSettings owner;
        SymKey(KYR_ServerFileTransferSettings anAdapter)
        {
            owner = anAdapter;
        }
        public void keyTyped(KeyEvent e) 
        {
            Object object = e.getSource();
            // Identity comparison against the owner's current field objects; the two checks are
            // independent, and any other source is ignored.
            if( object == owner.PrefixLocalServer )
			{
				owner.textField_KeyTyped(e);
			}
            if( object == owner.CheckInterval )
            {
                owner.integerField_KeyPress(e);
            }
        }
    }
}
