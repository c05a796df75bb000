import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

//*************************************************************************************
//CLASS NAME: KYR_Resource
//
//FUNCTION:  Returns the resource bundle strings to the calling classes
//
//*************************************************************************************

public class KYR_Resource
{

  //Members declaration
  public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_Resource.java,v 1.4 2004/12/18 02:30:07 jdoe Exp $";
  public static String MAINT = "@(#) 132395,132399";
  boolean Status;
  /**
   * Both bundles are static and shared by all instances; getString works only after a constructor
   * has run, and each new instance reloads them.
   */
  static ResourceBundle resource_en;

  static ResourceBundle resource_Default;

    //*********************************************************************************
    //CONSTRUCTOR   - Initialize all the members
    //INPUT PARAMETER  - none
    //               
    //RETURN PARAMETER - none
    //*********************************************************************************
    public KYR_Resource()
  {

    int status =0;
    String str_BundleName = "KYR_ResourceBundle";
    try
    {
      Status = true;
      // Only language codes are compared, so a default of en_GB counts as English and uses the
      // en_US bundle.
      Locale loc_en = new Locale("en","US");// English locale is always set
      String str_lang = loc_en.getLanguage(); // Get the English language string
      Locale loc_facilityDefault = Locale.getDefault();  // Get the default locale
      String str_FDLang = loc_facilityDefault.getLanguage();  // Get the default language string

      resource_en = ResourceBundle.getBundle(str_BundleName,loc_en);  // Set up the resource bundle for English locale
      // Marks that the English bundle loaded, so the catch block can tell which getBundle call
      // failed.
      status = 1;
      if(str_lang.equals(str_FDLang))  // Check if the default language is English?
        resource_Default = resource_en;  // If yes, set the default resource bundle to English resource bundle
      else
        resource_Default = ResourceBundle.getBundle(str_BundleName,loc_facilityDefault); //If not, load the resource bundle for the default language

    }
    catch ( MissingResourceException e )  // Catch the missing resource exception
    {
      // Only the default-locale bundle was missing: fall back to English and keep Status true.
      if(status != 0)   // If English resource bundle is loaded
      {
        resource_Default = resource_en;// Set the default language to English
        System.out.println("Error: Using English resource bundle for default locale - " + e.getMessage());
      }
      else
      {
        // The English bundle itself is missing, so getStatus reports false.
        Status = false;
        System.out.println("Error: " + e.getMessage());
      }
    }
  }

    //*********************************************************************************
    //GETSTATUS - Check if the resource bundle has been correctly set
    //INPUT PARAMETER  - none
    //RETURN PARAMETER - boolean- false when the resource bundle is not set. otherwise true
    //*********************************************************************************
  public boolean getStatus()
  {
    return Status;
  }

    //*********************************************************************************
    //GETSTRING   - Return the string representation of the message from the resource bundle
    //              corresponding to the language passed in as a parameter
    //INPUT PARAMETER  - stringKey: key to get the string from the resource bundle
    //                   language: English or default language string representation
    //RETURN PARAMETER - string representation of the message correspoding to the language
    //                   parameter
    //*********************************************************************************
  public static String getString(String stringKey,String language)
  {
    String result = null;
    try
    {
        // Only the exact code "en" selects the English bundle; any other value uses the default
        // bundle.
        if ( language.equals("en") ) // English is requested from the English bundle, otherwise from the default bundle
            result =  resource_en.getString(stringKey); // get the string from the key
        else
            result = resource_Default.getString(stringKey);
    }
    catch ( MissingResourceException e )
    {
        // A missing key is logged and null is returned to the caller.
        System.out.println("Error: No Resource -  " + e.getMessage());
    }
    return result;
  }

}
