// Stand-in for the fingerprint SDK: listens to the reader being connected or not.
package com.digitalpersona.onetouch.capture.event;

public class DPFPReaderStatusAdapter {
	public void readerConnected(DPFPReaderStatusEvent e) {
	}

	public void readerDisconnected(DPFPReaderStatusEvent e) {
	}
}
