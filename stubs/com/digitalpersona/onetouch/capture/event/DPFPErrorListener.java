// Stand-in for the fingerprint SDK: listens to the errors of the reader.
package com.digitalpersona.onetouch.capture.event;

public interface DPFPErrorListener {
	void exceptionCaught(DPFPErrorEvent e);

	void errorOccured(DPFPErrorEvent e);
}
