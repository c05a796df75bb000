/**
 * KYR_Parameters is a class to manage parameters which controls event processing.
 */
public class KYR_Parameters {

	/**
	 * The following field contains an ID string which will be inserted
	 * into the object code.
	 */

	public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_Parameters.java,v 1.3 2004/12/18 02:30:02 devuser Exp $"; //$NON-NLS-1$

	/**
	 * The following field contains maintenance comments.
	 */

	public static String MAINT = "@(#) 132399"; //$NON-NLS-1$

	/**
	 * This field is set only by the protected constructor. Objects built with the public
	 * no-argument constructor throw NullPointerException from every accessor.
	 */
	private KYR_Info cpInfo;

	/**
	 * KYR_Parameters is a constructor .
	 */
	public KYR_Parameters (){}

	/**
	 * KYR_Parameters is a constructor .
	 * @param cpi an instance of KYR_Info class
	 */
	protected KYR_Parameters (KYR_Info cpi){
	
		cpInfo = cpi;

	}
			 
	//______________________________________________________________________________getAlert

	/**
	 * returns a boolean to represent if the alert records are to be collected.
	 *
	 * @return if true, it will indicate events that has Alert severity are collected. If it is false, it will not collect alert severity events.
	 */
	public boolean getAlert (){
	
		// The alert record type is read here. setAlertRecords must update the same type, or the
		// getter and setter will disagree.
		return cpInfo.getRecordInterest (KYR_Interface.ALERT_TYPE);

	}

	//______________________________________________________________________________getDetail

	/**
	 * returns a boolean to represent if the detail records are to be collected.
	 *
	 * @return if true, it will indicate events that has Detail severity are collected. If it is false, it will not collect detail severity events.
	 */
	public boolean getDetail (){
	
		// The detail record type is read here and is paired with setDetailRecords.
		return cpInfo.getRecordInterest (KYR_Interface.DETAIL_TYPE);

	}

	//______________________________________________________________________________getEba

	/**
	 * returns a boolean to represent if the EBA records and Multiple Record key records are to be collected.
	 *
	 * @return if true, it will indicate events that has EBA or Multiple keyed records are collected. If it is false, it will not collect events with those attributes.
	 */
	public boolean getEba (){
	
		// The result is true if either EBA type is set, so it can be true even when
		// setEba(false) has cleared only one of them.
		return cpInfo.getRecordInterest (KYR_Interface.EBA_VOB_TYPE) || cpInfo.getRecordInterest (KYR_Interface.EBA_VDT_TYPE);

	}

	//______________________________________________________________________________getGlobal

	/**
	 * returns the global settings of the event pack.
	 *
	 * @see KYR_Global
	 * @return a KYR_Global which  represents global records  SubNumber.
	 */ 
	public KYR_Global getGlobal (){
	
		return cpInfo.getGlobal ();

	}

	//______________________________________________________________________________getParm

	/**
	 * returns a string to represent the event parameter value specified by the name parameter
	 *
	 * @param name a String which contains the name of the event parameter
	 * @return a string which contains  the event parameter value.
	 */
	public String getParm (String name){
	
		// The value is returned exactly as getProperty gives it. No default is supplied.
		return cpInfo.getProperty (name);

	}

	//______________________________________________________________________________getRoma

	/**
	 * returns a boolean to represent if ROMA records are to be collected.
	 *
	 * @return a boolean which if it is true, it means that ROM records are collected. If false, ROMA records are not collected.
	 */
	public boolean getRoma (){
	
		// The ROMA record type is read here and is paired with setRomaRecords.
		return cpInfo.getRecordInterest (KYR_Interface.ROMA_TYPE);

	}

//______________________________________________________________________________getSummary

	/**
	 * returns a boolean to represent if Summary records and DB Interface records are to be collected.
	 *
	 * @return a boolean which if it is true, it means that Summary and DB Interface records are collected. If false, Summary and DB Interface  records are not collected.
	 */
	public boolean getSummary (){
	
		// The result is true if either summary type is set, in the same way as getEba.
		return cpInfo.getRecordInterest (KYR_Interface.SUMMARY_APP_TYPE) || cpInfo.getRecordInterest (KYR_Interface.SUMMARY_TRA_TYPE);

	}

	//______________________________________________________________________________getTitle

	/**
	 * returns a string to represent the event pack title.
	 *
	 * @return a string which contains the event pack title.
	 */
	public String getTitle (){
	
		return cpInfo.getTitle ();

	}

	//______________________________________________________________________________isDisabled

	/**
	 * returns a boolean to represent if the Pack is Disabled or Enabled.
	 *
	 * @return a boolean which if it is true, it means that the pack is disabled. If false, the pack is enabled.
	 */
	public boolean isDisabled (){
	
		// Only "Yes", in any letter case, means disabled. Any other value means enabled, and a
		// missing property throws NullPointerException.
		return (cpInfo.getProperty (KYR_Info.DISABLE_KEY).equalsIgnoreCase ("Yes")); //$NON-NLS-1$

	}

	//______________________________________________________________________________setAlert

	/**
	 * sets a boolean to represent if the alert records are to be collected.
	 *
	 * @param alert a boolean which if it is true, events that has Alert severity are collected. If it is false, it will not collect alert severity events.
	 */
	public void setAlert (boolean alert){

		cpInfo.setAlertRecords (alert);

	}

	//______________________________________________________________________________setDetail

	/**
	 * sets a boolean to represent if the detail records are collected.
	 *
	 * @param detail a boolean which if it is true, events that has Detail severity are collected. If it is false, it will not collect detail severity events
	 */
	public void setDetail (boolean detail){

		cpInfo.setDetailRecords (detail);

	}

	//______________________________________________________________________________setDisabled

	/**
	 * sets a boolean to represent if the Pack is Disabled or Enabled.
	 *
	 * @param disable a boolean which if it is true, the pack is disabled. If false, the pack is enabled.
	 */
	public void setDisabled (boolean disable){

		cpInfo.setDisablePack (disable);

	}

	//______________________________________________________________________________setEba

	/**
	 * sets a boolean to represent if the EBA records and Multiple Record key records are collected.
	 *
	 * @param eba a boolean which if it is true, it will indicate events that has EBA or Multiple keyed records are collected. If it is false, it will not collect events with those attributes.
	 */
	public void setEba (boolean eba){

		cpInfo.setEBARecords (eba);

	}
  
	//______________________________________________________________________________setParm
	
	/**
	 * sets the event parameter value specified by the name parameter
	 *
	 * @param name a string which needs to be set to the event parameter value
	 * @param value a string which contains the new event parameter value
	 */
	public void setParm (String name, String value) throws IllegalArgumentException{
	
		// Any IllegalArgumentException thrown by setKeyByName passes straight to the caller.
		cpInfo.setKeyByName (name, value);

	}

	//______________________________________________________________________________setRoma

	/**
	 * sets a boolean to represent if ROMA records are to be collected.
	 *
	 * @param roma a boolean which if it is true, it means that ROM records are collected. If false, ROMA records are not collected.
	 */
	public void setRoma (boolean roma){

		cpInfo.setRomaRecords (roma);

	}

//______________________________________________________________________________setSummary

	/**
	 * sets a boolean to represent if Summary records and DB Interface records are to be collected.
	 *
	 * @param summary a boolean which if it is true, it means that Summary and DB Interface records are collected. If false, Summary and DB Interface  records are not collected.
	 */
	public void setSummary (boolean summary){

		cpInfo.setSummaryRecords (summary);

	}
}
