// Stand-in for the fingerprint SDK: a finger enrolled or deleted in the enrollment control.
package com.digitalpersona.onetouch.ui.swing;

import com.digitalpersona.onetouch.DPFPFingerIndex;
import com.digitalpersona.onetouch.DPFPTemplate;

public class DPFPEnrollmentEvent {
	private final DPFPFingerIndex dedo;
	private final DPFPTemplate template;

	public DPFPEnrollmentEvent(DPFPFingerIndex dedo, DPFPTemplate template) {
		this.dedo = dedo;
		this.template = template;
	}

	public DPFPFingerIndex getFingerIndex() {
		return dedo;
	}

	public DPFPTemplate getTemplate() {
		return template;
	}
}
