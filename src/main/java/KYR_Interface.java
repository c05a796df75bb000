/**
 * Supplies the constants and the call contract for sending records. Each record type has a short
 * code from 0 to 7, and RecordTypeName holds its display name. For each record layout, a set of
 * int indexes gives the position of every field within a record of that type. Each layout uses its
 * own prefix: DETAIL, APP, TRA, VDT, VOB, ALERT and ROMA. Implementations supply connect, send and
 * disconnect, and each of these may throw either of the two connection-pack exceptions.
 */
public interface KYR_Interface {

    /**
     * Identification string constants that go with the interface; no code shown here reads their
     * values.
     */
    static public final String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_Interface.java,v 1.3 2004/12/18 01:58:34 devuser Exp $";
    static public final String MAINT = "@(@) 132395,132399";


    /**
     * The code values 0 to 7 are also positions in RecordTypeName, so each code has to stay equal
     * to the index of its display name.
     */
    public static final short $TYPE_UNKNOWN = 0;

    /**
     * Detail KYIF rec type
     */
    public static final short $TYPE_DETAIL = 1;

    /**
     * ASC VMT
     */
    public static final short $TYPE_SUMMARY_APP = 2;

    /**
     * App Detective Transactions
     */
    public static final short $TYPE_SUMMARY_TRA = 3;

    /**
     * Alert rec type
     */
    public static final short $TYPE_ALERT = 4;


    /**
     * eBA (Viewbytes.dat) VOB comp rec type
     */
    public static final short $TYPE_EBA_VOB = 5;


    /**
     * eBA (Viewdetail.dat) VDT comp rec type
     */
    public static final short $TYPE_EBA_VDT = 6;


    /**
     * ROMA Transaction Service comp rec type
     */
    public static final short $TYPE_ROMA = 7;





    /**
     * Each _TYPE alias is defined from the matching $TYPE_ constant rather than from its own
     * literal, so the two names always hold the same code and changing a $TYPE_ value moves its
     * alias with it.
     */
    public static final short UNKNOWN_TYPE = KYR_Interface.$TYPE_UNKNOWN;

    /**
     * Detail KYIF rec type
     */
    public static final short DETAIL_TYPE = KYR_Interface.$TYPE_DETAIL;


    /**
     * ASC VMT transaction KYIF rec type
     */
    public static final short SUMMARY_APP_TYPE = KYR_Interface.$TYPE_SUMMARY_APP;

    /**
     * Summary Transaction KYIF rec type
     */
    public static final short SUMMARY_TRA_TYPE = KYR_Interface.$TYPE_SUMMARY_TRA;

    /**
     * Alert KYIF rec type
     */
    public static final short ALERT_TYPE = KYR_Interface.$TYPE_ALERT;

    /**
     * eBA (Viewbytes.dat) VOB comp rec type
     */
    public static final short EBA_VOB_TYPE = KYR_Interface.$TYPE_EBA_VOB;


    /**
     * eBA (Viewdetail.dat) VDT comp rec type
     */
    public static final short EBA_VDT_TYPE = KYR_Interface.$TYPE_EBA_VDT;


    /**
     * ROMA Transaction Service comp rec type
     */
    public static final short ROMA_TYPE = KYR_Interface.$TYPE_ROMA;


    /**
     * Indexed by record type code, for example RecordTypeName[ALERT_TYPE] is RecordTypeName[4],
     * which is "Exception". The array has eight entries for codes 0 to 7, so a new type needs its
     * name added at the position equal to its code, or lookups for it go out of bounds.
     */
    public static final String[] RecordTypeName = {
    "<unknown>","Detail","Summary App","Summary Trans","Exception","eBA VOB","eBA VDT","ROMA"};






    /**
     * KYR_Entry
     */
    public static final int DETAIL_CLIENT_HOSTNAME   = 0;
    public static final int DETAIL_CLIENT_NICKNAME   = 1;
    /**
     * DETAIL indexes run without gaps from 0 to 31, so a detail record needs at least 32 field
     * slots for every index here to be valid.
     */
    public static final int DETAIL_VERSION_NO        = 2;
    public static final int DETAIL_UTC               = 3;
    public static final int DETAIL_APPLICATION       = 4;
    public static final int DETAIL_APPLICATION_EXE   = 5;
    public static final int DETAIL_THREAD_PROCESS_ID = 6;
    public static final int DETAIL_TRANSACTION_STATUS = 7;
    public static final int DETAIL_RESPONSE_TIME     = 8;
    public static final int DETAIL_BROWSE_TIME       = 9;
    public static final int DETAIL_BROWSE_INTEREST   = 10;
    public static final int DETAIL_TRANSACTION_TITLE = 11;
    public static final int DETAIL_URL               = 12;
    public static final int DETAIL_IP_HOSTNAME       = 13;
    public static final int DETAIL_IP_NETWORK_NAME   = 14;
    public static final int DETAIL_IP_NETWORK_ADDR   = 15;
    public static final int DETAIL_TIME_ZONE_NAME    = 16;
    public static final int DETAIL_TIME_ZONE_OFFSET  = 17;
    public static final int DETAIL_FORMATTED_DATE    = 18;
    public static final int DETAIL_FORMATTED_TIME    = 19;
    public static final int DETAIL_CONNECT_TIME      = 20;
    public static final int DETAIL_DOWNLOAD_TIME     = 21;
    public static final int DETAIL_APPLICATION_NAME  = 22;
    public static final int DETAIL_LOGON_ID          = 23;
    public static final int DETAIL_CLIENT_PERF_INDEX = 24;
    /**
     * Positions 25 to 30 are defined for every detail record, even though only some record kinds
     * fill them, which keeps DETAIL_TIMESTAMP fixed at 31.
     */
    public static final int DETAIL_SUBSTATUS         = 25; // summary only
    public static final int DETAIL_CLIENT_TIME       = 26; // summary only
    public static final int DETAIL_NETWORK_TIME      = 27; // summary only
    public static final int DETAIL_SERVER_TIME       = 28; // summary only
    public static final int DETAIL_APPLICATION_ATTRIBUTE = 29; // exception only
    public static final int DETAIL_APPLICATION_VALUE     = 30; // exception only
    /**
     * This is the highest DETAIL index, so a detail record holds 32 fields (31 + 1).
     */
    public static final int DETAIL_TIMESTAMP         = 31; 


    /**
     * KYR_VeryBriefEntry
     */
    public static final int APP_CLIENT_HOSTNAME   = 0;
    public static final int APP_CLIENT_NICKNAME   = 1;
    /**
     * APP has no version number field, so from here on every APP index is one lower than the same
     * field in DETAIL: UTC is 2 here but 3 in DETAIL.
     */
    public static final int APP_UTC               = 2;
    public static final int APP_INTERVAL          = 3;
    public static final int APP_APPLICATION       = 4;
    public static final int APP_APPLICATION_EXE   = 5;
    /**
     * APP holds aggregate response figures (total, average, count, minimum, maximum) at 6 to 10,
     * where DETAIL holds per-transaction fields. The two layouts differ in content as well as in
     * position.
     */
    public static final int APP_TOTAL_RESPONSE_TIME = 6;
    public static final int APP_AVG_RESPONSE_TIME = 7;
    public static final int APP_NO_TRANSACTIONS   = 8;
    public static final int APP_MIN_RESPONSE_TIME = 9;
    public static final int APP_MAX_RESPONSE_TIME = 10;
    /**
     * APP_IP_HOSTNAME is 11, but DETAIL_IP_HOSTNAME is 13. An index from one layout must never be
     * used to read a record of another layout.
     */
    public static final int APP_IP_HOSTNAME       = 11;
    public static final int APP_IP_NETWORK_NAME   = 12;
    public static final int APP_IP_NETWORK_ADDR   = 13;
    public static final int APP_TIME_ZONE_NAME    = 14;
    public static final int APP_TIME_ZONE_OFFSET  = 15;
    public static final int APP_FORMATTED_DATE    = 16;
    public static final int APP_FORMATTED_TIME    = 17;
    public static final int APP_CONNECT_TIME      = 18;
    public static final int APP_DOWNLOAD_TIME     = 19;
    public static final int APP_APPLICATION_NAME  = 20;
    /**
     * This is the highest APP index, so an APP record holds 22 fields (21 + 1).
     */
    public static final int APP_TIMESTAMP         = 21; 


    /**
     * KYR_BriefEntry
     */
    public static final int TRA_CLIENT_HOSTNAME   = 0;
    public static final int TRA_CLIENT_NICKNAME   = 1;
    public static final int TRA_UTC               = 2;
    public static final int TRA_INTERVAL          = 3;
    public static final int TRA_APPLICATION       = 4;
    public static final int TRA_APPLICATION_EXE   = 5;
    public static final int TRA_TOTAL_RESPONSE_TIME = 6;
    public static final int TRA_AVG_RESPONSE_TIME = 7;
    public static final int TRA_NO_TRANSACTIONS   = 8;
    public static final int TRA_MIN_RESPONSE_TIME = 9;
    public static final int TRA_MAX_RESPONSE_TIME = 10;
    /**
     * TRA matches APP from 0 to 10, then inserts the title and URL at 11 and 12. Every later TRA
     * field sits two places after its APP counterpart, for example IP_HOSTNAME at 13 here against
     * 11 in APP.
     */
    public static final int TRA_TRANSACTION_TITLE = 11;
    public static final int TRA_TRANSACTION_URL   = 12;
    public static final int TRA_IP_HOSTNAME       = 13;
    public static final int TRA_IP_NETWORK_NAME   = 14;
    public static final int TRA_IP_NETWORK_ADDR   = 15;
    public static final int TRA_TIME_ZONE_NAME    = 16;
    public static final int TRA_TIME_ZONE_OFFSET  = 17;
    public static final int TRA_FORMATTED_DATE    = 18;
    public static final int TRA_FORMATTED_TIME    = 19;
    public static final int TRA_CONNECT_TIME      = 20;
    public static final int TRA_DOWNLOAD_TIME     = 21;
    public static final int TRA_APPLICATION_NAME  = 22; 
    /**
     * This is the highest TRA index, so a TRA record holds 24 fields (23 + 1).
     */
    public static final int TRA_TIMESTAMP         = 23; 



    /**
     * KYR_VDT_Record
     */
    public static final int VDT_CLIENT_HOSTNAME   = 0;
    public static final int VDT_CLIENT_NICKNAME   = 1;
    /**
     * VDT repeats DETAIL field for field from 0 to 22, so for that range the same position number
     * works in both layouts.
     */
    public static final int VDT_VERSION_NO        = 2;
    public static final int VDT_UTC               = 3;
    public static final int VDT_APPLICATION       = 4;
    public static final int VDT_APPLICATION_EXE   = 5;
    public static final int VDT_THREAD_PROCESS_ID = 6;
    public static final int VDT_TRANSACTION_STATUS = 7;
    public static final int VDT_RESPONSE_TIME     = 8;
    public static final int VDT_BROWSE_TIME       = 9;
    public static final int VDT_BROWSE_INTEREST   = 10;
    public static final int VDT_TRANSACTION_TITLE = 11;
    public static final int VDT_URL               = 12;
    public static final int VDT_IP_HOSTNAME       = 13;
    public static final int VDT_IP_NETWORK_NAME   = 14;
    public static final int VDT_IP_NETWORK_ADDR   = 15;
    public static final int VDT_TIME_ZONE_NAME    = 16;
    public static final int VDT_TIME_ZONE_OFFSET  = 17;
    public static final int VDT_FORMATTED_DATE    = 18;
    public static final int VDT_FORMATTED_TIME    = 19;
    public static final int VDT_CONNECT_TIME      = 20;
    public static final int VDT_DOWNLOAD_TIME     = 21;
    public static final int VDT_APPLICATION_NAME  = 22;

    /**
     * Positions 23 and 24 are kept in the layout so that VDT_LOAD_TIME and every field after it
     * stay at 25 and up. Removing them would shift all later indexes down by two.
     */
    public static final int VDT_UNUSED1           = 23;
    public static final int VDT_UNUSED2           = 24;

    public static final int VDT_LOAD_TIME         = 25; 
    public static final int VDT_RESOLVE_TIME      = 26;
    public static final int VDT_CLIENT_PLATFORM   = 27; 
    public static final int VDT_CPU_CLASS         = 28; 
    /**
     * The transaction GUID is at 29 in VDT but at 2 in VOB, so reading the GUID from both record
     * kinds needs the index of each record's own layout.
     */
    public static final int VDT_TRANSACTION_GUID  = 29; 
    public static final int VDT_BROWSER_VERSION   = 30; 
    public static final int VDT_REQ_VERIFICATION_TIME = 31; 
    public static final int VDT_REQ_SERVICE_TIME  = 32; 
    public static final int VDT_TOTAL_SERVER_TIME = 33; 
    public static final int VDT_URL_REFERRER      = 34; 
    public static final int VDT_WEB_SERVER_TYPE   = 35; 
    public static final int VDT_LOG_TIMESTAMP     = 36; 
    public static final int VDT_BROWSER_INSTANCE_ID  = 37; 
    /**
     * VDT_SUBSTATUS is 38, while DETAIL_SUBSTATUS is 25. Positions from 23 up in VDT do not line
     * up with DETAIL.
     */
    public static final int VDT_SUBSTATUS         = 38; 
    public static final int VDT_CUSTOM1           = 39; 
    public static final int VDT_CUSTOM2           = 40; 
    public static final int VDT_CUSTOM3           = 41; 
    public static final int VDT_RESERVED1         = 42; 
    public static final int VDT_RESERVED2         = 43; 
    public static final int VDT_CUSTOM_SESSION_ID = 44; 
    /**
     * This is the highest VDT index, so a VDT record holds 46 fields (45 + 1).
     */
    public static final int VDT_TIMESTAMP         = 45;



    /**
     * KYR_VOB_Record
     */
    public static final int VOB_CLIENT_HOSTNAME        = 0;
    public static final int VOB_CLIENT_NICKNAME        = 1; 
    /**
     * After the host name and nickname, VOB follows its own order. The GUID is at 2 and UTC at 3,
     * and from 4 onward the server timing fields come before any object fields.
     */
    public static final int VOB_TRANSACTION_GUID       = 2; 
    public static final int VOB_UTC                    = 3; 
    /**
     * The three server timing fields are at 4 to 6 here but at 31 to 33 in VDT.
     */
    public static final int VOB_REQ_VERIFICATION_TIME  = 4; 
    public static final int VOB_REQ_SERVICE_TIME       = 5; 
    public static final int VOB_TOTAL_SERVER_TIME      = 6;
    public static final int VOB_REQ_PROTOCOL           = 7; 
    public static final int VOB_REQ_STATUS             = 8; 
    public static final int VOB_OBJECT_NAME            = 9; 
    public static final int VOB_OBJECT_FILE_NAME       = 10;
    public static final int VOB_OBJECT_TYPE            = 11; 
    public static final int VOB_OBJECT_SIZE            = 12; 
    public static final int VOB_OBJECT_LAST_MODIFIED   = 13; 
    public static final int VOB_OBJECT_REFERRER        = 14; 
    public static final int VOB_REQ_ORIGIN_HOSTNAME    = 15; 
    public static final int VOB_IP_NETWORK_ADDR        = 16; 
    public static final int VOB_USER_AGENT             = 17; 
    public static final int VOB_SERVER_HOSTNAME        = 18; 
    public static final int VOB_WEB_SERVER_NAME        = 19; 
    public static final int VOB_WEB_SERVER_PORT_NO     = 20; 
    public static final int VOB_WEB_SERVER_TYPE        = 21; 
    public static final int VOB_LOG_TIMESTAMP          = 22; 
    /**
     * This is the highest VOB index, so a VOB record holds 24 fields (23 + 1).
     */
    public static final int VOB_TIMESTAMP              = 23;



    /**
     * KYR_AlertEntry
     */
    public static final int ALERT_CLIENT_HOSTNAME   = 0;
    public static final int ALERT_CLIENT_NICKNAME   = 1;
    public static final int ALERT_VERSION_NO        = 2;
    public static final int ALERT_UTC               = 3;
    public static final int ALERT_APPLICATION       = 4;
    public static final int ALERT_APPLICATION_EXE   = 5;
    public static final int ALERT_THREAD_PROCESS_ID = 6;
    public static final int ALERT_TRANSACTION_STATUS = 7;
    public static final int ALERT_RESPONSE_TIME     = 8;
    public static final int ALERT_BROWSE_TIME       = 9;
    public static final int ALERT_BROWSE_INTEREST   = 10;
    public static final int ALERT_TRANSACTION_TITLE = 11;
    public static final int ALERT_URL               = 12;
    public static final int ALERT_IP_HOSTNAME       = 13;
    public static final int ALERT_IP_NETWORK_NAME   = 14;
    public static final int ALERT_IP_NETWORK_ADDR   = 15;
    public static final int ALERT_TIME_ZONE_NAME    = 16;
    public static final int ALERT_TIME_ZONE_OFFSET  = 17;
    public static final int ALERT_FORMATTED_DATE    = 18;
    public static final int ALERT_FORMATTED_TIME    = 19;
    public static final int ALERT_CONNECT_TIME      = 20;
    public static final int ALERT_DOWNLOAD_TIME     = 21;
    public static final int ALERT_APPLICATION_NAME  = 22;
    public static final int ALERT_LOGON_ID          = 23;
    public static final int ALERT_CLIENT_PERF_INDEX = 24;
    public static final int ALERT_SUBSTATUS         = 25; // summary only
    public static final int ALERT_CLIENT_TIME       = 26; // summary only
    public static final int ALERT_NETWORK_TIME      = 27; // summary only
    public static final int ALERT_SERVER_TIME       = 28; // summary only
    public static final int ALERT_APPLICATION_ATTRIBUTE = 29; // exception only
    public static final int ALERT_APPLICATION_VALUE     = 30; // exception only
    /**
     * ALERT matches DETAIL index for index from 0 to 31, so an alert record also holds 32 fields,
     * and the two sets give the same number for each field.
     */
    public static final int ALERT_TIMESTAMP         = 31;



    /**
     * KYR_ROMA_Record
     */
    public static final int ROMA_TITLE                   = 0;
    /**
     * ROMA starts with the title and executable rather than the client host name. None of its
     * positions can be assumed from the other layouts.
     */
    public static final int ROMA_APPLICATION_EXE         = 1;
    public static final int ROMA_FLAGS                   = 2;
    public static final int ROMA_TRANSACTION_ID          = 3;
    public static final int ROMA_PROCESS_ID              = 4;
    public static final int ROMA_THREAD_ID               = 5;
    public static final int ROMA_TIMESTAMP_UTC           = 6;
    public static final int ROMA_TIMESTAMP               = 7;
    public static final int ROMA_RESPONSE_TIME           = 8;
    public static final int ROMA_BROWSE_TIME             = 9;
    public static final int ROMA_TRANSACTION_STATUS      = 10;
    public static final int ROMA_BROWSE_INTEREST         = 11;
    public static final int ROMA_APPLICATION             = 12;
    public static final int ROMA_IP_NETWORK_NAME         = 13;
    public static final int ROMA_IP_NETWORK_ADDR         = 14;
    public static final int ROMA_URL                     = 15;
    public static final int ROMA_FORMATTED_DATE          = 16;
    public static final int ROMA_FORMATTED_TIME          = 17;
    /**
     * ROMA puts the time zone offset at 18 before the name at 19. DETAIL, TRA, VDT and ALERT all
     * put the name first, so these two are easy to swap by mistake.
     */
    public static final int ROMA_TIME_ZONE_OFFSET        = 18;
    public static final int ROMA_TIME_ZONE_NAME          = 19;
    public static final int ROMA_THEME_ID                = 20;
    public static final int ROMA_BUSINESS_SERVICE        = 21;
    public static final int ROMA_CLIENT_NAME             = 22;
    public static final int ROMA_CLIENT_NODE_NAME        = 23;
    /**
     * The client nickname is at 24 here, whereas every other layout that has a nickname keeps it
     * at 1.
     */
    public static final int ROMA_CLIENT_NICKNAME         = 24;
    public static final int ROMA_CLIENT_PUT_MSG_TIME_UTC = 25;
    public static final int ROMA_CLIENT_PUT_MSG_TIME     = 26;
    public static final int ROMA_CLIENT_GET_MSG_TIME_UTC = 27;
    public static final int ROMA_CLIENT_GET_MSG_TIME     = 28;
    public static final int ROMA_CLIENT_SERVICE_TIME     = 29;
    public static final int ROMA_ACC_COMPONENT_SVC_TIME  = 30;
    public static final int ROMA_TRANSPORT_TIME          = 31;
    public static final int ROMA_BYTES_SENT_BY_CLIENT    = 32;
    public static final int ROMA_BYTES_RECEIEVED_BY_CLIENT = 33;
    /**
     * ROMA ends with the component count rather than a timestamp. This is the highest ROMA index,
     * so a ROMA record holds 35 fields (34 + 1).
     */
    public static final int ROMA_COMPONENT_COUNT         = 34;








    /**
     * process a short summary log file supplied
     */
    public void send( Short applicationType,
                      String moduleName )
                      throws KYR_ConnectionPackException,
                             KYR_ConnectionPackAbortException;

    /**
     * connect to a server
     */
    public void connect() throws
                                 KYR_ConnectionPackException,
                                 KYR_ConnectionPackAbortException;

    /**
     * disconnect from a server
     */
    public void disconnect() throws
                                 KYR_ConnectionPackException,
                                 KYR_ConnectionPackAbortException;


} /* end of KYR_Interface() */
