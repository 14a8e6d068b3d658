/*
 * Stand-in for Nokia's DeviceControl (vendor phone API, a device): the
 * vibra does nothing here.
 */
package com.nokia.mid.ui;

public class DeviceControl {

	public static void startVibra(int freq, long duration) {
	}

	public static void stopVibra() {
	}
}
