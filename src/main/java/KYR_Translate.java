/**
 * Class  : KYR_Translate
 * Description:
 *  This contains utility methods to translate strings to and from their encoded forms.<P>
 */
public class KYR_Translate {
  public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_Translate.java,v 1.2 2004/12/18 01:58:31 devuser Exp $ ";
  public static String MAINT = "@(#) 132399";

  public static final char C_EQU    = '=';
  /**
   * Each S_ constant is the control character that encode puts in place of the C_ character just
   * above it.
   */
  public static final char S_EQU    = (char)16;
  public static final char C_COLON  = ':';
  public static final char S_COLON  = (char)17;
  public static final char C_SPACE  = ' ';
  public static final char S_SPACE  = (char)18;
  public static final char C_BSLASH = '\\';
  public static final char S_BSLASH = (char)19;
  public static final char C_PERCENT = '%';
  public static final char C_CARET = '^';

  /**
   * Escapes exist for only these four characters. Matching is case-sensitive, so '%5e' is left as
   * is by URLdecode.
   */
  private static final String URL_PERCENT = "%25";
  private static final String URL_SPACE = "%20";
  private static final String URL_CARET = "%5E";
  private static final String URL_COLON = "%3A";

/**
 * Method    : KYR_Translate<P>
 * Description:
 *  Private constructor; this utility class only has static methods.
 * Output:
 *  NONE
 * </PRE>
 */
  private KYR_Translate() { }

/**
 * Method    : URLdecode<P>
 * Usage     : String str = KYR_Translate.URLdecode(String str);<P>
 * Description:
 *  This is the code that will translate the escape sequences into the
 *  original characters.
 * Input:
 *    1) String str - Translated Value
 * Output:
 *    1) String - Original String Value
 * </PRE>
 */
  public static String URLdecode(String str) {
    // An unknown escape passes through literally: '%41' stays '%41' and a trailing '%2' stays
    // '%2'. Decoding is a single pass, so '%2520' becomes '%20', not a space.
    StringBuffer __DecodedBuffer = new StringBuffer(str.length());
// Get the equivilent of a C type core string
   char[] __WorkStringCharArray = str.toCharArray();
// Process through the entire String one character at a time
    for (int ndx = 0; ndx < __WorkStringCharArray.length; ) {
// Only a % followed by two more characters can be an escape sequence
      if ( __WorkStringCharArray[ndx] == C_PERCENT && ndx + 3 <= __WorkStringCharArray.length ) {
// Validate if the character string containst the % character
        if ( ( new String(__WorkStringCharArray, ndx, 3)).equals(URL_PERCENT) ) {
          __DecodedBuffer.append(C_PERCENT);
          ndx = ndx + 3;
// Check to see if the entry contains a space
        } else if ( (new String(__WorkStringCharArray, ndx, 3)).equals(URL_SPACE) ) {
          __DecodedBuffer.append(C_SPACE);
          ndx = ndx + 3;
        } else if ( (new String(__WorkStringCharArray, ndx, 3)).equals(URL_COLON) ) {
          __DecodedBuffer.append(C_COLON);
          ndx = ndx + 3;
        } else if ( (new String(__WorkStringCharArray, ndx, 3)).equals(URL_CARET) ) {
          __DecodedBuffer.append(C_CARET);
          ndx = ndx + 3;
        } else {
          __DecodedBuffer.append(__WorkStringCharArray[ndx++]);
        } //if
      } else {
        __DecodedBuffer.append(__WorkStringCharArray[ndx++]);
      } //if
    } //for()
    return __DecodedBuffer.toString();
 } //URLdecode()

/**
 * Method    : URLencode<P>
 * Usage     : String str = KYR_Translate.URLencode(String str);<P>
 * Description:
 *  This routine will replace the percent, colon, caret and space characters in the original string
 *  with their escape sequences
 * Input:
 *   1) String str          - Original String Value
 * Output:
 *  1) String               - Translated String Entry
 * </PRE>
 */
  public static String URLencode(String str) {
// Define the size of the string buffer to be used with this entry
    StringBuffer __EncodedBuffer = new StringBuffer(str.length() + 64);
    // Percent is escaped too, so URLdecode(URLencode(s)) returns s, e.g. 'a b%' becomes
    // 'a%20b%25'. Each escape adds two characters, so the extra 64 of capacity covers 32 escapes.
    char[] __WorkStringCharArray = str.toCharArray();
// Process the complete string one character at a time adding the correct charater symbol to the string buffer object
    for (int  ndx = 0; ndx < __WorkStringCharArray.length; ndx++) {
      if (__WorkStringCharArray[ndx] == C_PERCENT) {
        __EncodedBuffer.append(URL_PERCENT);
      } else if (__WorkStringCharArray[ndx] == C_COLON ) {
        __EncodedBuffer.append(URL_COLON);
      } else if (__WorkStringCharArray[ndx] == C_CARET ) {
        __EncodedBuffer.append(URL_CARET);
      } else if (__WorkStringCharArray[ndx] == C_SPACE ) {
// Check to see if a space character needs to be translated
        __EncodedBuffer.append(URL_SPACE);
      } else {
        __EncodedBuffer.append(__WorkStringCharArray[ndx]);
      } //if
    } //for()
    return __EncodedBuffer.toString();
 } //URLencode()

/**
 * Method    : decode<P>
 * Usage     : String str = KYR_Translate.decode(String str);<P>
 * Description:
 *  This routine will replace the shorthand control characters in the string with the
 *  original characters
 * Methods:
 *  String Class methods
 * Input:
 *    1) String str          - Translated String Entry
 * Output:
 *  1) String               - Original String Value
 * </PRE>
 */
  public static String decode(String str) {
    // The four targets differ, so the order of the replace calls does not change the result.
    return( str.replace( S_EQU, C_EQU).replace(S_COLON, C_COLON).replace(S_SPACE, C_SPACE).replace(S_BSLASH, C_BSLASH) );
  } //decode()

/**
 * Method    : encode<P>
 * Usage     : String str = KYR_Translate.encode(String str);<P>
 * Description:
 *  This routine will replace the characters in the original string with the shorthand
 *  control characters
 * Methods:
 *  String Class methods
 * Input:
 *    1) String str          - Original String Value
 * Output:
 *  1) String               - Translated String Entry
 * </PRE>
 */
  public static String encode(String str) {
    // Not reversible when the input already holds control characters 16 to 19, because decode
    // turns those into '=', ':', space or backslash.
    return( str.replace( C_EQU, S_EQU).replace(C_COLON, S_COLON).replace(C_SPACE, S_SPACE).replace(C_BSLASH, S_BSLASH) );
  } //encode()
} //KYR_Translate
