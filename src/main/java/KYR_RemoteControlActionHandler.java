/*
 * Handles the main frame's menu items and buttons by routing each action event to a handler:
 * settings, exit, control panel, help topics, maintenance table or about box. The frame supplies
 * both the components to compare against and the services each handler calls. Opening the control
 * panel either starts persistent mode against the stored top server or falls back to the frame's
 * server dialog. After a persistent start it may ask servers to move from an old accept-request
 * port setting to the current one. An exception from dispatch or a handler is logged with the
 * translated name of the operation that was running.
 */
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//=========================================================================
//class KYR_RemoteControlActionHandler 
//=========================================================================  
class KYR_RemoteControlActionHandler implements ActionListener
{
  public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_RemoteControlActionHandler.java,v 1.4 2004/12/18 02:30:03 cvsuser Exp $";
  public static String MAINT = "@(#) 1-5XFC1,1-19011403,132395,132399";
  
  /**
   * default_Language and centralControlSettings are refreshed at the start of each event, so they
   * stay null until the first event arrives.
   */
  private String default_Language;
  private KYR_RemoteControl_Frame centralControlFrame; 
  private KYR_CentralControlSettings centralControlSettings; 
  //---------------------------------------------------------------------------
  //Constructor of this class 
  //---------------------------------------------------------------------------
  public KYR_RemoteControlActionHandler (KYR_RemoteControl_Frame centralControlFrame)
  {
    this.centralControlFrame = centralControlFrame;
  }
  //---------------------------------------------------------------------------
  //Process all action
  //---------------------------------------------------------------------------
  public void actionPerformed (ActionEvent event)
  {
    Object eventGenerator;
    String operationCode = "KYR_NULL";
    
    try
    {
      // These are fetched again on every event, so each handler uses whatever the frame returns at
      // that moment.
      this.default_Language = this.centralControlFrame.getDefaultLanguage();
      this.centralControlSettings = this.centralControlFrame.getSettingsObject();
      
      eventGenerator = event.getSource();
      // Sources are matched by identity against the frame's components. An event from any other
      // source matches no branch and is ignored.
      if (eventGenerator == this.centralControlFrame.getSettingsMenuItemObject()
          || eventGenerator == this.centralControlFrame.getSettingsButton())
      {
        // operationCode records which branch ran, and is used only for the error message below.
        operationCode = "KYR_SETTINGS";
        processSettings();
      }      
      else if (eventGenerator == this.centralControlFrame.getExitMenuItemObject()
               || eventGenerator == this.centralControlFrame.getExitButton())
      {
        operationCode = "KYR_EXIT";
        processExit();
      }
      else if (eventGenerator == this.centralControlFrame.getControlPanelMenuItemObject()
          || eventGenerator == this.centralControlFrame.getControlPanelButton())
      {
        operationCode = "KYR_CONTROLPANEL";
        processCentralControl();
        
      }
      else if (eventGenerator == this.centralControlFrame.getHelpTopicsMenuItemObject())
      {
        operationCode = "KYR_HELP_TOPICS";
        this.centralControlFrame.processHelpTopics();
      }     
      else if (eventGenerator == this.centralControlFrame.getAboutMaintenanceMenuItemObject())
      {
        operationCode = "KYR_ABOUT_MAINTENANCE";
        processMaintenanceTable();
      }            
      else if (eventGenerator == this.centralControlFrame.getAboutCentralControlMenuItemObject())
      {
        operationCode = "KYR_ABOUT";
        processAboutCentralControl();
      }      
    }
    catch (Exception e)
    {
      // If the failure came before any branch was chosen, the key looked up is "KYR_NULL".
      operationCode = KYR_Resource.getString (operationCode,this.default_Language);
      this.centralControlFrame.putText ("KYRMU001%"+
                                         operationCode+"%"+
                                         e.getMessage());
      this.centralControlFrame.putTrackTrace (e);
    }    
  }
  //---------------------------------------------------------------------------
  //A method to invoke Central Control in persistent mode.
  //---------------------------------------------------------------------------
  private boolean doPersistent (String serverHostName, String ipAddress, String portNumber)
  {
    // success holds what setupPersistent returned, and stays false if an exception comes before
    // that call.
    boolean success = false;
    KYR_ControlPanel controlPanel;
    
    controlPanel = null;
    try
    {      
      //change cursor
      this.centralControlFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));  

      // The panel is built and laid out before the persistent setup. If setup returns false, the
      // panel is neither registered nor shown.
      controlPanel = new KYR_ControlPanel (this.centralControlFrame,serverHostName,portNumber);
      controlPanel.setScreen();
      
      //Store the top server IP address
      this.centralControlFrame.setTopServerIPAddress (ipAddress);      
      
      success = this.centralControlFrame.setupPersistent();
      if (success)
      {
        // Registering the panel, building its nodes and showing it all happen while holding the
        // frame's remote sync object. Code that synchronizes on the same object sees none or all
        // of these steps.
        synchronized(this.centralControlFrame.getRemoteSync())
        {
          this.centralControlFrame.setControlPanel (true,controlPanel);
          controlPanel.createNodes();
          controlPanel.setVisible(true);
        }
      }
    }    
    catch (Exception e)
    {
      this.centralControlFrame.putText ("KYRMU004%"+ e.getMessage());
      this.centralControlFrame.putTrackTrace (e);
      // On failure the frame is told the panel is not active; controlPanel is null here if its
      // constructor threw.
      this.centralControlFrame.setControlPanel (false,controlPanel);      
    }
    //change cursor
    this.centralControlFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));  

    return success;
  }
  //---------------------------------------------------------------------------
  //This private method is to show about central control dialog.
  //---------------------------------------------------------------------------
  private void processAboutCentralControl()
  {
    KYR_AboutCentralControlDialog aboutCentralControlDialog;
    aboutCentralControlDialog = null;
    try
    {
      aboutCentralControlDialog = new KYR_AboutCentralControlDialog(this.centralControlFrame);
      aboutCentralControlDialog.setVisible(true);
    }
    catch (Exception e)
    {
      this.centralControlFrame.putText ("KYRMU006%"+e.getMessage());
    }
    finally
    {
      // The dialog's references are released after setVisible returns or throws.
      if (aboutCentralControlDialog != null)
        aboutCentralControlDialog.nullifyObjects();
    }  
  }    
  //---------------------------------------------------------------------------
  //This private method is to show control panel.
  //---------------------------------------------------------------------------
  private void processCentralControl()
  {
    boolean success;
    success = false;
    //Invoke control panel only if it is not active
    if (!this.centralControlFrame.isControlPanelFrameActive())
    {
      // The setting is compared ignoring case, so "yes" and "YES" also select persistent mode.
      if (this.centralControlSettings.getPersistentSettings().equalsIgnoreCase("Yes"))
      {
        try
        {
          success = doPersistent (this.centralControlFrame.getTopServerHostName(),
                                  this.centralControlFrame.getTopServerIPAddress(),
                                  this.centralControlFrame.getTopServerPortNumber());
        }
        catch (Exception e)
        {
          this.centralControlFrame.putText ("KYRMU003%"+e.getMessage());
          this.centralControlFrame.putTrackTrace (e);
          success = false;
        }
      } 
      // A non-persistent setting, a false result from doPersistent, or an exception around it all
      // lead to the server dialog instead.
      if (!success) //Non persistence or invoking persistence fail
      {
        try
        {
          this.centralControlFrame.startServerDialog(); 
        }
        catch (Exception e)
        {
          this.centralControlFrame.putText ("KYRMU005%"+e.getMessage());
          this.centralControlFrame.putTrackTrace (e);
        }        
      }
      else
      {
        // Servers are notified only after a successful persistent start, first through the call
        // without arguments.
        this.centralControlFrame.notifyAllServers();
        if (this.centralControlSettings.getNotifyServerSettings().equalsIgnoreCase("Yes"))
        {
          String currentPortSettings;
          String oldPortSettings;
          currentPortSettings = this.centralControlSettings.getAcceptRequestPortSettings();
          oldPortSettings = this.centralControlSettings.getOldPortSettings();
          // With old "5001" and current "5002", both values go to notifyAllServers. With old
          // "#NULL#", or old equal to current, the notify setting is saved as "No" and KYRMU008 is
          // logged instead.
          if (oldPortSettings.equals("#NULL#") ||
              oldPortSettings.equals(currentPortSettings))
          {
            this.centralControlSettings.saveNotifyServerSettings("No");
            this.centralControlFrame.putText ("KYRMU008");
          }
          else
            this.centralControlFrame.notifyAllServers (oldPortSettings, currentPortSettings);
        }
      }
    }
    else //Active
      this.centralControlFrame.getControlPanelObj().setVisible(true);  
  }  
  //---------------------------------------------------------------------------
  //This private method is to process exit button or menu acion
  //---------------------------------------------------------------------------
  private void processExit()
  { 
    // The frame's exit step runs first, then the window is disposed. System.exit(0) ends the JVM,
    // so control never returns to actionPerformed.
    this.centralControlFrame.exit();
    this.centralControlFrame.dispose();
    System.exit(0);
  }      
  //---------------------------------------------------------------------------
  //This private method is to show maintenance table.
  //---------------------------------------------------------------------------
  private void processMaintenanceTable()
  {
    KYR_AboutMaint aboutMaint;
    aboutMaint = null;
    try
    {
      //change cursor
      this.centralControlFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
      
      // The maintenance table is built for "CentralControl.jar" and shown only when maintError
      // reports false. The cursor is restored on both the normal and the exception path.
      aboutMaint = new KYR_AboutMaint("CentralControl.jar",this.centralControlFrame);
      if (!aboutMaint.maintError())
        aboutMaint.setVisible(true);
      
      //restore cursor
      this.centralControlFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));               
    }
    catch (Exception e)
    {
      this.centralControlFrame.putText ("KYRMU007%"+e.getMessage());
      this.centralControlFrame.putTrackTrace (e);
      
      //restore cursor
      this.centralControlFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));               
    } 
    finally
    {
      if (aboutMaint != null)
        aboutMaint.nullifyObjects();
    }    
  }        
  //---------------------------------------------------------------------------
  //This private method is to show setttings dialog.
  //---------------------------------------------------------------------------
  private void processSettings()
  {
    boolean success = false;
    KYR_SettingsDialog settingsDialog;
    settingsDialog = null;
    try
    {
      //Check to make sure that there is no settings dialog used by other tasks.
      success = this.centralControlFrame.settingsDialogActive(true);
      // The call with true is the guard: only when it returns true is a dialog opened. Otherwise
      // nothing happens here and the flag is not touched again.
      if (success)
      {
        settingsDialog = new KYR_SettingsDialog (this.centralControlFrame);
        settingsDialog.setScreen();
        settingsDialog.setVisible(true);
        // The flag is released once setVisible returns; the catch below releases it too when
        // building or showing the dialog throws.
        this.centralControlFrame.settingsDialogActive (false);
      }   
    }                   
    catch (Exception e)
    {
      this.centralControlFrame.settingsDialogActive (false);
      this.centralControlFrame.putText ("KYRMU002%"+e.getMessage());
      this.centralControlFrame.putTrackTrace (e);
    }     
    finally
    {
      // The dialog's references are released whether it opened, was refused by the guard or
      // failed.
      if (settingsDialog != null)
        settingsDialog.nullifyObjects();
    }  
  }
}
