/*
 * Finds connection pack descriptor files with a .CP suffix in the connpack directory and turns
 * each one into a KYR_Info. It then checks by reflection that each pack's settings, global and
 * agent classes exist and offer the required constructors and methods. For each pack that passes,
 * the global object is created and its startup is run; on any failure a message code is logged
 * through the parent frame and the pack is either kept as failed or dropped. Properties of the
 * packs that start are copied into the shared settings under title-prefixed keys, along with a key
 * list and a conn_pack title list, which updateInfoWithSettings later reads back; connPackTeardown
 * stores every pack and tears down each global.
 */
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
This class is responsible for initiating connection pack
processing. On start-up it reads the connection pack
descriptor files, checks the global and agent classes of
each pack, starts each global class, and builds a vector
of KYR_Info objects that is used by the rest of the class
to control the connection packs.

@see KYR_Info
@see KYR_Global
*/

public class KYR_ConnPack
{
   public static String ID =
         "@(#) $Header: /aimcvs/root/kyr/KYR_ConnPack.java,v 1.3 2004/12/18 02:30:00 builder Exp $";
   public static String MAINT = "@(#) 132399";

   /**
    * Holds one KYR_Info per descriptor read; packs that failed initialization stay in it with
    * their fail flag set, and the same vector object is returned by the getters.
    */
   private Vector              connPackInfo =  new Vector(0);
   private boolean managerClient = false;
   private boolean managerServer = false;
   private KYR_ETESettings          settings             ;
   /**
    * Counts packs examined minus packs removed, so it includes packs that failed but were kept;
    * with three descriptors where one is removed and one fails, it ends at 2.
    */
   private int                 connPackCt   =  0        ;
   private KYR_RemoteControl_Frame parent;
   /**
    * A bare relative name, so the directory is looked up relative to the process working
    * directory.
    */
   private static final String CP_DESC_DIR           = "connpack";
   private static final String CP_DESC_SUFFIX        = ".CP"        ;
   private static final String CP_DESC_TITLE         = KYR_Info.TITLE_KEY;
   private static final String CP_DESC_GLOBAL_CLASS  = KYR_Info.GLOBAL_CLASS_KEY;
   private static final String CP_DESC_AGENT_CLASS   = KYR_Info.AGENT_CLASS_KEY;
   private static final String CP_DESC_SETTINGS_CLASS   = KYR_Info.SETTINGS_CLASS_KEY;
   private static final String CP_DESC_GET_DETAIL    = KYR_Info.DETAIL_KEY;
   private static final String CP_DESC_GET_ALERT     = KYR_Info.ALERT_KEY;
   private static final String CP_DESC_GET_SUMMARY   = KYR_Info.SUMMARY_KEY;
   private static final String CP_DESC_GET_EBA       = KYR_Info.EBA_KEY;
   private static final String CP_DESC_GET_ROMA      = KYR_Info.ROMA_KEY;
   private static final String CP_DESC_DISABLE_PACK  = KYR_Info.DISABLE_KEY;
   private static final String CP_DESC_PARM1         = "parm1"      ;
   private static final String CP_DESC_PARM2         = "parm2"      ;
   private static final String CP_DESC_PARM3         = "parm3"      ;
   private static final String CP_DESC_PARM4         = "parm4"      ;
   private static final String CP_DESC_QUEUE_SIZE    = "queue_size" ;
   private static final String CP_DESC_MAX_ERROR_CT  = "max_error_ct";

   /**
    * Set by the constructor before any pack is built, so getInstance already returns this object
    * while globals start up; cleared only by nullifyObjects.
    */
   private static KYR_ConnPack instance = null;

   /**
    * Parameter types for the reflective checks, loaded on first use and then shared by every later
    * pack and every instance.
    */
   static Class parametersClassRef;
   static Class globalClassRef    ;
   static Class shortClassRef     ;
   static Class stringClassRef    ;

   public KYR_ConnPack(
      KYR_RemoteControl_Frame parent,
      KYR_ETESettings          settings)
   {
      instance = this;
      this.parent=parent;
      this.settings            = settings          ;
      // The whole discovery and startup sequence runs inside the constructor, so parent and
      // settings must be assigned first: failures are reported through parent and results are
      // written into settings.
      this.connPackInfo        = buildConnectionPacks();
   }

   /**
    * Appends a KYR_Info for each regular file in the descriptor directory whose name ends in .CP
    * in any letter case, and returns how many were added; for A.CP, b.cp and notes.txt it returns
    * 2. A missing directory yields 0. If any descriptor cannot be read it logs the error and
    * returns 0 at once, so the caller treats the scan as finding nothing, though infos added
    * before it stay in the vector.
    */
   public int buildConnPackInfo()
   {
      int                i             =  0;

      File f = new File(CP_DESC_DIR);
      if (!f.exists())
         return 0;

      String          list[]         = null;
      File            entry          = null;
      KYR_Info       info      = null;

      String n;

      list = f.list();

      for(String s: list)
      {
        n = s;
        entry = new File(CP_DESC_DIR, n);

        if (entry.isFile())
        {
          if (n.toUpperCase().endsWith(CP_DESC_SUFFIX))
          {
            try
            {
              info = new KYR_Info(entry, parent);
            }
            catch(Exception ex)
            {
              // Each log line is a message code followed by %-separated arguments, shown through
              // the parent frame.
              putText("KYRYM034%" + ex.toString() );
              putText("KYRYM035");
              return 0;
            }
         connPackInfo.addElement(info);
         ++i;
          }
        }
      }

      return i;
   }

   /**
    * Checks and starts each descriptor in turn; the first check that fails logs a message and
    * skips to the next pack, so later checks for that pack never run. Most failures only set the
    * init-fail flag, while a throwing global constructor or some startup failures mark the pack
    * for removal. Returns the same vector held in connPackInfo.
    */
   private Vector buildConnectionPacks()
   {
      int                i             =     0;
      KYR_Info          info          =  null;

      // With a zero result, conn_pack is set to !NONE! and nothing else is written to settings.
      if (buildConnPackInfo() == 0)
      {
         settings.put("conn_pack","!NONE!");
         return connPackInfo;
      }

      for(i = 0; i < connPackInfo.size(); ++i)
      {
        // Counted before any check, so failed packs are counted too; only removed packs are
        // subtracted afterwards.
        connPackCt++;
        KYR_Global glob            = null;
        String    settingsClassName= null;
        String    globalClassName  = null;
        String    agentClassName   = null;
        Class     globClassRef;
        Constructor globConstructor;
        Class     agentClassRef;

        info = (KYR_Info)(connPackInfo.elementAt(i));

        if (info.getTitle() == null)
        {

// The descriptor file has no title.

         putText("KYRYM001%" + info.getFile() );
         putText("KYRYM002");
         info.setInitFail(true);
         continue;
        }

        // A missing or blank settings class name falls back to a default settings class; the class
        // is only loaded to prove it exists, which also runs its static initialization, and the
        // chosen name is saved back into the pack info.
        settingsClassName = info.getSettingsClassName();
        if (settingsClassName == null
        || settingsClassName.trim().equals(""))
        {
           settingsClassName =
              new String("com.rallanix.art.connpack.KYR_DefaultSettings");
        }
        try
        {
         Class.forName(settingsClassName);
        }
        catch (ClassNotFoundException e )
        {
         putText("KYRYM003%" + settingsClassName + "%" + e.toString());
         putText("KYRYM004%" + info.getTitle());
         info.setInitFail(true);
         continue;
        }
        info.setSettingsClassName(settingsClassName);

// The descriptor file names no global class.

        globalClassName = info.getGlobalClassName();
        if (globalClassName == null)
        {
         putText("KYRYM005%" + info.getFile() );
         putText("KYRYM002");
        info.setInitFail(true);
        continue;
        }
        globalClassName = new String(globalClassName);

// The descriptor file names no agent class.

        agentClassName = info.getAgentClassName();
        if (agentClassName == null)
        {
         putText("KYRYM006%" + info.getFile() );
         putText("KYRYM002");
         info.setInitFail(true);
         continue;
        }

        try
        {
         globClassRef = Class.forName(globalClassName);
        }
        catch (ClassNotFoundException e )
        {
         putText("KYRYM007%" + globalClassName  + "%" + e.toString());
         putText("KYRYM004%" + info.getTitle());
        info.setInitFail(true);
        continue;
        }

        // The global class must offer public startup and restart methods taking a KYR_Parameters,
        // a public no-argument teardown and a public no-argument constructor. If KYR_Parameters
        // itself cannot be loaded, the NoClassDefFoundError is not caught here and ends the whole
        // build.
        Class[]  startupClassParams = {(parametersClassRef != null ?
        parametersClassRef : (parametersClassRef = loadClass("KYR_Parameters")))};

        try
        {
         globClassRef.getMethod("startup",startupClassParams );
        }
        catch (Exception e )
        {
         putText("KYRYM008%" + globalClassName  + "%" + e.toString());
         putText("KYRYM009%" + info.getTitle());
         info.setInitFail(true);
         continue;
        }

        Class[]  restartClassParams = {(parametersClassRef != null ?
        parametersClassRef : (parametersClassRef = loadClass("KYR_Parameters")))};

        try
        {
         globClassRef.getMethod("restart",restartClassParams );
        }
        catch (Exception e )
        {
         putText("KYRYM010%" + globalClassName  + "%" + e.toString());
         putText("KYRYM004%" + info.getTitle());
         info.setInitFail(true);
         continue;
        }

        // Reflection treats a null parameter array as no parameters, so this one value selects the
        // no-argument teardown, the no-argument constructor and an empty argument list for
        // newInstance.
        Class[]  teardownClassParams = null;

        try
        {
         globClassRef.getMethod("teardown", teardownClassParams);
        }
        catch (Exception e )
        {
         putText("KYRYM011%" + globalClassName  + "%" + e.toString());
          putText("KYRYM004%" + info.getTitle());
         info.setInitFail(true);
          continue;
        }
        try
        {
          globConstructor =
             globClassRef.getConstructor(teardownClassParams);
        }
        catch (Exception e )
        {
          putText("KYRYM012%" + globalClassName  + "%" + e.toString());
          putText("KYRYM004%" + info.getTitle());
          info.setInitFail(true);
          continue;
        }

        try
        {
         glob = (KYR_Global)globConstructor.newInstance(teardownClassParams);
        }
        catch (InvocationTargetException e )
        {
          // An exception thrown inside the global's constructor arrives wrapped; its cause is
          // logged and the pack is marked for removal rather than just marked failed.
          Throwable tmpThrowable = e.getTargetException();
          putText("KYRYM013%" + tmpThrowable.toString() +
                "%" + tmpThrowable.getMessage());
          parent.putTrackTrace((Exception)tmpThrowable);
          tmpThrowable.printStackTrace();
          putText("KYRYM014%" + globalClassName );
          putText("KYRYM015%" + info.getTitle() );
          info.setRemovePack(true);
          continue;
        }
        catch (Exception e )
        {
          putText("KYRYM016%" + globalClassName     + "%" + e.toString());
          putText("KYRYM004%" + info.getTitle());
          info.setInitFail(true);
          continue;
        }

        // Agent classes are checked but not instantiated here: they need a public constructor
        // taking a KYR_Global and public connect(), send(Short, String) and disconnect() methods.
        agentClassName = new String(info.getAgentClassName());
        try
        {
         agentClassRef = Class.forName(agentClassName);
        }
        catch (ClassNotFoundException e )
        {
          putText("KYRYM017%" + agentClassName      + "%" + e.toString());
          putText("KYRYM004%" + info.getTitle());
          info.setInitFail(true);
          continue;
        }

        Class[]  agentClassParams = {(globalClassRef != null ?
        globalClassRef : (globalClassRef = loadClass("KYR_Global")))};

        try
        {
         agentClassRef.getConstructor(agentClassParams );
        }
        catch (Exception e )
        {
          putText("KYRYM018%" + agentClassName      + "%" + e.toString());
          putText("KYRYM004%" + info.getTitle());
          info.setInitFail(true);
          continue;
        }

        try
        {
         agentClassRef.getMethod("connect",null );
        }
        catch (Exception e )
        {
          putText("KYRYM019%" + agentClassName      + "%" + e.toString());
          putText("KYRYM004%" + info.getTitle());
          info.setInitFail(true);
          continue;
        }

        Class[]  sendClassParams = {(shortClassRef != null ?
            shortClassRef  : (shortClassRef  = loadClass("java.lang.Short"))),
            (stringClassRef != null ?
             stringClassRef : (stringClassRef = loadClass("java.lang.String")))};

        try
        {
         agentClassRef.getMethod("send",sendClassParams);
        }
        catch (Exception e )
        {
          putText("KYRYM020%" + agentClassName      + "%" + e.toString());
          putText("KYRYM004%" + info.getTitle());
          info.setInitFail(true);
          continue;
        }

        try
        {
         agentClassRef.getMethod("disconnect",null );
        }
        catch (Exception e )
        {
          putText("KYRYM021%" + agentClassName      + "%" + e.toString());
          putText("KYRYM004%" + info.getTitle());
          info.setInitFail(true);
          continue;
        }

        // Attached before startup, so a pack whose startup then throws KYR_ConnectionPackException
        // still holds its global and will have teardown called on it by connPackTeardown.
        info.setGlobal(glob);

        try
        {
        // The startup outcome decides the pack's fate: an abort exception removes it,
        // KYR_ConnectionPackException keeps it as failed, and any other Exception removes it after
        // printing the stack trace; only success logs KYRYM029 with the title.
        glob.startup(info.getParameters());
        }
        catch (KYR_ConnectionPackAbortException e )
        {
          putText("KYRYM022%" + globalClassName     );
          putText("KYRYM023%" + e.getMessage());
          putText("KYRYM024%" + info.getTitle()      );
          putText("KYRYM025%" + info.getTitle()      );
          info.setRemovePack(true);
          continue;
        }
        catch (KYR_ConnectionPackException e )
        {
        putText("KYRYM022%" + globalClassName     );
        putText("KYRYM026%" + e.getMessage()    );
        putText("KYRYM024%" + info.getTitle()      );
        info.setInitFail(true);
        continue;
        }
        catch (Exception e )
        {
        putText("KYRYM022%" + globalClassName     );
        putText("KYRYM027%" + e.getMessage());
        putText("KYRYM024%" + info.getTitle()      );
        putText("KYRYM028%" + info.getTitle()      );
        info.setRemovePack(true);
        e.printStackTrace();
        continue;
        }

        putText("KYRYM029%" + info.getTitle()       );
      }

      // Remove connection packs marked for removal.

     i = 0;
     // The index moves on only when nothing was removed, because removeElementAt shifts the next
     // element into the current slot; with removals flagged at positions 0 and 1, both are removed
     // while i stays 0.
     while (i < connPackInfo.size())
     {
      info = (KYR_Info)(connPackInfo.elementAt(i));
      if (info.getRemovePack())
      {
       connPackInfo.removeElementAt(i);
       --connPackCt;
       continue;
      }
      ++i;
     }

     // If every remaining pack failed initialization, the loop below writes no titles and
     // conn_pack becomes an empty string rather than !NONE!.
     if (connPackCt > 0)
     {

      // ----------------------------------------------
      // Copy the properties of each initialized pack
      // into the settings and build the "conn_pack"
      // list of titles.
      // ----------------------------------------------

      String s  = new String("");
      String s2;
      // Keeps a leading ^ off the conn_pack list, so two packs titled ABC and DEF give ABC^DEF.
      boolean getFirst = true;
      KYR_Info info2;
      StringBuffer sb = new StringBuffer(64);

      for (int jj=0;jj<connPackInfo.size();jj++)
      {
         info2 = (KYR_Info)(connPackInfo.elementAt(jj));
         if (info2.getInitFail())
         {
            continue;
         }
         s2 = info2.getTitle();
         s2 = new String(s2);
         // Settings keys join title and property key with no separator, so title ABC with key
         // parm1 becomes ABCparm1; the kegp_parms entry lists the keys each followed by ^, such as
         // parm1^queue_size^, so updateInfoWithSettings can find them again.
         Enumeration e = info2.propertyNames();
         sb.setLength(0);

         // ----------------------------------------
         // Store each property under the pack title
         // and record its key in "kegp_parms".
         // ----------------------------------------
         while (e.hasMoreElements())
         {
            String key = (String)e.nextElement();
            sb.append(key + "^");
            settings.put(info2.getTitle() + key, info2.getProperty(key, ""));
         }
	 settings.put(info2.getTitle() + "kegp_parms", sb.toString());

         // ----------------------------------------
         // Add the title to the "conn_pack" list.
         // ----------------------------------------
         if (getFirst)
         {
            s = s2;
         }
         else
         {
            s = s + "^" + s2;
         }
         getFirst = false;
      }
      settings.put("conn_pack", s);
     }
     else
        settings.put("conn_pack","!NONE!");

      return connPackInfo;
   }


   /**
    * Returns true as soon as any pack that reports isOK accepts the record type; with no packs, or
    * none interested, it returns false.
    */
   public boolean checkConnPackInterest(int recordType)
   {

      for (int i = 0; i < connPackInfo.size(); ++i)
      {

       KYR_Info info = (KYR_Info)(connPackInfo.elementAt(i));

       if (info.isOK()
       && info.checkRecordType(recordType)) return true;

      }

      return false;
   }

   //Static Methods

   static Class loadClass(String cName)
   {
      // Turns a missing class into NoClassDefFoundError, an Error that the catch (Exception)
      // blocks in buildConnectionPacks do not intercept.
      try
      {
         return Class.forName(cName); }
      catch(ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Stores every pack first, then tears down each global in a second pass; a teardown that throws
    * is logged and passed to parent.putTrackTrace, and the loop moves on. KYRYM033 is logged for
    * each global whether or not its teardown succeeded.
    */
   public void connPackTeardown()
   {
      for (int i = 0; i < connPackInfo.size(); ++i)
      {

         ((KYR_Info)(connPackInfo.elementAt(i))).store();

      }

      for(int i = 0; i < connPackInfo.size(); ++i)
      {
         KYR_Info connPack = (KYR_Info)(connPackInfo.elementAt(i));

         if (connPack.hasGlobal())
         {
            KYR_Global glob = connPack.getGlobal();

            try
            {
               glob.teardown();
            }
            catch(Exception e)
            {
               putText("KYRYM030%" + e.toString() + "%" +
               connPack.getGlobal().toString() );
               putText("KYRYM031%" + connPack.getTitle());
               putText("KYRYM032%" + e.getMessage());
               parent.putTrackTrace(e);
            }
            putText("KYRYM033%" +
            connPack.getGlobal().toString() );
         }
      }
   }

   public int getConnPackCt()
   {
      return connPackCt;
   }

   /**
    * Returns the live vector, not a copy, so changes made by callers are seen here;
    * lookUpConnectionPacks returns the same object.
    */
   public Vector getConnPackInfo()
   {
     return connPackInfo;
   }

   public KYR_RemoteControl_Frame getParent()
   {
     return parent;
   }

   static public KYR_ConnPack getInstance()
   {
      return instance;
   }

   public Vector lookUpConnectionPacks()
   {
     return connPackInfo;
   }

   /**
    * Clears only the static instance, so getInstance returns null afterwards; the packs and their
    * globals are left as they are.
    */
   public void nullifyObjects()
   {
         instance = null;
   }
   public void putText(String s)
   {
        parent.putText(s);
   }

   /**
    * Reverses the copy made at build time: for each pack it reads the key list stored under the
    * title plus kegp_parms, copies each title-prefixed setting back into the pack info, and then
    * stores the pack. A pack with no key list, such as one that failed initialization, gets no
    * values copied but is still stored.
    */
   public void updateInfoWithSettings()
   {
         String line = null;
         String buffer = null;
         for (int i = 0; i < connPackInfo.size(); ++i)
         {
            KYR_Info info = (KYR_Info)(connPackInfo.elementAt(i));

            String tmpStr = new String(info.getTitle());

            line = settings.getProperty(tmpStr +"kegp_parms", "");
            // The trailing ^ adds no empty key, because StringTokenizer skips empty tokens; an
            // empty line gives no tokens at all.
            StringTokenizer st = new StringTokenizer(line, "^");
            while (st.hasMoreTokens())
            {
               line = st.nextToken();
               buffer = settings.getProperty(tmpStr + line, "");
               info.put(line, buffer);
            }
            info.store();
         }
   }

}
