/*
 * Turns the values a user selected for an ontology attribute into a query criterion string, and
 * parses such strings back into value lists. getCriteria picks the format from the attribute's
 * data type: quoted values inside IN for the string types, one comparison per value joined by AND
 * for numbers, and one LIKE per value joined by OR for text. getValues reverses this, reading
 * numeric templates by their comparison operators and other templates by their quoted values, so
 * both sides depend on the separators and quoting used here. The class keeps no state between
 * calls.
 */
package com.ixtedor.geo.controller.query;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.AttributeDataTypes;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UtilScreenCriteriaGenerator {
	
	/**
	 * Joins the LIKE clauses in getTextCriteria and locates the trailing one for removal; the IN
	 * form writes its own literal " OR" instead.
	 */
	public static final String CRITERION_SEPARATOR = "OR";
	
	public String getCriteria( ItfOntologyAttribute attribute,
								List 				selValues,
								boolean 			fullName) {
	
		String strText = "";
		
		int dataType = attribute.getDataType();

		// The data type code selects the criteria format.
		switch ( dataType ) {
			
			case AttributeDataTypes.TYPE_STRING:
			case AttributeDataTypes.TYPE_STRING_CONCAT:
				strText = getStringCriteria( attribute, selValues, fullName );
				break;
				
			case AttributeDataTypes.TYPE_NUMBER:
				strText = getNumberCriteria( attribute, selValues, fullName );
				break;
				
			case AttributeDataTypes.TYPE_TEXT:
				strText = getTextCriteria( attribute, selValues, fullName );
				break;
			
		}
		// A data type other than the three handled cases leaves the result as the empty string.
		return strText;
	}

	
	/**
	 * Example: values [a, O'B] build "name IN ('a' OR 'O''B' OR ", then everything from the last "
	 * OR" is cut before the closing parenthesis, giving "name IN ('a' OR 'O''B')". An empty list
	 * finds no " OR" and yields "name IN ()".
	 */
	private String getStringCriteria( ItfOntologyAttribute attribute, List selValues, boolean fullName ) {
			
		StringBuilder stbText =	new StringBuilder();	
		
		String strAttribName = (fullName) ? attribute.getFullName() : attribute.getName();
		
		int	intDelete;
		stbText.append( strAttribName );
		stbText.append(" IN (");
		
		for ( int i=0; i < selValues.size(); i++ ) {
		
			stbText.append("'");
			stbText.append(escapeLiteral(selValues.get(i).toString().trim()));
			stbText.append("' OR ");
		}
		
		// Delete trailing OR
		intDelete = stbText.lastIndexOf(" OR" );
		if ( intDelete > 0 )
			stbText.delete( intDelete, stbText.length() );
		stbText.append(")");
		
		return stbText.toString();
	}
	
	private String getNumberCriteria( ItfOntologyAttribute attribute, 
											List selValues, 
											boolean fullName) {
		
		StringBuilder  stbText =	new StringBuilder();	
		int	intDelete;
		
		// Values are trimmed but not quoted, so each must carry its own operator: [">5", "<10"]
		// gives "name >5 AND name <10 " once the final "AND " is cut, leaving one trailing space.
		// An empty list gives "".
		for ( int i=0; i <selValues.size(); i++ ) {
		
			String strAttribName = (fullName) ? attribute.getFullName() : attribute.getName();
			stbText.append( strAttribName );
			stbText.append(" ");
			stbText.append(selValues.get(i).toString().trim());
			stbText.append(" ");
			stbText.append("AND");
			stbText.append(" ");
		}
		
		// Delete trailing AND
		intDelete = stbText.lastIndexOf("AND" );
		if ( intDelete > 0 )
			stbText.delete( intDelete, stbText.length() );
		
		return stbText.toString();
	}
	
	/**
	 * Example: [a, b] gives "name LIKE 'a' OR name LIKE 'b' " after the last "OR" and its trailing
	 * space are cut; an empty list finds no separator and returns "".
	 */
	private String getTextCriteria( ItfOntologyAttribute attribute,
									List selValues,
									boolean fullName) {
			
		StringBuilder stbText =	new StringBuilder();	
		
		int	intDelete;
		
		for ( int i=0; i < selValues.size(); i++ ) {
		
			String strAttribName = (fullName) ? attribute.getFullName() : attribute.getName();		
			stbText.append( strAttribName );
			stbText.append(" LIKE '");
			stbText.append(escapeLiteral(selValues.get(i).toString().trim()));
			stbText.append("' ");
			stbText.append(CRITERION_SEPARATOR); // OR.
			stbText.append(" ");
		}
		
		// Delete trailing OR
		intDelete = stbText.lastIndexOf(CRITERION_SEPARATOR );
		if ( intDelete > 0 )
			stbText.delete( intDelete, stbText.length() );
		
		return stbText.toString();
	}
	
	/**
	 * Doubles each single quote so the value stays inside its quoted literal; getStringValues
	 * turns "''" back into "'".
	 */
	private String escapeLiteral( String value ) {
		return value.replace( "'", "''" );
	}
	
	
	
	/**
	 * Returns null for a null template; otherwise the attribute's isNumeric flag chooses the
	 * parser.
	 */
	public List<String> getValues( ItfOntologyAttribute attribute,
										String template ) {
	
		List<String> lstResult = null;
		
		if ( template == null ) {
			return lstResult;
		}
		
		if ( attribute.isNumeric()) {
			lstResult = getNumericValues( template );
		} else {
			lstResult = getStringValues( attribute, template );
		}
		return lstResult;
	}
	
	private List<String> getStringValues( ItfOntologyAttribute attribute, String template ) {
	
		String[] arTokens;
		List<String> lstResult = null;
		
		// First separate the criterion
		arTokens = template.split( " IN " );
		
		if ( arTokens.length < 2 ) {
			// Reduces the LIKE form to a single LIKE, so "a LIKE 'x' OR a LIKE 'y'" becomes "a
			// LIKE 'x' OR 'y'" and then splits into the name and the quoted values.
			arTokens = template.replaceAll( "' OR [^']* LIKE '", "' OR '" ).split( " LIKE " );
		}
		
		// Any other token count, such as a template containing neither keyword, leaves the result
		// null.
		if ( arTokens.length == 2 ) {
			String strValues = arTokens[1];
			strValues = strValues.replace( "(", "" );
			strValues = strValues.replace( ")", "" );
			// OK, now split the values.
			
			String[] arValues = strValues.split( " OR " );
			lstResult = new ArrayList<String>();
			for ( int i=0; i < arValues.length; i++ ) {
				// Example: "('a' OR 'O''B')" loses its parentheses, splits into 'a' and 'O''B',
				// and yields a and O'B.
				String strOriginal = arValues[i].trim().replaceAll( "^'|'$", "" ).replace( "''", "'" ).trim(); // Drop quotes.
				if ( strOriginal.length() == 0 ) {
					lstResult.add( strOriginal );
					
				} else if ( attribute.getValidValues() == null ) {
					lstResult.add( strOriginal );
					
				} else {
					// When the attribute has valid values, each text is mapped through getValue,
					// and a text it does not match is dropped.
					OntologyDefinedValueString value = attribute.getValue( strOriginal );
					if ( value != null ) {
						lstResult.add( value.getValue() );
					}
				}
			}
		}
		return lstResult;
	}
	
	private List<String> getNumericValues( String headerTemplate ) {
	
		String[] arTokens;
		List<String> lstResult;
		
		lstResult = new ArrayList<String>();
		
		// First separate the criterion
		arTokens = headerTemplate.split( " AND " );
		
		// Matches from the first >, < or = to the end of the token, so "name >5" yields ">5". A
		// token with no operator is skipped, so the list may be empty but is never null.
		Pattern pattern = Pattern.compile( "(>|<|=).*" );
		
		for ( int i=0; i < arTokens.length; i++ ) {
		
			String value = arTokens[i];
			Matcher matcher = pattern.matcher( value );
			if ( matcher.find() ) {
			
				int s = matcher.start();
				int e = matcher.end();
				lstResult.add( value.substring( s, e ).trim() );
			}
		}
		return lstResult;
	}
	

}
