/*
 * Holds the shared status codes, action codes, table sizes and column indexes, file and directory
 * names, separators and settings keys of the CentralControl environment as static fields. The
 * settings class in this document uses the string keys and default values with getProperty and
 * put, and it names the remote.set file it reads and rewrites. The class has no methods.
 * java.io.File is imported only to get the platform path separator for the icon directory.
 */
import java.io.File;

/* Class that hold some of the constants used in the CentralControl environment */
class KYR_CentralControlConstants { 

   /**
    * Unlike the constants below, ID and MAINT are not final, so any code can reassign them at run
    * time.
    */
   public static String  ID                 = "@(#) $Header: /aimcvs/root/kyr/KYR_CentralControlConstants.java,v 1.3 2004/12/18 02:30:05 devuser Exp $";
   public static String  MAINT              = "@(#) 1-14620701,DCR909,132399";

   /**
    * The status codes are all negative, from -10 down to -100 in steps of 10, so none of them
    * matches zero or any of the positive action codes that follow.
    */
   public static final int NOTOK             = -10;
   public static final int TIMEDOUT          = -20;
   public static final int NOSETTINGS        = -30;
   public static final int NOTCONNECTED      = -40;
   public static final int ALREADYEXIST      = -50;
   public static final int NOORPHANS        = -60;
   public static final int CANCELLED         = -70;
   public static final int NOTSUPPORTED      = -80;
   public static final int NOTABLEINDEX      = -90;
   public static final int HOSTUNKNOWN       = -100;
   /**
    * The action and type codes run from 1 to 92 with no gaps or repeats, so the next free value is
    * 93; reusing a value would make two codes impossible to tell apart.
    */
   public static final int SELECTALL         =   1;
   public static final int DESELECTALL       =   2;
   public static final int FIND              =   3;
   public static final int HELP              =   4;
   public static final int PURGE             =   5;
   public static final int VIEWANOTHERSERVER =   6;
   public static final int VIEWTOPOLOGY      =   7;
   /**
    * These two codes have nearly the same name but different values (8 and 9), so a comparison
    * against one never matches the other.
    */
   public static final int TERMINATECONTROLPANEL =8;
   public static final int TERMINATE_CONTROL_PANEL =9;
   public static final int MODIFIEDSETTINGSLIST =10;
   public static final int QUERY             =  11;
   public static final int SEND              =  12;
   public static final int CHANGEMODE        =  13;
   public static final int STOP              =  14;
   public static final int COLLECTORADD      =  15;
   public static final int COLLECTORLIST     =  16;
   public static final int BEHAVIORDELETE    =  17;
   public static final int GROUPSENDSETTINGS =  18;
   public static final int GROUPCHANGEMODE   =  19;
   public static final int GROUPSTOP         =  20;
   public static final int GROUPSETTING      =  21;
   public static final int GROUPSETTINGSLIST =  22;
   public static final int CREATEGROUP       =  23;
   public static final int LISTGROUP         =  24;
   public static final int QUERYANDSEND      =  25;
   public static final int WINDOWS           =  26;
   public static final int UNIX              =  27;
   public static final int OS2               =  28;
   public static final int REGULARSETTING    =  29;
   public static final int BROWSEGROUPSETTING=  30;
   public static final int SERVER            =  31;
   public static final int CLIENT            =  32;
   public static final int COLLECTOR         =  33;
   public static final int BEHAVIOR          =  34;
   public static final int LOCKED            =  35;
   public static final int ZIP               =  36;
   public static final int NOZIP             =  37;
   public static final int RESEND            =  38;
   public static final int STILLOFF          =  39;
   public static final int NOP               =  40;
   public static final int NOREAD            =  41;
   public static final int IOK               =  42;
   public static final int IEA               =  43;
   public static final int TN3270            =  44;
   public static final int GROUPADD          =  45;
   public static final int BEHAVIORLIST      =  46;
   public static final int IEALIST           =  47;
   public static final int TN3270LIST        =  48;
   public static final int BEHAVIORADD       =  49;
   public static final int IEAADD            =  50;
   public static final int TN3270ADD         =  51;
   public static final int NEWENTRY          =  52;
   public static final int EXPANDALL         =  53;
   public static final int COLLAPSEALL       =  54;
   public static final int EXPAND            =  55;
   public static final int COLLAPSE          =  56;
   public static final int VIEWALLENTRIES    =  57;
   public static final int VIEWSERVERS       =  58;
   public static final int VIEWCLIENTS       =  59;
   public static final int VIEWCOLLECTORS    =  60;
   public static final int VIEWORPHANS       =  61;
   public static final int ORPHANS           =  62;
   public static final int LOOP              =  63;
   public static final int LOOPSET           =  64;
   public static final int VIEWLOOPS         =  65;
   public static final int FILEMENU          =  66;
   public static final int TOOLSMENU         =  67;
   public static final int HELPMENU          =  68;
   public static final int EXIT              =  69;
   public static final int SETTINGS          =  70;
   public static final int CONTROLPANEL      =  71;
   public static final int TRACE             =  72;
   public static final int GROUPLIST         =  73;
   public static final int ABOUTMAINTENANCE  =  74;
   public static final int ABOUTCENTRALCONTROL = 75;
   public static final int LOGAREA           =  76;
   public static final int MODIFIEDSETTINGSLISTSERVER =77;
   public static final int MODIFIEDSETTINGSLISTCLIENT =78;
   public static final int MODIFIEDSETTINGSLISTCOLLECTOR=79;
   public static final int FINDSERVER        =  80;
   public static final int FINDCLIENT        =  81;
   public static final int FINDCOLLECTOR     =  82;
   public static final int TRACEALL          =  83;
   public static final int DELETE            =  84;
   public static final int CHECKBEFOREADD    =  85;
   public static final int NOCHECKBEFOREADD  =  86;
   public static final int TMODELREG         =  87;
   public static final int TMODELMESSAGE     =  88;
   public static final int CENTRALCONTROL    =  89;
   public static final int HELPTOPICS        =  90;
   public static final int REFRESHSTATUS     =  91;
   public static final int GROUPDELETE       =  92;
   
   /**
    * Values in this block reuse numbers from the codes above, for example LISTENPORTINIT and
    * SELECTALL are both 1, so a value can only be read correctly by knowing which family it
    * belongs to.
    */
   public static final int MAXTHREADS        = 100;
   public static final int LISTENPORTINIT    =   1;
   public static final int LISTENPORTVALID   =   2;
   public static final int LISTENPORTINVALID =  -1;
   public static final int MAXMESSAGEARGUMENT=  10;
   public static final int X                 = 800;
   public static final int MAXEXECUTIONTHREADS = 10;
   public static final int HOSTSPACE         =  23;
   public static final int VERSIONSPACE      =   7;
   public static final int STATUSSPACE       =   7;
   public static final int BUILDSPACE        =   8;
   public static final int MODESPACE         =   8;
   /**
    * The column indexes are zero-based; client and collector tables put the group column at index
    * 5, giving NUMBEROFCLIENTCOLLECTORCOLUMNS = 6, while server tables put it at 4, giving
    * NUMBEROFSERVERCOLUMNS = 5.
    */
   public static final int HOSTNAMECOLUMNPOSITION = 0;
   public static final int STATUSCOLUMNPOSITION = 1;
   public static final int BUILDNOCOLUMNPOSITION = 2;
   public static final int MODECOLUMNPOSITION = 3;
   public static final int LASTUPDATECOLUMNPOSITIONCLIENT = 4;
   /**
    * For server tables the last-update index is 3, the same value as MODECOLUMNPOSITION.
    */
   public static final int LASTUPDATECOLUMNPOSITIONSERVER = 3;
   public static final int GROUPCOLUMNPOSITIONCLIENT = 5;
   public static final int GROUPCOLUMNPOSITIONSERVER = 4;
   public static final int NUMBEROFCLIENTCOLLECTORCOLUMNS = 6;
   public static final int NUMBEROFSERVERCOLUMNS = 5;
   
   /**
    * The settings getters return this marker string, not Java null, as the default for OldPort and
    * the three top-level server keys, so callers must compare against it to detect an unset value.
    */
   public static final String NULL               = "#NULL#";
   public static final String NULLDIFF           = "#NULLDIFF#";
   public static final String CLIENTTAG          = "#!CLIENT";
   public static final String COLLECTORTAG       = "#!COLLECTOR";
   public static final String SERVERTAG          = "#!SERVER";
   public static final String CLIENTSET          = "CLIENT";
   public static final String COLLECTORSET       = "COLLECTOR";
   public static final String SERVERSET          = "SERVER";
   public static final String IEASET             = "IEA";
   public static final String TN3270SET          = "TN3270";
   public static final String BEHAVIORSET        = "BEHAVIOR";
   public static final String ALLENTRIES         = "ALLENTRIES";
   public static final String SERVERENTRIES      = "SERVERENTRIES";
   public static final String CLIENTENTRIES      = "CLIENTENTRIES";
   public static final String COLLECTORENTRIES   = "COLLECTORENTRIES";
   public static final String ORPHANENTRIES      = "ORPHANENTRIES";
   public static final String LOOPENTRIES        = "LOOPENTRIES";
   /**
    * The port is kept as a String because it is both the getProperty default and the value that
    * loadSettings stores when remote.set is missing, so callers must parse it before using it as a
    * number.
    */
   public static final String ACCEPTPORTNUMBER   = "8196";
   /**
    * MESSAGESEPARATOR and ITEMSEPARATOR both hold "%"; the settings class joins a message code and
    * an exception message with ITEMSEPARATOR, producing text such as "KYRET002%" followed by the
    * message, so a "%" inside the message cannot be told apart from the separator.
    */
   public static final String MESSAGESEPARATOR   = "%";
   public static final String TRANSLATEKEY       = "?";
   public static final String PORTINDICATOR      = "#PORT";
   public static final String INDEXINDICATOR     = "#INDEX";
   public static final String GROUPINDICATOR     = "#GROUP";
   public static final String ITEMSEPARATOR      = "%";
   public static final String GROUPNAMESEPARATOR = "^";
   public static final String DOTS               = "...";
   public static final String NOTFOUND           = "NOTFOUND";
   public static final String CENTRALCONTROLJAR  = "CentralControl.jar";
   public static final String DEBUGMODE          = "-debug";
   public static final String NORMALMODE         = "-normal";
   public static final String ADMINMODE          = "-admin";
   public static final String HIDDENMODE         = "-hidden";
   public static final String SILENTSTATE        = "-silent";
   public static final String NOSILENTSTATE      = "-nosilent";
   public static final String PROCESSTHREADGROUP = "ProcessGroupThread";
   /**
    * These names are relative, so a java.io.File built from one resolves against the process
    * working directory, not against the jar location.
    */
   public static final String SERVERLISTFILENAME = "server.lst";
   public static final String CLIENTLISTFILENAME = "client.lst";
   public static final String COLLECTORLISTFILENAME = "collector.lst";
   public static final String LOOPLISTFILENAME   = "loop.lst";
   public static final String ORPHANLISTFILENAME = "orphan.lst";
   /**
    * loadSettings reads this file through DecryptStream and skips lines that start with "#", while
    * saveSettings deletes it and writes it again through EncryptStream with two "#" header lines
    * and one key=value line per property.
    */
   public static final String REMOTESETFILENAME  = "remote.set";
   public static final String PROFILESDIRECTORYNAME = "profiles";
   public static final String FILTERSDIRECTORYNAME  = "filters";
   public static final String NOCOLLECTOR        = "NOCOLLECTOR";
   public static final String NEW                = "NEW";
   public static final String DUP                = "DUP";
   public static final String ADDENTRIES         = "ADD";
   public static final String CHECKENTRIES       = "CHECK";
   public static final String DELETEENTRIES      = "DELETE";
   /**
    * These strings are the keys stored in remote.set; when the file is absent, loadSettings puts
    * "No" for LogPurge, so the getter's "Yes" default only applies when the file exists but has no
    * LogPurge line.
    */
   public static final String PERSISTENT         = "Persistent";
   public static final String LOGGING            = "Logging";
   public static final String LOGPURGE           = "LogPurge";
   public static final String RESETLOG           = "ResetLog";
   public static final String ACCEPTREQUESTPORT  = "AcceptRequestPort";
   public static final String LOGPURGESIZE       = "LogPurgeSize";
   public static final String FINDTOPLEVEL       = "FindTopLevel";
   public static final String NOTIFYSERVER       = "NotifyServer";
   public static final String OLDPORT            = "OldPort";
   public static final String TOPLEVELHOSTNAME   = "TopLevelServerHostName";
   public static final String TOPLEVELPORTNUMBER = "TopLevelServerPortNumber";
   public static final String TOPLEVELIPADDRESS  = "TopLevelServerIPAddress";
   public static final String SHOWSTATUS         = "ShowStatus";
   /**
    * Settings are compared as stored strings, so "yes" or "NO" in remote.set is a different value
    * from these constants.
    */
   public static final String NO                 = "No";
   public static final String YES                = "Yes";
   /**
    * The purge size is a String for the same reason as the port: it is both the getter default and
    * the value written when remote.set is missing.
    */
   public static final String LOGPURGESIZEVALUE  = "1000";
   /**
    * Built once at class initialisation with the platform separator, giving "resources/small" on
    * Unix and "resources\small" on Windows; because the value is not a compile-time constant, it
    * is read from this class at run time rather than copied into the classes that use it.
    */
   public static final String ICONDIRECTORY      = new StringBuffer("resources").append(File.separator).append("small").toString();
   public static final String GROUPSUFFIX        = ".grp";
   public static final String BEHAVIORSUFFIX     = ".dat";
   public static final String IEASUFFIX          = ".iea";
   public static final String TN3270SUFFIX       = ".rul";
   /**
    * FILTERSDIRECTORY and PROFILESDIRECTORY hold the same values as FILTERSDIRECTORYNAME and
    * PROFILESDIRECTORYNAME, so changing one of a pair without the other makes the two names refer
    * to different directories.
    */
   public static final String GROUPFILTERDIRECTORY=  "groupfilters";
   public static final String GROUPPROFILESDIRECTORY="groupprofiles";
   public static final String FILTERSDIRECTORY   = "filters";
   public static final String PROFILESDIRECTORY  = "profiles";
   public static final String BEHAVIORDIRECTORY  = "behavior";
   public static final String IEADIRECTORY       = "iea";
   public static final String TN3270DIRECTORY    = "tn3270";
   public static final String GROUPDIRECTORY     = "group";
   public static final String GROUPCLIENTSETTINGSNAME = "group_client";
   public static final String GROUPSERVERSETTINGSNAME = "group_server";
   public static final String GROUPCOLLECTORSETTINGSNAME = "group_collector";
   public static final String FILEPREFIX         = "_";
   public static final String FILESUFFIX         = "";
   /**
    * loadSettings stores this value for a remote.set line with no "=" part, so a line reading
    * "Logging" becomes Logging mapped to EMPTYSTRING and is saved back as "Logging="; because the
    * line is split on every "=", a line "a=b=c" keeps only "b".
    */
   public static final String EMPTYSTRING        = "";
   public static final String IGNORE             = "IGNORE";

} /* endKYR_CentralControlConstants */
