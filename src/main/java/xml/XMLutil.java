package xml;

import java.util.StringTokenizer;

/**
 * Utility class for XML processing
 */
public class XMLutil {
  /**
   * Class constructor.
   */
  public XMLutil() {}

  /**
   * Check if token exists in string
   */
  public boolean hasToken(String token) {
    boolean result = false;

    // Delimiters are returned as tokens here, so any '&', '<', '>', ''' or '"' makes this count
    // larger than the count without them. For example, "a&b" gives 3 against 2.
    StringTokenizer st = new StringTokenizer(token, "&<>\'\"", true);

    // If there are more tokens with the delimiters than without, there is a token found
    if (st.countTokens() > new StringTokenizer(token, "&<>\'\"").countTokens()) {
      result = true;
    }

    return result;
  }

  /**
   * Convert token & < > ' " to escape codes
   */
  public String convertTokens(String token) {
    if (token == null) return token;
    String result = new String();
    String tempResult = token;

    // '&' must be escaped in the first pass. Later passes add '&' in "&lt;" and the like, and
    // those must not be escaped again. For example, "&<" becomes "&amp;<" and then "&amp;&lt;".
    for (int i=0; i<5; i++) {
      StringTokenizer st;

      if (i == 0) {
        st = new StringTokenizer(tempResult, "&", true);

      } else if (i == 1) {
        st = new StringTokenizer(tempResult, "<", true);

      } else if (i == 2) {
        st = new StringTokenizer(tempResult, ">", true);

      } else if (i == 3) {
        st = new StringTokenizer(tempResult, "\'", true);

      } else {
        st = new StringTokenizer(tempResult, "\"", true);
      }

      // If there is more than one token, or the only one may be the token itself, there is a token found
      if (st.countTokens() > 1 || tempResult.length() == 1) {
        result = "";

        String temp;

        while (st.hasMoreTokens()) {
          temp = st.nextToken();

          if ( temp.equalsIgnoreCase("&") ) {
            result = result + "&amp;";

          } else if ( temp.equalsIgnoreCase("<") ) {
            result = result + "&lt;";

          } else if ( temp.equalsIgnoreCase(">") ) {
            result = result + "&gt;";

          } else if ( temp.equalsIgnoreCase("\'") ) {
            result = result + "&apos;";

          } else if ( temp.equalsIgnoreCase("\"") ) {
            result = result + "&quot;";

          } else {
            result = result + temp;
          }
        }

        // Each pass works on the output of the previous one.
        tempResult = result;
      }
    }

    return tempResult;
  }

}
