// Stand-in for the fingerprint SDK: listens to the samples of the reader.
package com.digitalpersona.onetouch.capture.event;

public class DPFPDataAdapter {
	public void dataAcquired(DPFPDataEvent e) {
	}
}
