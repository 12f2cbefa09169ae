/*
 * Pairs a text value with a first-letter string in two public fields.
 */
package com.lorreto.audio.bean;

public class SortModel {

	public String info;
	public String fistLetter;
}
