package xml;

import java.awt.geom.Point2D;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.util.Locale;
import java.util.StringTokenizer;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;

/**
 * This class represents a point with up to four coordinates (x, y, z, t)
 * and an optional name.
 */

public class XMLpt
    extends XmlObject
    implements XMLElement {

  // static fields
  public static final String CENTER      = "CENTER";
  public static final String LOWER_RIGHT = "LOWER_RIGHT";
  public static final String UPPER_LEFT  = "UPPER_LEFT";
  public static final String ORIGIN      = "ORIGIN";
  public static final String TAG_NAME    = "pt";

  // instance fields
  private String name;
  /**
   * setXY(Point2D.Double) stores the caller's object itself, so setX and setY also change that
   * caller's point.
   */
  private Point2D.Double xy;
  // xy coordinates

  private Double z;
  // z coordinate (scale, depth, or height)

  private Double t;

  // t coordinate (time from origin)
  private int dimension;
  // 2, 3, or 4

  // other instance fields
  private String saxChar = new String(""); // collects character data between SAX events

  /**
   * A precision of 0 means the value is written in Double's own string form instead of through
   * form.
   */
  private int xprecision = 0;
  // digits to use after decimal place
  private int yprecision = 0;
  // digits to use after decimal place
  private int zprecision = 2;
  // digits to use after decimal place
  private int tprecision = 0;
  // digits to use after decimal place
  private FieldPosition fpos = new FieldPosition(0);
  /**
   * Locale.US fixes '.' as the decimal separator whatever the default locale. Integer digits are
   * optional, so 0.5 with precision 1 formats as ".5"; with precision 3, 12.34567 formats as
   * "12.346".
   */
  private DecimalFormat form = new DecimalFormat("########.########", new DecimalFormatSymbols(Locale.US));

  /**
   * This constructor has no arguments and creates a point with default values.
   */
  public XMLpt() {
    setDefaults();
  } // end constructor


  /**
   * This constructor creates a two dimensional point with the given x and y.
   *
   * @param x double
   * @param y double
   */
  public XMLpt(double x, double y) {
    // These constructors skip setDefaults; name, z and t start null from their field defaults.
    setXY(x, y);
    setDimension(2);
  } // end constructor


  /**
   * Clone constructor.
   *
   * @param source XMLpt
   */
  public XMLpt(XMLpt source) {
    //  set all the field values here
    setName(source.getName());
    // x and y go into a new Point2D.Double, so the copy does not share the source's point.
    // Precision settings are not copied and start at their field defaults.
    setXY(source.getX(), source.getY());
    z = source.z;
    t = source.t;
    setDimension(source.getDimension());
  }

  /**
   * Does not call setDefaults.  This constructor creates a pt with specified
   * x and y values.
   *
   * @param x Double
   * @param y Double
   */
  public XMLpt(Double x, Double y) {
    // A null argument throws NullPointerException on unboxing.
    setXY(x.doubleValue(), y.doubleValue());
    setDimension(2);
  }

  /**
   * Does not call setDefaults.  This constructor creates a pt with given value
   * for xy.
   */
  public XMLpt(Point2D.Double xy) {
    setXY(xy);
    setDimension(2);
  }

  /**
   * Does not call setDefaults.  This constructor creates a pt with given values
   * for its name and xy attributes.
   */
  public XMLpt(String name, Point2D.Double xy) {
    setName(name);
    setXY(xy);
    setDimension(2);
  }

  /**
   * Does not call setDefaults.  This constructor creates a pt with given
   * name, xy and z values.
   */
  public XMLpt(String name, Point2D.Double xy, double z) {
    setName(name);
    setXY(xy);
    // dimension is set separately and is never derived from whether z or t is present.
    setZ(z);
    setDimension(3);
  }

  /**
   * Does not call setDefaults.  This constructor creates a pt with given
   * name, xy, z and t values.
   */
  public XMLpt(String name, Point2D.Double xy, double z, double t) {
    setName(name);
    setXY(xy);
    setZ(z);
    setT(t);
    setDimension(4);
  }

  /** This constructor initializes the pt with the given point data. */
  public XMLpt(Element elem) {
    try {
      parseElement(elem);
    }
    catch (XMLException e) {
      e.printStackTrace();
      // Any parse failure leaves a 2-D point at (0, 0) with no name, z or t.
      setDefaults();
    }
  }

  /**
   * Sets instance variables to specified defaults.  Use with caution, this will
   * overwrite existing pt data.
   */
  public void setDefaults() {
    // set all the field values here
    name = null;
    // A new point is used so that an xy object shared with a caller is not overwritten.
    setXY(new Point2D.Double(0.0, 0.0));
    z = null;
    t = null;
    setDimension(2);
  } // end setDefaults

  /** This method sets the value of the name field of this object. */
  public void setName(String name) {
    this.name = name;
  }

  /** This method sets the name field to null. */
  public void removeName() {
    name = null;
  }

  /** This method sets the value of the z field of this object. */
  public void setZ(double z) {
    this.z = new Double(z);
  }

  /** This method sets the value of the z field of this object. */
  public void setZ(float z) {
    this.z = new Double(z);
  }

  /** This method sets the z field to null. */
  public void removeZ() {
    z = null;
  }

  /** This method sets the value of the t field of this object. */
  public void setT(double t) {
    this.t = new Double(t);
  }

  /** This method sets the value of the t field of this object. */
  public void setT(float t) {
    this.t = new Double(t);
  }

  /** This method sets the t field to null. */
  public void removeT() {
    t = null;
  }

  /** This method sets the value of the dimension field of this object. */
  public void setDimension(int i) {
    dimension = i;
  }

  /** This method sets the value of coordinate pair stored in XMLpt object. */
  public void setXY(Point2D.Double xy) {
    this.xy = xy;
  }

  /**
   * Sets the value of the xy coordinates stored in this object.  Creates a
   * Point2D.Double using the given values.
   */
  public void setXY(double x, double y) {
    setXY(new Point2D.Double(x, y));
  }

  /**
   * Sets the value of the xy coordinates stored in this object.  Creates a
   * Point2D.Double using the given values.
   */
  public void setXY(float x, float y) {
    setXY(new Point2D.Double(x, y));
  }

  /**
   * Sets the x value of the stored xy coordinates.
   */
  public void setX(double x) {
    // Throws NullPointerException if xy was set to null.
    xy.x = x;
  }

  /**
   * Sets the y value of the stored xy coordinates.
   */
  public void setY(double y) {
    xy.y = y;
  }

  /**
   * Sets the precision (or number of decimal places) to be used in setting
   * the x value. Must be 0 or greater.
   */
  public void setPrecisionX(int precisionX) {
    // Negative values are ignored and the previous precision is kept.
    if (precisionX > -1) {
      xprecision = precisionX;
    }
  }

  /**
   * Sets the precision (or number of decimal places) to be used in setting
   * the y value. Value must be 0 or greater.
   */
  public void setPrecisionY(int precisionY) {
    if (precisionY > -1) {
      yprecision = precisionY;
    }
  }

  /**
   * Sets the precision (or number of decimal places) to be used in setting
   * the z value.  Value must be 0 or greater.
   */
  public void setPrecisionZ(int precisionZ) {
    if (precisionZ > -1) {
      zprecision = precisionZ;
    }
  }

  /**
   * Sets the precision (or number of decimal places) to be used in setting the
   * t value. Value must be 0 or greater.
   */
  public void setPrecisionT(int precisionT) {
    if (precisionT > -1) {
      tprecision = precisionT;
    }
  }

  /** Returns the value of the name field of this XMLpt object. */
  public String getName() {
    return name;
  }

  /** Returns the value of the z field of this XMLpt object. */
  public double getZ() {
    // An absent z reads as 0.0, so callers cannot tell missing from zero through this getter.
    return z == null ? 0.0 : z.doubleValue();
  }

  /** Returns the value of the z field of this XMLpt object. */
  public float getZf() {
    return z == null ? 0.0f : z.floatValue();
  }

  /** Returns the value of the t field of this XMLpt object. */
  public double getT() {
    return t == null ? 0.0 : t.doubleValue();
  }

  /** Returns the value of the t field of this XMLpt object. */
  public float getTf() {
    return t == null ? 0.0f : t.floatValue();
  }

  /** Returns the value of the dimension field of this XMLpt object. */
  public int getDimension() {
    return dimension;
  }

  /** Returns the value of the xy field of this XMLpt object. */
  public Point2D.Double getXY() {
    return xy;
  }

  /**
   * Returns the x value of the xy field of this XMLpt object.
   */
  public double getX() {
    return xy.getX();
  }

  /**
   * Returns the x value of the xy field of this XMLpt object.
   */
  public float getXf() {
    return (float) xy.getX();
  }

  /**
   * Returns the x value (longitude) of the xy field of this XMLpt object.
   */
  public double getLon() {
    return xy.getX();
  }

  /**
   * Returns the x value (longitude) of the xy field of this XMLpt object.
   */
  public float getLonf() {
    return (float) xy.getX();
  }

  /**
   * Returns the y value of the xy field of this XMLpt object.
   */
  public double getY() {
    return xy.getY();
  }

  /**
   * Returns the y value of the xy field of this XMLpt object.
   */
  public float getYf() {
    return (float) xy.getY();
  }

  /**
   * Returns the y value (latitude) of the xy field of this XMLpt object.
   */
  public double getLat() {
    return xy.getY();
  }

  /**
   * Returns the y value (latitude) of the xy field of this XMLpt object.
   */
  public double getLatf() {
    // The value is rounded to float precision and then widened back to double.
    return (float) xy.getY();
  }

  /**
   * This method returns an XML representation of the point object.
   *
   * @return String
   */

  public String toXML() {
    StringBuffer buffer = new StringBuffer();
    // For name "A", d 2, x 1.0 and y 2.5 with default precisions, the output is <pt name="A"
    // d="2">1.0 2.5</pt> followed by a newline.
    buffer.append("<pt");
    // add optional attributes here first
    if (name != null) {
      buffer.append(" name=\"" + name + "\"");
    }

    // d is always written; readers use it to decide how many coordinate tokens to take.
    buffer.append(" d=\"" + dimension + "\"");

    buffer.append(">");
    // generate xml version of the content
    if (xy != null) {
      // When xy is set, x is always followed by a space, so a point with dimension 1 or less ends
      // its text with one.
      if (xprecision > 0) {
        form.setMaximumFractionDigits(xprecision);
        // One formatter serves every coordinate, so each branch sets its own maximum fraction
        // digits just before formatting.
        form.format(this.getX(), buffer, fpos);
        buffer.append(" ");
      }
      else {
        // Double's string form switches to exponent notation from 1.0E7 up, e.g. 12345678.0 is
        // written as "1.2345678E7".
        buffer.append(this.getX() + " ");
      }
      if (dimension > 1) {
        if (yprecision > 0) {
          form.setMaximumFractionDigits(yprecision);
          form.format(this.getY(), buffer, fpos);
        }
        else {
          buffer.append(this.getY());
        }
      }
    }
    // z and t are written whenever set, regardless of dimension. With the default precision of 2,
    // z = 3.14159 is written as " 3.14".
    if (z != null) {
      if (zprecision > 0) {
        form.setMaximumFractionDigits(zprecision);
        buffer.append(" ");
        form.format(this.getZ(), buffer, fpos);
      }
      else {
        buffer.append(" " + this.getZ());
      }
    }
    if (t != null) {
      if (tprecision > 0) {
        form.setMaximumFractionDigits(tprecision);
        buffer.append(" ");
        form.format(this.getT(), buffer, fpos);
      }
      else {
        buffer.append(" " + this.getT());
      }
    }
    buffer.append("</pt>\n");
    return buffer.toString();

  }

  /**
   * Parses a DOM tree.  Sets instance variables to values parsed out of the DOM
   * tree.
   *
   * @param elem Element
   * @throws XMLException
   */
  public void parseElement(Element elem) throws XMLException {

    // Reset first so nothing from an earlier state leaks into a point whose element omits values.
    setDefaults();

    try {
      // get the required pt data
      String str = elem.getAttribute("d");
      int dim = 2;
      // A missing, empty or non-numeric d leaves the dimension at 2.
      if (str != null && str != "") {
        try {
          dim = Integer.parseInt(str);
          setDimension(dim);
        }
        catch (NumberFormatException nfe) {
          setDimension(2);
          System.out.println("Invalid dimension attribute for point");
        }
      }

      // fetch the optional name attribute
      String nameStr = elem.getAttribute("name");
      if (nameStr != null && nameStr != "") {
        name = nameStr;
      }

      // Any first child, even whitespace-only text, selects the text form, and the x, y, z and t
      // attributes are then ignored.
      if (elem.getFirstChild() != null) {
        // Raw text
        str = elem.getFirstChild().getNodeValue();
        try {
          // separate the coordinates and parse them
          StringTokenizer st = new StringTokenizer(str);
          // Tokens are taken in order up to the dimension. Extra tokens are ignored and too few
          // throw. For d="3", "10 20 5" gives x 10, y 20, z 5.
          setX(Double.parseDouble(st.nextToken().trim()));
          if (dimension > 1) {
            setY(Double.parseDouble(st.nextToken().trim()));
          }
          if (dimension > 2) {
            setZ(Double.parseDouble(st.nextToken().trim()));
          }
          if (dimension > 3) {
            setT(Double.parseDouble(st.nextToken().trim()));
          }
        }
        catch (Exception e) {
          throw new XMLException("Error tokenizing point " + e);
        }
      }
      // Attributes
      else {
        // Unlike the text form, a bad attribute value prints a message and returns without
        // throwing, keeping the values read before it.
        try {
          Attr a = elem.getAttributeNode("x");
          if (a != null) {
            setX(Double.parseDouble(a.getValue().trim()));
          }
          a = elem.getAttributeNode("y");
          if (a != null) {
            setY(Double.parseDouble(a.getValue().trim()));
          }
          a = elem.getAttributeNode("z");
          if (a != null) {
            setZ(Double.parseDouble(a.getValue().trim()));
          }
          a = elem.getAttributeNode("t");
          if (a != null) {
            setT(Double.parseDouble(a.getValue().trim()));
          }
        }
        catch (Exception e) {
          System.err.println("Error getting point attributes." + e);
          return;
        }
      }
    }
    catch (Exception e) {
      // This also catches the XMLException thrown for the text form, so the caller only sees
      // "Error parsing pt".
      throw new XMLException("Error parsing pt");
    }
  } // end parseElement

  /**
   * This method returns the name of this tag that is used in the XML DTD.
   *
   * @return String
   */
  public String tagName() {
    return TAG_NAME;
  }

  /**
   * Gets and stores the attributes of the starting element.
   *
   * @param attributes Attributes
   */
  public void saxStartElement(Attributes attributes) {

    // get and store attributes here
    String str;
    String nameStr;

    // Unlike parseElement, this does not reset first, so anything absent from the attributes keeps
    // its earlier value.
    str = attributes.getValue("d");
    if (str != null && str != "") {
      try {
        setDimension(Integer.parseInt(str));
      }
      catch (NumberFormatException nfe) {
        setDimension(2);
        System.out.println("Invalid dimension attribute for image");
      }
    }

    // fetch the optional name attribute
    nameStr = attributes.getValue("name");
    if (nameStr != null && nameStr != "") {
      name = nameStr;
    }
    try {
      String strx = attributes.getValue("x");
      if (strx != null) {
        setX(Double.valueOf(strx));
      }
      String stry = attributes.getValue("y");
      if (stry != null) {
        setY(Double.valueOf(stry));
      }
      String strz = attributes.getValue("z");
      if (strz != null) {
        setZ(Double.valueOf(strz).doubleValue());
      }
      String strt = attributes.getValue("t");
      if (strt != null) {
        setT(Double.valueOf(strt).doubleValue());
      }
    }
    catch (Exception e) {
      System.err.println("Error getting point attributes." + e);
      return;
    }

    // reset character string
    saxChar = "";
  }

  /**
   * Collects characters for use in creating XML events.
   *
   * @param buffer char[]
   * @param start int
   * @param length int
   */
  public void saxCharacters(char[] buffer, int start, int length) {
    // collect the characters until saxEndElement parses them
    saxChar += new String(buffer, start, length);

  }

  /**
   * This method is called when the end of the element is reached.  It parses
   * the collected coordinates and fires a "pt" event.
   */
  public void saxEndElement() {
    // Non-empty text overrides any coordinates taken from attributes in saxStartElement.
    saxChar = saxChar.trim();
    if (!saxChar.equals("")) {
      // raw text; otherwise the point was given in attributes
      try {
        StringTokenizer st = new StringTokenizer(saxChar);
        setX(Double.valueOf(st.nextToken().trim()));
        if (dimension > 1) {
          setY(Double.valueOf(st.nextToken().trim()));
        }
        if (dimension > 2) {
          setZ(Double.valueOf(st.nextToken().trim()).doubleValue());
        }
        if (dimension > 3) {
          setT(Double.valueOf(st.nextToken().trim()).doubleValue());
        }
      }
      catch (Exception e) {
        System.err.println("Error tokenizing point " + e);
        // Returning here means no "pt" event is fired, so a listening parent never receives this
        // point.
        return;
      }
    }
    // Parent listeners match on this "pt" id.
    generateXmlEvent("pt");
  }

} // end class
