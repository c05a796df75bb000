/*
 * Reacts to check box state changes for the settings dialog, acting only when built with item id
 * 5. Selecting the box enables the maximum purge size field and deselecting it disables that
 * field. Any other id is ignored.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class KYR_SettingsDialogItemListener implements ItemListener {

  public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_SettingsDialogItemListener.java,v 1.3 2004/12/18 02:30:02 devuser Exp $";
  public static String MAINT = "@(#) 132399";

  private int itemId;

  private KYR_SettingsDialog parent;


  public KYR_SettingsDialogItemListener(int type, KYR_SettingsDialog parent) {
    this.itemId = type;
    this.parent = parent;
  } // end of KYR_SettingsDialogItemListener


  public void itemStateChanged(ItemEvent iae) {
    switch (itemId) {
    case 5:
      if ( iae.getStateChange() == ItemEvent.SELECTED ) {
        parent.enableMaxPurge();
      } 
      else if ( iae.getStateChange() == ItemEvent.DESELECTED )  {
        parent.disableMaxPurge();
      }
      break;
    default:
      break;
    }
  } // end of itemStateChanged


  /**
   * After this call an id 5 event would throw NullPointerException, so call it only once the
   * dialog is finished.
   */
  public void nullifyObjects() {
    parent = null;
  } // end of nullifyObjects

} // end of KYR_SettingsDialogItemListener


// end of KYR_SettingsDialogItemListener.java
