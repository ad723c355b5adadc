/*
 * Holds SCREEN_LAND, an integer screen-type code with the value 0.
 */
package com.rennotia.supersdk.model.params;

public class ScreenType {

	public static final int SCREEN_LAND = 0;
}
