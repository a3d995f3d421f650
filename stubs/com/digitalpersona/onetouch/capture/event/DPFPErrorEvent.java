// Stand-in for the fingerprint SDK: an error of the reader.
package com.digitalpersona.onetouch.capture.event;

import com.digitalpersona.onetouch.DPFPError;

public class DPFPErrorEvent {
	private final DPFPError error;

	public DPFPErrorEvent(DPFPError error) {
		this.error = error;
	}

	public DPFPError getError() {
		return error;
	}
}
