package com.ixtedor.geo.i18n;

import com.ixtedor.common.i18n.I18NProvider;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The Class I18NProvider adapts the classes functionalities internationalized (in special, 
 * it makes use of a  bundle of message properties for a given language/locale) 
 */


public class I18NProviderGeo implements I18NProvider{
	
	
    /**
	 * English/US locale
	 */
	public final static Locale ENUS = new Locale("en", "US");
	
	/**
	 * Portuguese/Brazil locale
	 */
	public final static Locale PTBR = new Locale("pt", "BR");
	
	/**
	 * Fixed at construction; later changes to the default locale do not affect it.
	 */
	private ResourceBundle bundle = null;
	
	private static I18NProvider instance = null;
	
	private I18NProviderGeo(){
		super();
		bundle = ResourceBundle.getBundle ("com/endeeper/geo/i18n/MessagesBundle", Locale.getDefault());
	}
	
	private I18NProviderGeo(Locale locale){
		super();
		bundle = ResourceBundle.getBundle ("com/endeeper/geo/i18n/MessagesBundle", locale);
	}
	
	/**
	 * Replaces any instance already held, so later getInstance calls return this locale's
	 * provider.
	 */
	public static I18NProvider createInstance(Locale locale){
		instance= new I18NProviderGeo(locale);
		return instance;
	}
	
	/**
	 * Uses the JVM default locale only when no instance exists yet.
	 */
	public static I18NProvider getInstance(){
		if(instance == null){
			instance = new I18NProviderGeo();
		}
		return instance;
	}

	public ResourceBundle getBundle(){
		return bundle;
	}
	
	
	/**
	 * Loads for the given locale without changing the held instance or its bundle.
	 */
	public ResourceBundle getBundle(Locale locale){
		ResourceBundle bundle = ResourceBundle.getBundle("com/endeeper/geo/i18n/MessagesBundle", locale);;
		
		return bundle;
	}
	
}
