/*
 * Shows a localized hint in the frame's description area when the mouse enters a menu or menu
 * entry, chosen by the number given at construction. mouseEntered maps that number to a
 * KYR_Resource key and passes the text to setDescriptionText. The language is read from the frame
 * once, in the constructor, so an existing handler does not see a later language change.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class KYR_RemoteControlMouseHandler extends MouseAdapter {
	public static final String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_RemoteControlMouseHandler.java,v 1.3 2004/12/18 02:30:03 devuser Exp $";
	public static final String MAINT = "@(#) 132399";
	/**
	 * Number that selects which description mouseEntered shows; a value the switch does not handle
	 * changes nothing.
	 */
	private int entryId;
	private String default_Language;
	private KYR_RemoteControl_Frame centralControlFrame;
	/**  ***********************************************************************
     *    Class constructor.
     ****************************************************************************/
	public KYR_RemoteControlMouseHandler (int entryId, 
		KYR_RemoteControl_Frame centralControlFrame) {

		this.entryId = entryId;
		this.centralControlFrame = centralControlFrame;

		default_Language = this.centralControlFrame.getDefaultLanguage();
	}
	/**  ***********************************************************************
     *    Shows the description text associated with the menu entry that
     *    the mouse is over.
     ****************************************************************************/
	public void mouseEntered (MouseEvent event) {

		// Cases match by value, so their order does not matter and 90 sitting among the 70s has no
		// effect.
		switch (entryId) {
		    
			case 66: // File menu
				centralControlFrame.setDescriptionText(KYR_Resource.getString
				("KYR_REMOTECONTROLFILEMENU", default_Language));
				break;
			case 67: // Tools menu
				centralControlFrame.setDescriptionText(KYR_Resource.getString
				("KYR_REMOTECONTROLTOOLSMENU", default_Language));
				break;
			case 68: // Help menu
				centralControlFrame.setDescriptionText(KYR_Resource.getString
				("KYR_REMOTECONTROLHELPMENU", default_Language));
				break;

			case 69: // Exit
				centralControlFrame.setDescriptionText(KYR_Resource.getString
				("KYR_REMOTECONTROLEXIT", default_Language));
				break;
			case 70: // Settings
				centralControlFrame.setDescriptionText(KYR_Resource.getString
				("KYR_REMOTECONTROLSETTINGS", default_Language));
				break;
			case 71: // Control panel
				centralControlFrame.setDescriptionText(KYR_Resource.getString
				("KYR_REMOTECONTROLCONTROLPANEL", default_Language));
				break;
			case 72: // Trace
				centralControlFrame.setDescriptionText(KYR_Resource.getString
				("KYR_REMOTECONTROLTRACE", default_Language));
				break;
			case 90: // Help topics
				centralControlFrame.setDescriptionText(KYR_Resource.getString
				("KYR_REMOTECONTROLHELPTOPICS", default_Language));
				break;
			case 74: // About maintenance
				centralControlFrame.setDescriptionText(KYR_Resource.getString
				("KYR_REMOTECONTROLABOUTMAINTENANCE", default_Language));
				break;
			case 75: // About the tool
				centralControlFrame.setDescriptionText(KYR_Resource.getString
				("KYR_REMOTECONTROLABOUTCENTRALCONTROL", default_Language));
				break;
			// Close blanks the description with a single space instead of looking up a resource
			// string.
			case 76: // Close
				centralControlFrame.setDescriptionText(" ");
				break;
			// Unknown ids leave whatever text is already shown.
			default: break;
		}
	}
	public void mousePressed (MouseEvent event) { return; }
}
