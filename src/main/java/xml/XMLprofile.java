/*
 * Stores a fixed-length float profile whose length, bins, defaults to 21 with every value zero.
 * setValues keeps values.length equal to bins, falling back to bins zeros on a mismatch. toXML
 * writes bins as an attribute and the values as space-separated text. The DOM and SAX parsers read
 * bins first, then that many whitespace-separated floats from the element text, and reset to
 * defaults when there are too few tokens or a token is not a float.
 */
package xml;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

/** * A profile defining a feature.
 *  initialized to a 21 point profile with 0s <br>
 *  float array <br>
 *  bins (int) <br>
 * <br>
 *  Note:  The values are left unchecked for both the defaults and for user supplied values.<br>
 * <br>
 *  Error Messages (unless otherwise specified, no exceptions are thrown).<br>
 * <br>
 */
public class XMLprofile extends XmlObject implements XMLElement {
	public static final String TAG_NAME 	= "profile";

	// mandatory data
	private float values[];
	private int bins;

  // sax parser stuff
  	private String saxChar = new String("");

// ***************************************************************
// Constructors/Destructor/Initialize
// ***************************************************************

	// constructor for defaults
	public XMLprofile() {
		super();
		setDefaults();
	}

	public XMLprofile(int bins, float[] values) {
		super();
		// setBins must run before setValues, because setValues checks the array against bins. For
		// example, bins 3 with four values leaves three zeros.
		setBins(bins);
		setValues(values);
	}

	public XMLprofile(float[] values) {
		super();
		setBins(values.length);
		setValues(values);
	}

	public XMLprofile(XMLprofile profile) {
		super();
		setBins(profile.getBins());
		// Cloning keeps the copy from sharing its array with the source profile.
		setValues(profile.getProfileValues().clone());
	}

	public XMLprofile(Element   element) {
		super();
		try {
			parseElement(element);
		} catch (XMLException e) {
			e.printStackTrace();
			setDefaults();
		}

	}

	// initialization
	public void setDefaults() {
		setBinsDefault();
		setValuesDefault();
	}

	public void setBinsDefault() {
		bins = 21;

	}

	public void setValuesDefault() {
		// The array is sized from the current bins, so bins must be set first. The default of 21
		// gives 21 zeros.
		values = new float[bins];
		for (int i = 0; i < bins; i++) {
			values[i] = 0;
		}
	}


	public void setBins(int bins) {
		// Changing bins does not resize values, so setValues or setValuesDefault should follow
		// before toXML, which loops up to bins.
		this.bins = bins;
	}


	public void setValues(float[] values) {
		// A length mismatch silently substitutes zeros. For example, bins 21 with 20 values yields
		// 21 zeros.
		if (values.length == bins) {
			this.values = values;
		} else {
			setValuesDefault();
		}
	}

	public int getBins() {
		return bins;

	}

	public float[] getProfileValues() {
		return values;
	}

	public float getProfileValue(int element) {
		// No bounds check is done; an index outside 0 to bins-1 throws
		// ArrayIndexOutOfBoundsException.
		return values[element];
	}


// ***************************************************************
// XML
// ***************************************************************
    public String toXML() {
    	// mandatory data
    	StringBuffer sb = new StringBuffer();

    	sb.append("<" + tagName() + " bins=\"" + bins + "\">\n");

    	for (int i = 0; i < bins; i++) {
   			// Each value is followed by a single space, so the text ends with a trailing space,
   			// for example "0.0 0.0 ".
   			sb.append(values[i] + " ");
    	}

		sb.append("\n</" + tagName() + ">\n");

        return sb.toString();
    }

    /** generic element parser, including meta tags
        @param element the Dom element
     **/
	public void parseElement(Element   element) throws XMLException {

		try {

			String s = element.getAttribute("bins");
			if ((s != null) && (!s.trim().equals(""))) {
				// A non-numeric bins attribute throws NumberFormatException, which the outer catch
				// turns into an XMLException.
				setBins((Integer.valueOf(s.trim())).intValue());
			} else {
				setBinsDefault();
			}
			// Only the first child's text is read. If there is no child or bins is zero or
			// negative, setDefaults also resets bins to 21.
			if ((element.getFirstChild() != null) && (getBins() > 0)) {
				String text = (element.getFirstChild()).getNodeValue();
				try {
					StringTokenizer st = new StringTokenizer(text);
					// Too few tokens fall back to defaults, while extra tokens are ignored. For
					// example, bins 3 with "1 2 3 4" gives 1, 2 and 3.
					if (st.countTokens() < getBins()) {
						throw new NoSuchElementException();
					}
					float[] valuesTemp = new float[getBins()];
					for (int i = 0; i < bins; i++) {
						valuesTemp[i] = ((Float.valueOf(st.nextToken().trim())).floatValue());
					}
					setValues(valuesTemp);
				} catch (Exception ex) {
					System.err.println("Error tokenizing profile " + ex);
					setDefaults();
				}
			} else {
				setDefaults();
			}
		} catch (Exception e) {
			throw new XMLException("Error parsing profile");
		}
	}

	public String tagName() {
		return TAG_NAME;
	}

// ***************************************************************
// Sax Methods
// ***************************************************************

	public void saxStartElement(Attributes attributes) {
		// If the attribute is missing or malformed, bins keeps its previous value, which is 21 for
		// a newly built object.
		String s = attributes.getValue("bins");
		if ((s != null) && (!s.equals(""))) {
			try {
				setBins(Integer.parseInt(s));
			} catch (NumberFormatException ex) {
				System.out.println("Error parsing " + tagName() + " attributes: " + ex);
			} // end try
		} // end if att is not null
		saxChar = "";
	} // end startElement

	public void saxCharacters(char[] ch, int start, int length) {
		saxChar = saxChar + (new String(ch, start, length));
	}

	public void saxEndElement() {
		saxChar = saxChar.trim();
		try {
			StringTokenizer stValues = new StringTokenizer(saxChar);
			if (stValues.countTokens() < getBins()) {
				throw new NoSuchElementException();
			}
			float[] valuesTemp = new float[getBins()];
			for (int i = 0; i <getBins(); i++) {
				valuesTemp[i] = Float.parseFloat(stValues.nextToken());
			}
			setValues(valuesTemp);
		} catch (Exception ex) {
			System.out.println("Error tokenizing " + tagName() + " characters: " + ex);
			// On failure both bins and values return to the 21-zero default.
			setDefaults();
		} // end try
		// The event fires even after a fallback, so the parent still receives this profile.
		generateXmlEvent(tagName());
	} // end endElement
} // end class XMLprofile
