// Stand-in for the fingerprint SDK: the reader connected or not.
package com.digitalpersona.onetouch.capture.event;

public class DPFPReaderStatusEvent {
}
