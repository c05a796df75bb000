import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.zip.ZipFile;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;

/**
 * KYR_AboutMaint
 * 
 * <p>KYR_AboutMaint class</p>
 *
 * @version 132399 $Revision: 1.3 $
 */
class KYR_AboutMaint extends JDialog
{
  public static String ID="@(#) $Header: /aimcvs/root/kyr/KYR_AboutMaint.java,v 1.3 2004/12/18 02:30:01 builder Exp $";
  public static String MAINT="@(#) 132399";


  private boolean error;
  private String class_name;
  private String jarFile;
  private String default_Language;
  private String[] maint_list;
  private String[] column_names;
  private Object[][] data;
  private Container container;
  private JTable maintTable;
  private ZipFile input;
  private KYR_RemoteControl_Frame centralControlFrame;
  private KYR_AboutMaintWindowHandler winWindowHandler;


    /***********************************************************************
    * dialog box construction
    *
    ***********************************************************************/
     /**********************************************************
     * Purpose: Default constructor
     * IN:      centralControlFrame: parentframe
     *        jarfile: absolute path of file
     *
     **********************************************************/
    public KYR_AboutMaint(String jarfile,KYR_RemoteControl_Frame centralControlFrame)
    {
        // Modal dialog owned by the frame.
        super(centralControlFrame,true);
        this.jarFile=jarfile;
        this.centralControlFrame=centralControlFrame;
        error=false;
        default_Language=this.centralControlFrame.getDefaultLanguage();
        input=null;
        winWindowHandler=new KYR_AboutMaintWindowHandler(this);
        // All work runs in the constructor. Either the table is filled and the screen built, or
        // error is set and a message is shown. Callers check maintError() before showing the
        // dialog.
        getClassName();
    }


  /**********************************************************
  * Purpose: Get the class name from the jar file
  * IN:      none
  *
  **********************************************************/
private void getClassName() {
  // For each jar entry, loads the class of that name and records its static MAINT string in data.
  int size = 0;
  int i = 0;
  int row = 0;
  StringTokenizer st;
  String temp_maint;
  String s = " ";
  Class c = null;
  Field f = null;
  try {
    String noField=KYR_Resource.getString("KYRAM_NOMAINTFIELD", default_Language);
    String noMaintenance=KYR_Resource.getString("KYRAM_NIMAINTENANCE", default_Language);
    File af = new File(jarFile);
    //---- verification of available file
    if (af.exists()) {
      //---- get nb of entries to initialize the annex matrix
      size = getNumberOfEntries();
      // Zero covers both an empty jar and an unreadable one, since getNumberOfEntries returns 0 on
      // failure.
      if (size > 0) {
        // Sized for every entry. Only rows for loaded classes are filled; the rest stay null.
        data = new Object[size][2];
        input = new ZipFile(jarFile);
        i=0;
        Enumeration entries = input.entries();
        while (entries.hasMoreElements()) {
          //---- Get "maint" field for the present class name
          temp_maint = entries.nextElement().toString();
          centralControlFrame.putLog(temp_maint+" "+i);
          i++;
          // getClass name; delete .class
          st = new StringTokenizer(temp_maint, ".");
          class_name = st.nextToken();
          class_name=class_name.replace('/','.');
          try {
            // Class.forName resolves through this class's loader, so only classes on the running
            // classpath are found. Manifests and resources fail here and are skipped.
            c = Class.forName(class_name);
          } catch (IllegalArgumentException die2) {
            // entry is not a loadable class, just ignoring it
            continue;
          } catch (ClassNotFoundException couldNotFind) {
            // entry is not a loadable class, just ignoring it
            continue;
          } catch (Exception e1) {
            centralControlFrame.putLog("ERROR--> "+e1.getMessage());
          }
          // entry name
          data[row][0]=temp_maint;
          try {
            // Finds MAINT only when it is declared in that class itself, not inherited.
            f = c.getDeclaredField("MAINT");
          } catch (NoSuchFieldException cnfe) {
            // class has not "maint" field
            f=null;
            data[row][1]=noField;
          }

          if (f != null) {
            try {
              // A null target reads the static field.
              temp_maint = (String) f.get(null);
              // Take out the first 4 characters or if empthy, enter the special string
              if (temp_maint.startsWith("@(#)")) {
                // For example "@(#) 132399" becomes " 132399"; the leading space is kept.
                temp_maint = temp_maint.substring(4);
              } else if (temp_maint.equals("")) {
                //---- if present but void, indicates class which does not have a "Maint" field
                temp_maint = noMaintenance;
              }
              //---- set the table administration level
              data[row][1]=temp_maint;
            } catch (IllegalAccessException iae) {
              centralControlFrame.putText("KYRAM001%"+iae.getMessage());
            }
          }
          // row advances only for entries that reached this point, so skipped entries leave no
          // gap.
          row++;
        }

        // The table is built only after data is filled, because JTable takes the array as is.
        setScreen();
      }else {
        //---- message: the jar file has no entries
        error=true;
        // putText returns the formatted message, which is shown in the error box.
        s =centralControlFrame.putText("KYRAM006%"+jarFile);
        String title=KYR_Resource.getString("KYR_CENTRALCONTROL",default_Language);
        JOptionPane.showMessageDialog(centralControlFrame.getContentPane(),s,
        title,JOptionPane.ERROR_MESSAGE);
      }
    }else{
       //---- message transmiti jar file could not been found
      error=true;
      s =centralControlFrame.putText("KYRAM002%"+jarFile);
      String title=KYR_Resource.getString("KYR_CENTRALCONTROL",default_Language);
      JOptionPane.showMessageDialog(centralControlFrame.getContentPane(),s,
      title,JOptionPane.ERROR_MESSAGE);
    }
  } catch (Exception e) {
    error=true;
    centralControlFrame.putText("KYRAM003%"+e.getMessage());
    // Any failure sets error, so the caller knows not to show the dialog.
    centralControlFrame.putTrackTrace(e);
  }
  //---- Final closing of the zip/jar file in any case
   try {
    // Closes the jar whether or not the loop finished. input is null when the jar was never
    // opened.
    if (input != null) {
      input.close();
    }
  } catch (IOException e1) {
    centralControlFrame.putText("KYRAM004%"+jarFile+"%"+e1.getMessage());
  }
}

  /**********************************************************
   * Purpose: get number of classes
   * IN:         none
   *
   * OUT:      nb of classes
   **********************************************************/
  private int getNumberOfEntries() {
    // Counts entries in a separate pass over the jar. On any failure it returns the count so far,
    // usually 0.
    int i;
    i = 0;
    try {
      //---- get the nb of class from the jar file
      ZipFile f = new ZipFile(jarFile);
      Enumeration entries = f.entries();
      while (entries.hasMoreElements()) {
        i += 1;
        entries.nextElement();
      }
      //---- close the zip/jar file
      try {
        f.close();
      } catch (IOException e1) {
        centralControlFrame.putText("KYRAM004%"+jarFile+"%"+e1.getMessage());
      }
    } catch (Exception e) {
      centralControlFrame.putText("KYRAM005%"+e.getMessage());
      centralControlFrame.putTrackTrace(e);
    }
    return i;
  }


  /**********************************************************
   * Purpose: gets error
   * IN:         none
   *
   * OUT:      true if maint error
   **********************************************************/
  public boolean maintError() {
    return error;
  }

  /**********************************************************
   * Purpose: Nullifies objects
   **********************************************************/
  public void nullifyObjects(){
      if(winWindowHandler!=null){
        winWindowHandler.nullifyObjects();
      }
      class_name=null;
      jarFile=null;
      default_Language=null;
      maint_list=null;
      column_names=null;
      data=null;
      container=null;
      maintTable=null;
      input=null;
      centralControlFrame=null;
      winWindowHandler=null;
      
  }

/**********************************************************
   * Purpose: Inicialize dialog window
   * IN:         none
   *
   **********************************************************/
  private void setScreen() {
 String[] col=new String[2];
    col[0]=KYR_Resource.getString("KYRAM_CLASSNAME",default_Language);
    col[1]=KYR_Resource.getString("KYRAM_MAINTLEVEL",default_Language);
    container = getContentPane();
    // Fixed size. The scroll pane goes in the BorderLayout centre and fills it, so its preferred
    // size has no effect here.
    setSize(680,480);
    setTitle(KYR_Resource.getString("KYRAM_MAINTENANCELIST",default_Language));
    setResizable(false);
    container.setLayout(new BorderLayout());
    container.setFont(new Font("Serif", Font.BOLD, 11));
    // The close handler is registered only on this success path.
    addWindowListener(winWindowHandler);
    JTable table=new JTable(data,col);
    table.getTableHeader().setFont(new Font("Serif", Font.BOLD, 12));
    table.setRequestFocusEnabled(false);
    table.setForeground (Color.blue);
    table.setFont(new Font("Serif", Font.BOLD, 11));
    table.setGridColor (Color.blue);
    table.setShowHorizontalLines(false);
    JScrollPane scrollPane=new JScrollPane(table);
    scrollPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
    scrollPane.setPreferredSize(new Dimension(430, 200));
    container.add(scrollPane);
  }
}
