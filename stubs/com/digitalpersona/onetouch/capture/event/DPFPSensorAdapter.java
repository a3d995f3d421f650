// Stand-in for the fingerprint SDK: listens to a finger placed on or lifted from the reader.
package com.digitalpersona.onetouch.capture.event;

public class DPFPSensorAdapter {
	public void fingerTouched(DPFPSensorEvent e) {
	}

	public void fingerGone(DPFPSensorEvent e) {
	}
}
