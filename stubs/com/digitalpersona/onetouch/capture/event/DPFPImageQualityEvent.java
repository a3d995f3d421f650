// Stand-in for the fingerprint SDK: the quality of a captured image.
package com.digitalpersona.onetouch.capture.event;

import com.digitalpersona.onetouch.DPFPCaptureFeedback;

public class DPFPImageQualityEvent {
	private final DPFPCaptureFeedback feedback;

	public DPFPImageQualityEvent(DPFPCaptureFeedback feedback) {
		this.feedback = feedback;
	}

	public DPFPCaptureFeedback getFeedback() {
		return feedback;
	}
}
