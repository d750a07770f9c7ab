package xml;

import org.w3c.dom.Element;

/**
 * XMLviewMovie class is a Boolean object of attribute "viewMovie".
 */
public class XMLviewMovie extends BaseBoolean {
  /** TAG name for class */
  public static final String TAG_NAME = "viewMovie";

  /**
   * Class constructor
   */
  public XMLviewMovie() {}

  /**
   * Class constructor
   *
   * @param eViewMovie
   *          <code>Element</code> of attribute viewMovie.
   */
  public XMLviewMovie(Element eViewMovie) {
    super(eViewMovie);
  }

  /**
   * Return tag name
   */
  public String tagName() {
    return TAG_NAME;
  }
}
