// Stand-in for the fingerprint SDK: listens to the quality of the captured images.
package com.digitalpersona.onetouch.capture.event;

public class DPFPImageQualityAdapter {
	public void onImageQuality(DPFPImageQualityEvent e) {
	}
}
