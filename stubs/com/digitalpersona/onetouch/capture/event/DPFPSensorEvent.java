// Stand-in for the fingerprint SDK: a finger placed on or lifted from the reader.
package com.digitalpersona.onetouch.capture.event;

public class DPFPSensorEvent {
}
