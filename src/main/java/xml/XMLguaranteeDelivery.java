/*
 * Boolean element read and written under the guaranteeDelivery tag, built empty or from a DOM
 * element.
 */
package xml;

import org.w3c.dom.Element;

public class XMLguaranteeDelivery extends BaseBoolean {
	
	public static final String TAG_NAME = "guaranteeDelivery";

	public XMLguaranteeDelivery() {
		super();
	}
	
	public XMLguaranteeDelivery(Element element) {
		super(element);
	}
	
	public String tagName() {
		return TAG_NAME;	
	}
}
