/*
 * Holds one channel's name, subtitle, logo drawable resource id and page URL, set once in the
 * constructor and read by the activity's adapter and click handler.
 */
package com.wordpress.cylalin.SpanishTV;

public class TVChannel {

	private String name;
	private String description;
	private int logo;
	private String url;
	
	public TVChannel(String name, String description, int logo, String url) { 
		this.name=name; 
		this.description=description; 
		this.logo=logo;
		this.url=url;
	}
	
	public String getName() {
		return this.name;
	}
	
	public String getDescription() {
		return this.description;
	}

	public int getLogo() {
		return this.logo;
	}

	public String getUrl() {
		return this.url;
	}


}
