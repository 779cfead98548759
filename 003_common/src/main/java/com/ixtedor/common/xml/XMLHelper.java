/*
 * Static helpers that write small XML fragments as strings and read typed values back from JDOM
 * elements. Each buildTagInfo variant wraps the escaped and trimmed value in an opening and
 * closing tag, and returns null instead of a fragment when there is nothing to write, so callers
 * must handle null. The WithID variants append a second sibling element named after the tag plus
 * UID, holding an identifier that is written without escaping. The reading helpers trim the
 * element text and swallow parse failures, returning null, or -1 in getID.
 */
package com.ixtedor.common.xml;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.jdom.Element;

public class XMLHelper {

	/**
	 * No one can create an instance of this class, you can only call the static methods
	 */
	private XMLHelper() {
	}

	/**
	 * Uses value.toString() as content, so ("age", 42) gives <age>42</age>. The tag name is
	 * inserted as given, without escaping.
	 */
	public static String buildTagInfo(String tag, Object value) {
		String strResult = null;

		if( value != null ) {
			StringBuffer stbInfo = new StringBuffer();
			stbInfo.append("<").append(tag).append(">");
			stbInfo.append(replaceSpecialCharacters(value.toString()));
			stbInfo.append("</").append(tag).append(">");

			strResult = stbInfo.toString();
		}

		return strResult;
	}

	/**
	 * Picked at compile time for String arguments. The output is the same as the Object overload,
	 * and " x " becomes <t>x</t> because escaping trims.
	 */
	public static String buildTagInfo(String tag, String value) {
		String strResult = null;

		if( value != null ) {
			StringBuffer stbInfo = new StringBuffer();
			stbInfo.append("<").append(tag).append(">");
			stbInfo.append(replaceSpecialCharacters(value));
			stbInfo.append("</").append(tag).append(">");

			strResult = stbInfo.toString();
		}

		return strResult;
	}

	/**
	 * A null value always gives null. A blank value gives null unless createTagForEmptyValue is
	 * set, in which case "  " becomes <t></t>.
	 */
	public static String buildTagInfo(String tag, String value, boolean createTagForEmptyValue) {
		String strResult = null;

		if( value != null ) {
			if( createTagForEmptyValue || value.trim().length() > 0 ) {
				StringBuffer stbInfo = new StringBuffer();
				stbInfo.append("<").append(tag).append(">");
				stbInfo.append(replaceSpecialCharacters(value));
				stbInfo.append("</").append(tag).append(">");

				strResult = stbInfo.toString();
			}
		}

		return strResult;
	}

	/**
	 * Writes the value's text for the given locale, and returns null when the value or its
	 * localized text is null.
	 */
	public static String buildTagInfo(String tag, OntologyDefinedValue value, Locale locale) {
		String strResult = null;

		if( value != null ) {
			Object obj = value.getValue(locale);

			if( obj != null ) {
				StringBuffer stbInfo = new StringBuffer();
				stbInfo.append("<").append(tag).append(">");
				stbInfo.append(replaceSpecialCharacters(obj.toString()));
				stbInfo.append("</").append(tag).append(">");

				strResult = stbInfo.toString();
			}
		}

		return strResult;
	}

	/**
	 * tagAttributes must not be null. When not blank, it is trimmed and repeated on both elements,
	 * so "unit" with lang="en" gives <unit lang="en">m</unit><unitUID lang="en">3</unitUID> for
	 * index 3. The value must also be an OntologyDefinedValueIndex, or the cast throws
	 * ClassCastException.
	 */
	public static String buildTagInfoWithID(String tagName, String tagAttributes, OntologyDefinedValue value, Locale locale) {
		String strResult = null;

		if( value != null ) {
			Object obj = value.getValue(locale);

			if( obj != null ) {
				StringBuffer stbInfo = new StringBuffer();
				stbInfo.append("<").append(tagName);

				if( tagAttributes.trim().length() > 0 ) stbInfo.append(" ").append(tagAttributes.trim());

				stbInfo.append(">");
				stbInfo.append(replaceSpecialCharacters(obj.toString()));
				stbInfo.append("</").append(tagName).append(">");

				stbInfo.append("<").append(tagName).append("UID");

				if( tagAttributes.trim().length() > 0 ) stbInfo.append(" ").append(tagAttributes.trim());

				stbInfo.append(">");
				stbInfo.append(((OntologyDefinedValueIndex)value).getIndex());
				stbInfo.append("</").append(tagName).append("UID>");

				strResult = stbInfo.toString();
			}
		}

		return strResult;
	}

	/**
	 * Same pair of elements as the attribute version, with no attributes. The same
	 * OntologyDefinedValueIndex cast applies.
	 */
	public static String buildTagInfoWithID(String tag, OntologyDefinedValue value, Locale locale) {
		String strResult = null;

		if( value != null ) {
			Object obj = value.getValue(locale);

			if( obj != null ) {
				StringBuffer stbInfo = new StringBuffer();
				stbInfo.append("<").append(tag).append(">");
				stbInfo.append(replaceSpecialCharacters(obj.toString()));
				stbInfo.append("</").append(tag).append(">");

				stbInfo.append("<").append(tag).append("UID>");
				stbInfo.append(((OntologyDefinedValueIndex)value).getIndex());
				stbInfo.append("</").append(tag).append("UID>");

				strResult = stbInfo.toString();
			}
		}

		return strResult;
	}

	/**
	 * Uses the object's name as the escaped content and its code as the UID element; returns null
	 * when the name is null.
	 */
	public static String buildTagInfoWithID(String tag, IDObject value) {
		String strResult = null;

		if( value != null ) {
			Object obj = value.getName();

			if( obj != null ) {
				StringBuffer stbInfo = new StringBuffer();
				stbInfo.append("<").append(tag).append(">");
				stbInfo.append(replaceSpecialCharacters(obj.toString()));
				stbInfo.append("</").append(tag).append(">");

				stbInfo.append("<").append(tag).append("UID>");
				stbInfo.append(value.getCode());
				stbInfo.append("</").append(tag).append("UID>");

				strResult = stbInfo.toString();
			}
		}

		return strResult;
	}

	/**
	 * Only the value is checked for null. The id is appended unescaped, so a null id is written as
	 * the text null.
	 */
	public static String buildTagInfoWithID(String tag, String id, String value) {
		String strResult = null;

		if( value != null ) {
			StringBuffer stbInfo = new StringBuffer();
			stbInfo.append("<").append(tag).append(">");
			stbInfo.append(replaceSpecialCharacters(value));
			stbInfo.append("</").append(tag).append(">");

			stbInfo.append("<").append(tag).append("UID>");
			stbInfo.append(id);
			stbInfo.append("</").append(tag).append("UID>");

			strResult = stbInfo.toString();
		}

		return strResult;
	}

	/**
	 * Trims the text, then escapes it. & must be replaced first, or the & in &lt; and the other
	 * entities would be turned into &amp;lt; and similar. For example, a<b & "c" becomes a&lt;b
	 * &amp; &quot;c&quot;.
	 */
	public static String replaceSpecialCharacters(Object objData) {
		String strResult = null;

		if( objData != null ) {
			String strTemp = objData.toString().trim();

			// Characters that must be replaced with the &???; form
			// & --> &amp;
			strTemp = strTemp.replace("&", "&amp;");
			// < --> &lt;
			strTemp = strTemp.replace("<", "&lt;");
			// > --> &gt;
			strTemp = strTemp.replace(">", "&gt;");
			// " --> &quot;
			strTemp = strTemp.replace("\"", "&quot;");
			// ' --> &apos;
			strTemp = strTemp.replace("\'", "&apos;");

			if( strTemp.length() >= 0 ) strResult = strTemp;
		}

		return strResult;
	}

	/**
	 * Returns the trimmed text, or null when the element is missing.
	 */
	public static String getText(Element e) {
		String result = null;

		if( e != null ) result = e.getTextTrim();

		return result;
	}

	/**
	 * Returns null for a missing element or for text that is not an integer: "12" gives 12, "1.5"
	 * gives null.
	 */
	public static Integer getInteger(Element e) {
		Integer result = null;

		if( e != null ) {
			String value = e.getTextTrim();

			try {
				result = Integer.parseInt(value);
			} catch(Exception ex) {
				// Do nothing
			}
		}

		return result;
	}

	/**
	 * Returns null for a missing element or unparsable text; " 2.5 " gives 2.5 after trimming.
	 */
	public static Float getFloat(Element e) {
		Float result = null;

		if( e != null ) {
			String value = e.getTextTrim();

			try {
				result = Float.parseFloat(value);
			} catch(Exception ex) {
				// Do nothing
			}
		}

		return result;
	}

	/**
	 * Parses with the locale's MEDIUM date style. Any exception, including a text that does not
	 * match that style, leaves the result null.
	 */
	public static Date getDate(Element e, Locale loc) {
		Date result = null;

		if( e != null ) {
			try {
				DateFormat dtFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, loc);

				result = dtFormat.parse(e.getTextTrim());
			} catch(Exception ex) {
				// Do nothing
			}
		}

		return result;
	}

	/**
	 * Returns -1 rather than null when the element is missing or its text is not an integer,
	 * unlike getInteger.
	 */
	public static int getID(Element e) {
		int result = -1;

		if( e != null ) {
			String value = e.getTextTrim();

			try {
				result = Integer.parseInt(value);
			} catch(Exception ex) {
				// Do nothing
			}
		}

		return result;
	}
}
