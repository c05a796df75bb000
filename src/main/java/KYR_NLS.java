/**
 * Fills numbered placeholders %1 to %4 in a message with supplied values. getStringFrom dispatches
 * on the array length to the method for that count. Each method replaces only the first occurrence
 * of each tag, working in tag order on the already updated string, so the position of the tags in
 * the message does not matter. Example: "Host %1 port %2" with values a and 80 gives "Host a port
 * 80".
 */
public class KYR_NLS
{
  public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_NLS.java,v 1.2 2004/12/18 01:58:36 devuser Exp $";
  public static String MAINT = "@(#) 132399";

  public static String getStringFrom(String theString, String newVal[])
  {
    String returnString = null;

    // An array of length 0 or more than 4 matches no branch and the result is null.
    if(newVal.length == 1)
    {
      returnString = getStringFrom1(theString, newVal[0]);
    } else if(newVal.length == 2) {
      returnString = getStringFrom2(theString, newVal[0], newVal[1]);
    } else if(newVal.length == 3) {
      returnString = getStringFrom3(theString, newVal[0], newVal[1], newVal[2]);
    } else if(newVal.length == 4) {
      returnString = getStringFrom4(theString, newVal[0], newVal[1], newVal[2], newVal[3]);
    }

    return returnString;
  }

  public static String getStringFrom1(String theString, String newVal)
  {
    int tagPos;

    // When the message has no %1, it is returned unchanged and the value is ignored.
    if((tagPos = theString.indexOf("%1")) < 0)
      return theString;

    String stringPortionOne = theString.substring(0,tagPos);
    stringPortionOne = stringPortionOne + newVal;
    // Skipping tagPos+2 drops the two-character tag. Example: "Port %1 open" with 80 has the tag
    // at 5, giving "Port " + "80" + " open".
    stringPortionOne = stringPortionOne + theString.substring(tagPos+2);

    return stringPortionOne;
  }

  public static String getStringFrom2(String theString, String newVal0, String newVal1)
  {
    int tagPos;
    String stringPortionCurrent = theString;
    // Both strings start as the input, so a message with none of the tags comes back as it was.
    String stringPortion = stringPortionCurrent;

    if((tagPos = stringPortionCurrent.indexOf("%1")) >= 0)
    {
      String stringPortionOne = stringPortionCurrent.substring(0,tagPos);
      stringPortion = stringPortionOne + newVal0;
      stringPortion = stringPortion + stringPortionCurrent.substring(tagPos+2);
      // Carrying the result forward makes the %2 search run on the text that already holds the
      // first value.
      stringPortionCurrent = stringPortion;
    }

    // Example: "a%2b%1" with X and Y first becomes "a%2bX", then "aYbX".
    if((tagPos = stringPortionCurrent.indexOf("%2")) >= 0)
    {
      String stringPortionOne = stringPortionCurrent.substring(0,tagPos);
      stringPortion = stringPortionOne + newVal1;
      stringPortion = stringPortion + stringPortionCurrent.substring(tagPos+2);
    }

    return stringPortion;
  }

  public static String getStringFrom3(String theString, String newVal0, String newVal1, String newVal2)
  {
    int tagPos;
    String stringPortionCurrent = theString;
    String stringPortion = stringPortionCurrent;

    if((tagPos = stringPortionCurrent.indexOf("%1")) >= 0)
    {
      String stringPortionOne = stringPortionCurrent.substring(0,tagPos);
      stringPortion = stringPortionOne + newVal0;
      stringPortion = stringPortion + stringPortionCurrent.substring(tagPos+2);
      stringPortionCurrent = stringPortion;
    }

    if((tagPos = stringPortionCurrent.indexOf("%2")) >= 0)
    {
      String stringPortionOne = stringPortionCurrent.substring(0,tagPos);
      stringPortion = stringPortionOne + newVal1;
      stringPortion = stringPortion + stringPortionCurrent.substring(tagPos+2);
      stringPortionCurrent = stringPortion;
    }

    // A value inserted earlier that itself contains %3 would be matched here, since the search
    // runs on the updated string.
    if((tagPos = stringPortionCurrent.indexOf("%3")) >= 0)
    {
      String stringPortionOne = stringPortionCurrent.substring(0,tagPos);
      stringPortion = stringPortionOne + newVal2;
      stringPortion = stringPortion + stringPortionCurrent.substring(tagPos+2);
    }

    return stringPortion;
  }

  public static String getStringFrom4(String theString, String newVal0, String newVal1, String newVal2, String newVal3)
  {
    int tagPos;
    String stringPortionCurrent = theString;
    String stringPortion = stringPortionCurrent;

    if((tagPos = stringPortionCurrent.indexOf("%1")) >= 0)
    {
      String stringPortionOne = stringPortionCurrent.substring(0,tagPos);
      stringPortion = stringPortionOne + newVal0;
      stringPortion = stringPortion + stringPortionCurrent.substring(tagPos+2);
      stringPortionCurrent = stringPortion;
    }

    if((tagPos = stringPortionCurrent.indexOf("%2")) >= 0)
    {
      String stringPortionOne = stringPortionCurrent.substring(0,tagPos);
      stringPortion = stringPortionOne + newVal1;
      stringPortion = stringPortion + stringPortionCurrent.substring(tagPos+2);
      stringPortionCurrent = stringPortion;
    }

    if((tagPos = stringPortionCurrent.indexOf("%3")) >= 0)
    {
      String stringPortionOne = stringPortionCurrent.substring(0,tagPos);
      stringPortion = stringPortionOne + newVal2;
      stringPortion = stringPortion + stringPortionCurrent.substring(tagPos+2);
      stringPortionCurrent = stringPortion;
    }

    if((tagPos = stringPortionCurrent.indexOf("%4")) >= 0)
    {
      String stringPortionOne = stringPortionCurrent.substring(0,tagPos);
      stringPortion = stringPortionOne + newVal3;
      stringPortion = stringPortion + stringPortionCurrent.substring(tagPos+2);
    }

    return stringPortion;
  }
}
