// Contains IEA processing.
class KYR_ProcessIEA extends KYR_ProcessCollector{

  public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ProcessIEA.java,v 1.4 2004/12/18 02:30:05 devuser Exp $";
  public static String MAINT = "@(#) DCR909,132395,132399";
  
  private String default_Language;
  private KYR_RemoteControl_Frame centralControlFrame;
  private KYR_ControlPanel controlPanel;

  public KYR_ProcessIEA(KYR_RemoteControl_Frame mainFrame, KYR_ControlPanel control){
    // Type code 43 goes to the collector superclass. Every getter below returns a fixed string
    // that depends on no instance state.
    super(mainFrame, control, 43);
    centralControlFrame = mainFrame;
    controlPanel = control;
    default_Language = centralControlFrame.getDefaultLanguage();
  }

  public String getActivateCommand(){
    // The three command getters return the KEE_IEA activate, delete and list names.
    return "KEE_IEA_ACTIVATE";
  }

  public String getActivateComponentName(){
    return "KYR_IEAACTIVATE";
  }

  public String getAddCancelledName(){
    // The add, delete and list getters return resource-key names built the same way, with a
    // KYR_IEA prefix and an outcome suffix.
    return "KYR_IEAADDCANCELLED";
  }

  public String getAddStartName(){
    return "KYR_IEAADDSTARTED";
  }

  public String getAddSuccessfulName(){
    return "KYR_IEAADDSUCCESSFUL";
  }

  public String getAddTitleName(){
    return "KYR_IEAADDTITLE";
  }
  
  public String getAddUnsuccessfulName(){
    return "KYR_IEAADDUNSUCCESSFUL";
  }

  public String getDeleteCancelledName(){
    return "KYR_IEADELETECANCELLED";
  }
  
  public String getDeleteCommand(){
    return "KEE_IEA_DELETE";
  }
  
  public String getDeleteComponentName(){
    return "KYR_IEADELETE";
  }
  
  public String getDeleteStartName(){
    return "KYR_IEADELETESTARTED";
  }
  
  public String getDeleteSuccessfulName(){
    return "KYR_IEADELETESUCCESSFUL";
  }
  
  public String getDeleteUnsuccessfulName(){
    return "KYR_IEADELETEUNSUCCESSFUL";
  }
  
  public String getDistributedDirectory(){
    // A bare relative directory name, with no separator added.
    return "iea";
  }
  
  public String getFileSuffix(){
    // Includes the leading dot.
    return ".iea";
  }
  
  public String getGroupAddName(){
    return "KYR_IEAGROUPADD";
  }
  
  public String getListCancelledName(){
    return "KYR_IEALISTCANCELLED";
  }
  
  public String getListCommand(){
    return "KEE_IEA_LIST";
  }
  
  public String getListComponentName(){
    return "KYR_IEALIST";
  }
  
  public String getListStartName(){
    return "KYR_IEALISTSTARTED";
  }
  
  public String getListSuccessfulName(){
    return "KYR_IEALISTSUCCESSFUL";
  }
  
  public String getListTitleName(){
    return "KYR_IEALISTTITLE";
  }
  
  public String getListUnsuccessfulName(){
    return "KYR_IEALISTUNSUCCESSFUL";
  }
  
  public String getProcessEventName(){
    return "KYR_IEA";
  }


  public void initialize(){
    // Adds nothing beyond the collector superclass's reset.
    super.initialize();
  }

  public void nullifyObjects(){
    default_Language = null;
    centralControlFrame = null;
    controlPanel = null;
    // Clears this class's own copies first, then lets the superclass release its references.
    super.nullifyObjects();
  }
}
